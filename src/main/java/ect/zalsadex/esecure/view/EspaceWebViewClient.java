/*
 * Keeps navigation inside a MyWebViewInEspace under the hosting activity's control: clicked links
 * go to activity.openUrl only when the network is available, load errors show the bundled shop
 * page, and each finished page posts message 1 to the activity's handler.
 */
package ect.zalsadex.esecure.view;

import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.NetworkUtils;

final class EspaceWebViewClient extends WebViewClient {
     EspaceWebViewClient(MyWebViewInEspace mywebviewinespace) {
        super();
        espace = mywebviewinespace;
    }
    
    @Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
    	// When offline the user gets a toast and the link is not opened anywhere.
    	if(!NetworkUtils.isNetworkAvailable(espace.context)){
    		 Toast.makeText(espace.context, R.string.connect_to_read, 2000).show();
    	}
    	else
    		espace.activity.openUrl(url);
        // Always true, so the WebView itself never follows a clicked link.
        return true;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
        // handle the error ourselves.
         espace.loadUrl("file:///android_asset/espace/shop.html");
	}

    /**
     * 网页加载完成后通知Activity
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
    	
     	 // obtainMessage takes a message already bound to this handler, so sendMessage delivers it
     	 // there.
     	 Message message =  espace.activity.handler.obtainMessage();
          message.what = 1;
          espace.activity.handler.sendMessage(message);
    }

    final MyWebViewInEspace espace;
    
}
