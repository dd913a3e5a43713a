package ect.zalsadex.esecure.view;

import android.content.DialogInterface;

//启动已安装的应用
final class LaunchAppClickListener implements android.content.DialogInterface.OnClickListener {

    LaunchAppClickListener(MyWebView mywebview) {
        webView = mywebview;
    }
    
    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        // getLaunchIntentForPackage returns null when the package has no launch activity, and
        // startActivity then throws.
        webView.context.startActivity(webView.pm.getLaunchIntentForPackage(webView.targetPackage));
    }

    final MyWebView webView;
}
