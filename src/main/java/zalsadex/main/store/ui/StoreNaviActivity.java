/*
 * Routes button taps to the store, product info, consumption record, user center and input-code
 * screens, or to a service web page. On creation it may start a StoreNaviRefreshTask, and only
 * with a network. It passes argument 1 when VipStatus says the upgrade hasn't been shown, or
 * argument 0 when the stored eid is blank. The ad frame is hidden under en_US, and the back key
 * finishes the activity with a pop-out transition.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ect.emessager.main.TitleBarController;
import ect.emessager.main.store.ui.widget.ActivityTransition;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.ui.UserCenterActivity;
import ect.emessager.main.user.vip.VipStatus;
import ect.emessager.serve.AnimConstants;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;
import ect.emessager.serve.ResourceIds;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.LogHelper;
import ect.emessager.serve.utils.MyLocal;

public class StoreNaviActivity extends Activity implements View.OnClickListener {

	private final String separator = ":";
	private String eid = "";
	TextView eidLabel;
	TextView vipNameLabel;
	private FrameLayout adFrame;
	private String tipText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(ResourceIds.dialogButtonId);
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.storeNavi);

		((LinearLayout) findViewById(IdRes.naviLayout))
				.setOnClickListener(new StoreNaviClickListener(this));

		// In this branch eid is never read, so it stays empty.
		if (!VipStatus.isUpgradeShown(this)) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				LogHelper.logInfo("vip", "refreshTask IsInitServe...");
				new StoreNaviRefreshTask(this)
						.execute(Integer.valueOf(1));
			} else {
				LogHelper.logInfo("vip",
						"The current network cannot be used when StoreNaviActivity refreshTask IsInitServe...");
			}

		} else {

			// A blank eid triggers a refresh. A present eid needs no network work.
			eid = UserAuthStore.getEid(this);
			if (!UserAuthStore.isNotBlank(eid)) {
				if (NetworkUtil.isNetworkAvailable(this)) {
					LogHelper.logInfo("vip", "refreshTask refresh_eid...");
					new StoreNaviRefreshTask(this)
							.execute(Integer.valueOf(0));
				} else {
					LogHelper
							.logInfo("vip",
									"The current network cannot be used when StoreNaviActivity refreshTask refresh_eid...");
				}

			}
		}
		// Hidden and given no click listener here.
		userCenterButton = (Button) findViewById(IdRes.userCenterButton);
		userCenterButton.setVisibility(View.GONE);

		activeCodeButton = (Button) findViewById(IdRes.activeCodeButton);
		activeCodeButton.setOnClickListener(this);
		storeButton = (Button) findViewById(IdRes.storeButton);
		storeButton.setOnClickListener(this);
		aboutProductButton = (Button) findViewById(IdRes.aboutProductButton);
		aboutProductButton.setOnClickListener(this);
		consumeRecordButton = (Button) findViewById(IdRes.consumeRecordButton);
		consumeRecordButton.setOnClickListener(this);
		serviceButton = (Button) findViewById(IdRes.serviceButton);
		serviceButton.setOnClickListener(this);
		adFrame = (FrameLayout) findViewById(IdRes.adFrame);
		// Only an exact en_US language string hides the ad frame.
		if (MyLocal.getLanguage().equals("en_US")){
			adFrame.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onResume() {
		LogHelper.logInfo("vip", "StoreNaviActivity onResume...");
		TitleBarController.getInstance(this)
				.setTitle(AppResources.storeTitle);
		super.onResume();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.storeButton) {
			startActivity(new Intent(this, StoreActivity.class));
		} else if (id == IdRes.aboutProductButton) {
			startActivity(new Intent(this, AboutProductActivity.class));
		} else if (id == IdRes.consumeRecordButton) {
			startActivity(new Intent(this, AboutConsumeOrderRecordActivity.class));
		} else if (id == IdRes.inputActiveCodeButton) {
			startActivity(new Intent(this, InputActiveCodeActivity.class));
		} else if (id == IdRes.userCenterButton) {
			startActivity(new Intent(this, UserCenterActivity.class));
		} else if (id == IdRes.activeCodeButton) {
			// no action for this button
		} else if (id == IdRes.serviceButton) {
			// Opens the service page through a generic VIEW intent, so the system picks the app
			// that shows it.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri uri = Uri.parse("http://www.vendor.example/service06.jsp");
			intent.setAction("android.intent.action.VIEW");
			intent.setData(uri);
			startActivity(intent);
		}
      
		// Runs after every branch, including the button with no action and unknown ids, so the
		// enter and exit animation applies to any click.
		overridePendingTransition(AnimConstants.enterAnim,
					AnimConstants.exitAnim);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and sets the pop-out animation, then still passes the key to
		// super and returns its result. Other keys go straight to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ActivityTransition
					.overrideTransition(this, ActivityTransition.popOutAnim);
		}
		return super.onKeyDown(keyCode, event);
	}

	private Button storeButton;
	private Button aboutProductButton;
	private Button consumeRecordButton;
	private Button serviceButton;
	private Button userCenterButton;
	private Button activeCodeButton;

}
