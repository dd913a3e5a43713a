/*
 * Dialog button listener that closes the dialog it belongs to, whatever button index it receives.
 */
package ect.zalsadex.esecure.view;

import android.content.DialogInterface;

//取消按钮，关闭对话框
final class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        // Dismissing rather than cancelling means the dialog's cancel listener is not run.
        dialogInterface.dismiss();
    }

    final MyWebView webView;
    
    CancelClickListener(MyWebView mywebview) {
        webView = mywebview;
    }
}
