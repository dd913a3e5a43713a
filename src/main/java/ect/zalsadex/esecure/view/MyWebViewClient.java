/*
 * Routes link clicks in a MyWebView: URLs matching the KC…apk pattern go to handleTargetUrl; other
 * URLs open in a new ESpace activity, except when the device is offline and the URL is not one of
 * two exempt addresses, in which case only a toast is shown. Every finished page other than the
 * bundled index page sends message 1 to the BUSNESS activity's uiHandler, and load errors load
 * that index page.
 */
package ect.zalsadex.esecure.view;

import android.content.Intent;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.ui.BUSNESS;
import ect.zalsadex.esecure.ui.ESpace;
import ect.zalsadex.esecure.util.NetworkUtils;

final class MyWebViewClient extends WebViewClient {
	 MyWebViewClient(MyWebView mywebview) {
        super();
        webView = mywebview;
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // matches() tests the whole URL, so "KC" must appear somewhere and the URL must end in
        // "apk"; for example ".../KC12.apk" matches but ".../KC12.apk?x=1" does not.
        if (url.matches(".*KC.*apk"))
    		webView.handleTargetUrl(url);
    	else if(!NetworkUtils.isNetworkAvailable(webView.context)&&!url.equals("http://store.example:8080/billing/store/shopAction!toShop")&&!url.equals("file:///android_asset/espace/shop.html")){
   		 // Reached only when offline and the URL is neither of the two exempt addresses.
   		 Toast.makeText(webView.context, R.string.chaging_net_work, 2000).show();
		}
    	else{
	        // The URL is passed to ESpace under the "Url" extra.
	        Intent intent = new Intent(webView.context,ESpace.class);
	        intent.putExtra("Url", url);
	        webView.context.startActivity(intent);
    	}
        // Returning true means this WebView never navigates by itself.
        return true;
    }

    /**
     * 网页加载完成后通知Activity
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
    	// The index page is excluded, so the fallback page loaded after an error sends no message.
    	if(!url.equals("file:///android_asset/espace/index.html")){
    	 // The cast needs the view's context to be a BUSNESS activity; any other context throws
    	 // ClassCastException.
    	 Message message = ((BUSNESS) webView.context).uiHandler.obtainMessage();
         message.what = 1;
         ((BUSNESS) webView.context).uiHandler.sendMessage(message);
       }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
        // handle the error ourselves.
    	webView.loadUrl("file:///android_asset/espace/index.html");
	}
    final MyWebView webView;
}
