/*
 * Full-width user center screen that shows the stored eid, the VIP name with its date, and buttons
 * to the activation-code and store screens. onCreate may start a background UserCenterRefreshTask,
 * each kind only when the network is available. It uses code 1 when VipStatus.isUpgradeShown is
 * false, and code 0 when it is true but no eid is stored. The task later rewrites eidText and
 * balanceText from UserAuthStore and VipStatus. onResume re-reads the same stores each time the
 * screen shows, so both write the same views. Back finishes the screen with a pop-out transition.
 */
package ect.emessager.main.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ect.emessager.main.TitleBarController;
import zalsadex.main.store.ui.InputActiveCodeActivity;
import zalsadex.main.store.ui.StoreNaviActivity;
import ect.emessager.main.store.ui.widget.ActivityTransition;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.vip.VipStatus;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;
import ect.emessager.serve.ResourceIds;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.LogHelper;
import ect.emessager.serve.utils.MyLocal;

public class UserCenterActivity extends Activity implements View.OnClickListener {

	private Context context = null;

	/**
	 * Package-visible because UserCenterRefreshTask writes this view, and balanceText below, from
	 * onPostExecute.
	 */
	TextView eidText;

	TextView balanceText;
	private Button activateButton;
	private Button storeButton;

	private FrameLayout eidLayout;
	private FrameLayout balanceLayout;

	private FrameLayout storeLayout;

	private TextView expiryText;

	private String eid = "";
	private String vipName = "";

	private final String separator = ":";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom-title feature and the theme come before super.onCreate and setContentView,
		// since the window is configured from them when content is set.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setTheme(ResourceIds.dialogButtonId);
		super.onCreate(savedInstanceState);

		context = this;

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		int sWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		int sHeight = this.getWindowManager().getDefaultDisplay().getHeight();

		setContentView(LayoutIds.userCenter);
		// The width is set to the display width in pixels and applied with setAttributes, so the
		// window spans the screen horizontally.
		lp.width = sWidth;

		this.getWindow().setAttributes(lp);

		// When isUpgradeShown is false, the full refresh (code 1) runs. When it is true, a task
		// runs only to fetch a missing eid (code 0), and a stored eid means no task starts at all.
		boolean isVipFailedExpand = VipStatus.isUpgradeShown(this);
		if (!isVipFailedExpand) {
			// System init (task code 1).
			if (NetworkUtil.isNetworkAvailable(this)) {
				LogHelper.logInfo("vip",
						"UserCenterActivity refreshTask IsInitServe...");
				// The task's onPostExecute is posted to the main thread, which is busy running
				// this onCreate. It therefore can't run before the views below are looked up.
				UserCenterRefreshTask refreshTask = new UserCenterRefreshTask(
						this);
				refreshTask.execute(new Integer[] { Integer.valueOf(1) });
			} else {
				LogHelper
						.logInfo(
								"vip",
								"The current network cannot be used when UserCenterActivity refreshTask IsInitServe...");
			}
		} else {
			// Refresh eid (task code 0).
			eid = UserAuthStore.getEid(this);
			// Request eid from server when none is stored.
			if (UserAuthStore.isNotBlank(eid) == false) {
				if (NetworkUtil.isNetworkAvailable(this)) {
					LogHelper
							.logInfo("vip",
									"UserCenterActivity refreshTask refresh_eid...");
					UserCenterRefreshTask refreshTask = new UserCenterRefreshTask(
							this);
					refreshTask.execute(new Integer[] { Integer.valueOf(0) });
				} else {
					LogHelper
							.logInfo("vip",
									"The current network cannot be used when UserCenterActivity refreshTask refresh_eid...");
				}
			}
		}

		// UI layout.
		eidText = (TextView) this.findViewById(IdRes.userCenterEidText);
		eidLayout = (FrameLayout) this.findViewById(IdRes.userCenterEidLayout);
		balanceLayout = (FrameLayout) this.findViewById(IdRes.userCenterBalanceLayout);
		// activateButton
		activateButton = (Button) this.findViewById(IdRes.activateButton);
		// This activity is the click listener for the activate and store buttons, so both clicks
		// go to onClick below.
		activateButton.setOnClickListener(this);
		storeButton = (Button) this.findViewById(IdRes.storeButton);
		storeButton.setOnClickListener(this);
		// Hide activate button for the en_US locale.
		if(MyLocal.getLanguage().equals("en_US")){
			activateButton.setVisibility(View.GONE);
		}

		balanceText = (TextView) this.findViewById(IdRes.userCenterBalanceText);
		storeLayout = (FrameLayout) this.findViewById(IdRes.userCenterStoreLayout);
		// Reassigns storeButton to the store layout button, the same view, which keeps its listener.
		storeButton = (Button) this.findViewById(IdRes.storeLayoutButton);
		expiryText = (TextView) this.findViewById(IdRes.userCenterExpiryText);
	}

	@Override
	protected void onResume() {
		LogHelper.logInfo("vip", "UserCenterActivity onResume...");

		// show "eid" layout.
		eid = UserAuthStore.getEid(this);
		// The eid row is shown only for a non-blank stored eid. It is rebuilt on every resume, for
		// example after returning from the store screen.
		if (UserAuthStore.isNotBlank(eid)) {
			eidLayout.setVisibility(View.VISIBLE);
			eidText.setText(eid);
		} else {
			eidLayout.setVisibility(View.GONE);
		}

		// show "Current Balance" layout.
		VipStatus vipStatus = new VipStatus();
		// The balance row is visible only when the valid flag is exactly 1, and any other value
		// hides it.
		if (VipStatus.getValidFlag(this) == 1) {
			balanceLayout.setVisibility(View.VISIBLE);
		} else {
			balanceLayout.setVisibility(View.GONE);
		}

		// vipDate
		String vipDateText = VipStatus.getVipDateText(this);
		// A blank VIP date is replaced by the vipDateNone string. The row then reads the VIP name,
		// two spaces and that text.
		if (!UserAuthStore.isNotBlank(vipDateText)) {
			vipDateText = this.getString(AppResources.vipDateNone);
		}
		vipName = VipStatus.getVipName(this);
		balanceText.setText(vipName + "  " + vipDateText);

		// Reset title.
		TitleBarController titleController = TitleBarController.getInstance(this);
		// The title is set before super.onResume on every resume, so it comes back after other
		// screens change it.
		titleController.setTitle(AppResources.userCenterButtonText);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. onCreate binds this listener only to activateButton and
		// storeButton. The activate and store branches also apply ActivityTransition.pushOutAnim
		// right after starting the new screen.
		int viewId = v.getId();
		if (viewId == IdRes.bindEmailEntry) {
			Intent intent = new Intent();
			intent.setClass(UserCenterActivity.this, BindEmailActivity.class);
			startActivity(intent);
		} else if (viewId == IdRes.retrieveEidEntry) {
			Intent intent = new Intent(UserCenterActivity.this,
					RetrieveEidActivity.class);
			startActivity(intent);
		} else if (viewId == IdRes.inputEidEdit) {
			Intent intent = new Intent(UserCenterActivity.this,
					InputEidActivity.class);
			startActivity(intent);
		} else if(viewId == IdRes.activateButton) {
			Intent activateIntent = new Intent(UserCenterActivity.this, InputActiveCodeActivity.class);
			startActivity(activateIntent);
			ActivityTransition.overrideTransition(this, ActivityTransition.pushOutAnim);
		} else if (viewId == IdRes.storeButton){
			Intent storeIntent = new Intent(UserCenterActivity.this, StoreNaviActivity.class);
			startActivity(storeIntent);
			ActivityTransition.overrideTransition(this, ActivityTransition.pushOutAnim);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the screen with popOutAnim, and the key event still goes to
		// super.onKeyDown, whose result is returned.
		case KeyEvent.KEYCODE_BACK:
			finish();
			ActivityTransition.overrideTransition(this, ActivityTransition.popOutAnim);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
