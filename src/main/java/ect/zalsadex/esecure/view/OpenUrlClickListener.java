package ect.zalsadex.esecure.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

//用ACTION_VIEW打开该url
final class OpenUrlClickListener implements android.content.DialogInterface.OnClickListener {
    
    final MyWebView webView;
    private final String url;
    
    /**
     * s is the URL to open later in a VIEW intent.
     */
    OpenUrlClickListener(MyWebView mywebview, String s) {
        webView = mywebview;
        url=s;
    }
   
    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        // The URL is parsed only when the button is clicked, not when the listener is made.
        Uri uri = Uri.parse(url);
        // Any app that handles the URI may take it; startActivity throws if none does.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        webView.context.startActivity(intent);
    }

}
