package ect.zalsadex.esecure.view;

import android.content.DialogInterface;
import android.content.Intent;

//启动已安装的应用
final class LaunchAppClickListener implements android.content.DialogInterface.OnClickListener {

    LaunchAppClickListener(MyWebView mywebview) {
        webView = mywebview;
    }
    
    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        // getLaunchIntentForPackage returns null when the package has no launch activity: nothing to start.
        Intent intent = webView.pm.getLaunchIntentForPackage(webView.targetPackage);
        if (intent != null) {
            webView.context.startActivity(intent);
        }
    }

    final MyWebView webView;
}
