package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.view.MyWebView;

/**
 * The safe-shopping screen. While it was entered from the shop shortcut, the password check on
 * resume is skipped.
 */
public class BUSNESS extends SuperActivity {

	/**
	 * The field is static, so it is shared by every instance and stays set after the activity
	 * closes until resetBusinessState clears it.
	 */
	public static boolean entryPass = false;
	/**
	 * typeStart and typeEnd tell updateProgressText which set of marks to check.
	 */
	static int typeStart = 0;
	static int typeEnd = 1;

	Context context = this;
	Handler handler = new BusinessProgressHandler(this);
	public Handler uiHandler = new BusinessViewHandler(this);
	public boolean loadingStarted;
	/**
	 * Both counters run from 0 to 1000. The worker threads write them and BusinessProgressHandler
	 * reads them, and each one is zeroed when its sequence ends.
	 */
	int startCount;
	int endCount;
	ProgressBar startProgress;
	ProgressBar endProgress;
	View startProgressLayout;
	View endProgressLayout;
	TextView startText;
	TextView endText;
	ViewGroup pageLayout;
	MyWebView preloadWebView;

	public static boolean isEntryPass() {
		return entryPass;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busness);
		// If the extra is missing, the flag is false.
		entryPass = getIntent().getBooleanExtra("entryPass", false);
		startProgressLayout = findViewById(R.id.business_start_layout);
		startProgress = (ProgressBar) findViewById(R.id.business_start_progress);
		startText = (TextView) findViewById(R.id.business_start_text);
		endProgressLayout = findViewById(R.id.business_end_layout);
		endProgress = (ProgressBar) findViewById(R.id.business_end_progress);
		endText = (TextView) findViewById(R.id.business_end_text);
		pageLayout = (ViewGroup) findViewById(R.id.business_page);
		findViewById(R.id.business_exit).setOnClickListener(new BusinessExitClickListener(this));
		preloadWebView = new MyWebView(this);
		// This is set before the worker starts, so the exit button and back key stay ignored until
		// message 1 clears it.
		loadingStarted = true;
		new Thread(new BusinessProgressTask(this)).start();
		// The web view is driven from this thread only.
		uiHandler.post(new BusinessLoadPageTask(this));
	}

	/**
	 * The shop page shown in the web view.
	 */
	String buildUrl() {
		return "http://store.example:8080/billing/store/shopAction!toShop";
	}

	/**
	 * Sends the start (what 2 to 4) or exit (7, 8) texts as the counter passes their marks.
	 */
	static void updateProgressText(BUSNESS business, int count, int type) {
		int what = -1;
		if (type == typeStart) {
			// Each mark fires once because the counter rises by one. For example, count 300 sends
			// 3 and count 301 sends nothing.
			what = count == 1 ? 2 : count == 300 ? 3 : count == 700 ? 4 : -1;
		} else if (type == typeEnd) {
			what = count == 1 ? 7 : count == 500 ? 8 : -1;
		}
		if (what != -1) {
			business.handler.sendEmptyMessage(what);
		}
	}

	/**
	 * Leaving the shop: the password is asked again on the next resume.
	 */
	static void resetBusinessState(BUSNESS business) {
		// Because the field is static, this also clears the flag for any other instance.
		entryPass = false;
		business.loadingStarted = false;
	}

	/**
	 * The exit sequence: clears the page's cache and history, then BusinessCleanupTask counts to
	 * the end and finishes the screen.
	 */
	public void beginExit() {
		// Setting the flag again blocks a second exit from the back key or the button while
		// cleanup runs, until message 10 clears it.
		loadingStarted = true;
		// Passing true also deletes the cache files on disk, not only the in-memory cache.
		preloadWebView.clearCache(true);
		preloadWebView.clearHistory();
		endProgressLayout.setVisibility(View.VISIBLE);
		new Thread(new BusinessCleanupTask(this)).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!loadingStarted) {
				beginExit();
			}
			// The back key is always consumed, so it never closes the screen directly; only
			// message 10 finishes it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
