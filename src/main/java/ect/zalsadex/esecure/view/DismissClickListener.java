/*
 * Dialog button listener that closes its dialog on any button click, ignoring the index passed in.
 */
package ect.zalsadex.esecure.view;

import android.content.DialogInterface;

//关闭对话框
final class DismissClickListener implements android.content.DialogInterface.OnClickListener {

    DismissClickListener(MyWebView mywebview) {
        webView = mywebview;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        // dismiss() does not count as a cancel, so no cancel listener fires.
        dialogInterface.dismiss();
    }

    final MyWebView webView;
}
