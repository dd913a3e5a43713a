/*
 * A WebView for the BUSNESS activity. loadPage enables JavaScript and storage, picks a starting
 * scale from the screen width, attaches its clients and loads the URL. handleTargetUrl checks
 * whether a target package is installed. If so, it asks before launching. If not, it opens the
 * link directly on Wi-Fi, asks before opening it on mobile data, or shows a toast with no network.
 * onTouchEvent turns a rightward swipe into leaving the hosting BUSNESS activity, unless
 * BUSNESS.isEntryPass() says otherwise.
 */
package ect.zalsadex.esecure.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.ui.BUSNESS;
import ect.zalsadex.esecure.util.NetworkUtils;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.emessager.main.shareui.DialogBuilder;
import ect.emessager.main.shareui.ShareDialog;

public class MyWebView extends WebView {
	
	public MyWebView(Context context) {
		super(context);
		this.context = context;
	}
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	Context context;
	/**
	 * Set in loadPage, so isTargetPackageInstalled depends on loadPage having run first.
	 */
	PackageManager pm;
	
	String targetPackage = "com.keepc";// 目标应用包名
	
	public final void loadPage(String url) {		
		pm = context.getPackageManager();		
		
		WebSettings settings = this.getSettings();
		
		settings.setJavaScriptEnabled(true);// 支持JS
		settings.setDefaultTextEncodingName("GBK");// 设置显示编码为GBK

		this.setBackgroundColor(Color.TRANSPARENT);//设置背景透明，显示一个资源
		this.setBackgroundResource(R.drawable.busness_backgroud);
		
		// ------------------------- HTML5 DB
		// Cache-----------------------------------
		settings.setDomStorageEnabled(true);// HTML5 DB支持
		settings.setDatabaseEnabled(true);// HTML5 DB的API支持
		
		//适应手机分辨率
		screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
		// Only portrait screens (width below height) that are exactly 320, 480 or 540 pixels wide
		// get a preset scale of 80, 130 or 150 percent. Every other width keeps the WebView
		// default.
		if(screenWidth<screenHeight){
			if(screenWidth==320){
				this.setInitialScale(80);// 用来进行缩放
			}else if(screenWidth==480){
				this.setInitialScale(130);// 用来进行缩放
			}else if(screenWidth==540){
				this.setInitialScale(150);
			}
		}
		//-----------end--------------
		
		String dir = context.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setDatabasePath(dir);
		settings.setAppCacheEnabled(true);
		String cacheDirPath = context.getApplicationContext()
				.getDir("cache", Context.MODE_PRIVATE).getPath();
		settings.setAppCachePath(cacheDirPath);
		// 8 * 1024 * 1024 is 8388608 bytes.
		settings.setAppCacheMaxSize(8 * 1024 * 1024);// 设置缓冲大小，8M
		settings.setAllowFileAccess(true);// 可以读取文件缓存
		// ----------------------------------------------------------------------------
		
		this.setWebViewClient(new MyWebViewClient(this));
		this.setWebChromeClient(new QuotaWebChromeClient(this));
		this.setDownloadListener(new MyDownloadListener(this));
				
		loadUrl(url);
	}
	
	final boolean isTargetPackageInstalled() {
		boolean result = false;
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which is the
			// ordinary not-installed answer. Any exception leaves result false.
			pm.getPackageInfo(targetPackage, 0);
			result = true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	// 已安装目标应用时弹框提示；否则按网络状态直接打开链接或提示下载
	void handleTargetUrl(String url) {
		if (isTargetPackageInstalled()) {
			ShareDialog dialog = new DialogBuilder(context).setDefaultTitle()
					.setMessageRes(R.string.KC_iphone_mes)
					.setNegativeButtonRes(R.string.KC_iphone_btn_cle, new CancelClickListener(this))
					.setPositiveButtonRes(R.string.KC_iphone_btn_ok, new LaunchAppClickListener(this)).create();
			// A dialog is shown only while the activity is not finishing, because a window cannot
			// be added for a finishing activity.
			if (context != null && !((Activity) context).isFinishing()) {
				dialog.show();
			}
		} else if (NetworkUtils.isWifiConnected(context)) {
			// Wi-Fi is checked before mobile data, so with both connected the URL opens directly
			// without asking.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} else if (NetworkUtils.isMobileConnected(context)) {
			ShareDialog dialog = new DialogBuilder(context).setDefaultTitle()
					.setMessageRes(R.string.KC_iphone_Download_mes)
					.setNegativeButtonRes(R.string.installcation_later, new DismissClickListener(this))
					.setPositiveButtonRes(R.string.installcation_right_now, new OpenUrlClickListener(this, url)).create();
			if (context != null && !((Activity) context).isFinishing()) {
				dialog.show();
			}
		} else {
			Toast.makeText(context, R.string.chaging_net_work, 2000).show();
		}
	}
	
	/**
	 * The touch point from the last ACTION_DOWN or handled swipe, in view pixels.
	 */
	private int lastX = 0, lastY = 0;
	private int screenWidth;
	private int screenHeight;

	/* 右滑退出 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		 boolean result = false;
		// When the entry check passes, swipes are not inspected and every event goes straight to
		// WebView.
		if (!BUSNESS.isEntryPass()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 手指开始触屏，记录起点
				  this.lastX = (int) event.getX();
                this.lastY = (int) event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if(!this.isShown()){
                    // 如果已经不在显示的列表中了，不让往下走
                    return true;
                }
                int currentX = (int) event.getX();
                int currentY = (int) event.getY();
                // dx is negative when the finger moves right. A swipe counts once it travels more
                // than 40 pixels right with under 40 pixels of vertical drift. For example, moving
                // from (100,200) to (150,220) gives dx -50 and dy 20 and triggers the exit.
                int dx = this.lastX - currentX;
                int dy = Math.abs(this.lastY - currentY);
                if ((dx < -40) && (dy < 40)) {
                    /* 退出浏览器 */
                    this.lastX = currentX;
                    this.lastY = currentY;
                    // The exit is skipped while loadingStarted is true, but the move is still
                    // consumed and never reaches WebView.
                    if(!((BUSNESS) context).loadingStarted) {
                        ((BUSNESS) context).beginExit();
                        TransitionAnimator.playTransition(context,TransitionAnimator.slideInRightAnims);
                    }
                    return true;
                }
                
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
			 result = super.onTouchEvent(event);
		}else{
			result = super.onTouchEvent(event);
		} 
		
		return result;
	}
}
