/*
 * Dialog button listener that opens its stored URL through an ACTION_VIEW intent started from the
 * web view's context.
 */
package ect.zalsadex.esecure.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

//用ACTION_VIEW打开该url
final class OpenUrlClickListener implements android.content.DialogInterface.OnClickListener {
    
    final MyWebView webView;
    private final String url;
    
    /**
     * url is opened later in a VIEW intent.
     */
    OpenUrlClickListener(MyWebView mywebview, String url) {
        webView = mywebview;
        this.url=url;
    }
   
    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        // Uri.parse does no validation; if no installed app handles the resulting intent,
        // startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        webView.context.startActivity(intent);
    }

}
