/*
 * Shows a page of recommended apps in a WebView with JavaScript enabled. onCreate loads a list
 * page first. When NetworkUtils reports a connection, it shows the WebView, turns off caching and
 * loads a second page; otherwise it shows a no-network layout whose clicks go to
 * LoveRecommendClickListener. Back steps through the WebView history and only leaves the screen
 * when there is no page left to return to.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.NetworkUtils;
import ect.zalsadex.esecure.util.TitleBarManager;

public class LoveRecommend extends SuperActivity {
    WebView webView;
    RelativeLayout noNetLayout;
    Context context = this;
    private Button returnButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No title bar is used; the layout's own return button gets the shared back icon from
        // TitleBarManager and closes the screen through CloseClickListener.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_recommend);

        // 找到需要用到的Web和网络提示窗口指针
        webView = (WebView) this.findViewById(R.id.wbv_love_recommend);
        noNetLayout = (RelativeLayout) this.findViewById(R.id.img_no_net_show);

        // 返回按钮
        returnButton = (Button) this.findViewById(R.id.recommond_Return);
        returnButton.setBackgroundResource(TitleBarManager.getBackIconRes());
        returnButton.setOnClickListener(new CloseClickListener(LoveRecommend.this));

        noNetLayout.setOnClickListener(clickListener);

        webView.getSettings().setJavaScriptEnabled(true);
        // This load happens whether or not a network is available; when online, the second loadUrl
        // replaces it.
        webView.loadUrl("http://portal.example/eSpace/appList.jsp");

        if (NetworkUtils.isNetworkAvailable(context)) {
            noNetLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            WebSettings webSettings = webView.getSettings();
            // Caching is switched off before the second load, so that page is always fetched
            // fresh.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            webView.loadUrl("http://portal.example/eSpace/jsp/appAction?type=2");

        } else {
            noNetLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }
    
    @Override
	protected void onResume() {
		super.onResume();
    }

    View.OnClickListener clickListener = new LoveRecommendClickListener(this);

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            // Search is consumed: nothing happens and true is returned.
            case KeyEvent.KEYCODE_SEARCH:
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back goes back a page only while the WebView is visible and has history. When
                // offline the WebView is gone, so Back goes straight to the superclass.
                if (webView != null && webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
