/*
 * Hosts a stack of web views inside one frame layout, and only the top of the stack is visible.
 * openUrl pushes a new view and hides the previous one. goBack pops the top view and reveals the
 * one below, finishing the activity when the stack empties. The Back key first hides a visible
 * progress bar, and only a later press navigates. Without a "Url" extra the activity finishes at
 * once.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.view.MyWebViewInEspace;

import java.util.Stack;

public class ESpace extends SuperActivity implements View.OnClickListener
{
	private Button returnButton;
	private Button backHomeButton;
	
	FrameLayout webViewGroup;
	private ProgressBar progressBar;

	ESpaceWebView webView;
	MyWebViewInEspace espaceWebView;
	
	private Context context = this;
	
	Stack<WebView> webViewStack = new Stack<WebView>();
	
	public Handler handler = new ESpaceHandler(this);
	
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.espace);
		webViewGroup = (FrameLayout)findViewById(R.id.webview_group);
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);		
		returnButton = (Button)findViewById(R.id.btn_return);
		returnButton.setOnClickListener(this);
		backHomeButton = (Button)findViewById(R.id.back_home);
		backHomeButton.setOnClickListener(this);
		// Built before the URL check; if the extra is missing, the activity finishes before this
		// view is added or pushed.
		webView = new ESpaceWebView(this, context);
		String url = getIntent().getStringExtra("Url");
		if(url == null)
		{
			finish();
			return;
		}
		// For this one address the remote page is loaded in a second view, and meanwhile the
		// visible view shows the bundled local page.
		if(url.equals("http://shop.example:8080/bill/espace/eshopAction!toShop"))
		{
			espaceWebView = new MyWebViewInEspace(this);
			// Posting defers the remote load until after onCreate returns.
			handler.post(new LoadUrlTask(this, url));
			webView.loadUrl("file:///android_asset/espace/shop.html");
		} else
		{
			webView.loadUrl(url);
		}
		webViewGroup.addView(webView);
		// The first view is the bottom of the stack, so going back from it empties the stack and
		// finishes the activity.
		webViewStack.push(webView);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = true;
		// Back is always consumed here (flag stays true). Other keys go to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(!dismissProgress())
				goBack();
		} else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	public void clickSettingNet(View view) {
		try {
			context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
		} catch (Exception e) {
			e.fillInStackTrace();
		}
	}

	public final void showProgress()
	{
		progressBar.setVisibility(View.VISIBLE);
	}

	public final boolean dismissProgress()
	{
		boolean flag = false;
		// Returns true only when it actually hid the bar, which lets onKeyDown spend one Back
		// press on that alone.
		if(progressBar != null && progressBar.isShown())
		{
			progressBar.setVisibility(View.GONE);
			flag = true;
		}
		return flag;
	}
	
	public void onClick(View view)
	{
		switch(view.getId())
		{
		default:
			break;
	
		case R.id.btn_return: 
			goBack();
			break;
	
		case R.id.back_home:
			finish();
			break;
		}
	}
	
	public final void openUrl(String url)
	{
		ESpaceWebView pageView = new ESpaceWebView(this, this);
		pageView.loadUrl(url);
		webViewGroup.addView(pageView);
		// The previous top view is hidden, not removed, so goBack can show it again as it was.
		if(!webViewStack.empty())
			webViewStack.peek().setVisibility(View.GONE);
		webViewStack.push(pageView);
	}
	
	public final void goBack()
	{
		if(!webViewStack.empty())
		{
			String s = webViewStack.peek().getUrl();
			// Pages under one particular host step back through their own history before the view
			// itself is popped.
			if(s != null && s.startsWith("http://m.ctrip.com") && webViewStack.peek().canGoBack())
			{
				webViewStack.peek().goBack();
				return;
			}
			// Example: with stack [A, B], B is removed and A shown again. With [A], A is removed,
			// the stack is empty, and the activity finishes.
			webViewGroup.removeView(webViewStack.pop());
			if(!webViewStack.empty())
			{
				webViewStack.peek().setVisibility(View.VISIBLE);
				return;
			}
		}
		finish();
	}
}
