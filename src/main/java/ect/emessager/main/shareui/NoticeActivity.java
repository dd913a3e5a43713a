/*
 * Notice dialog whose text and kind come from the launching intent extras "message" and "type".
 * Type 0 or 3 shows one confirm button, 1 shows confirm and cancel, 2 shows an action button and
 * cancel, and any other type finishes at once. The button methods record the choice in the static
 * lastAction, some open the user center or network settings, then finish. Back is swallowed, and
 * onDestroy sets lastAction to "verify".
 */
package ect.emessager.main.shareui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ect.emessager.main.ActivityRouter;
import ect.emessager.main.user.ui.UserCenterActivity;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.LogHelper;

public class NoticeActivity extends MyActivityDialog {
	/**
	 * Null when the intent has no "message" extra; each branch then falls back to the default
	 * notice text.
	 */
	private String message = "";
	private int type = -1;
	private TextView messageView;
	/**
	 * Static, so it stays readable after this activity is gone; the button methods set it before
	 * finishing and onDestroy sets it to "verify".
	 */
	public static String lastAction = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDialogTitle().setText(AppResources.noticeTitle);
		this.message = getIntent().getStringExtra("message");
		this.type = getIntent().getIntExtra("type", -1);
		LogHelper.logInfo("vip", "VipChangeNotice message:" + this.message);
		LogHelper.logInfo("vip", "VipChangeNotice type:" + this.type);

		switch (this.type) {
		case 0:
		case 3:
			getPositiveButton().setText(getString(AppResources.confirmLabel));
			// Hiding both bars around the negative and neutral buttons leaves only the positive
			// button.
			getButtonBar1().setVisibility(View.GONE);
			getButtonBar2().setVisibility(View.GONE);
			this.messageView = getMessageText();
			if (this.message == null) {
				this.messageView.setText(getString(AppResources.defaultNotice));
			} else {
				this.messageView.setText(this.message);
			}
			break;
		case 1:
			getPositiveButton().setText(getString(AppResources.confirmLabel));
			getNegativeButton().setText(getString(AppResources.cancelLabel));
			// Only the neutral bar is hidden, so confirm and cancel both show.
			getButtonBar2().setVisibility(View.GONE);
			if (this.message == null)
				getMessageText().setText(getString(AppResources.defaultNotice));
			else
				getMessageText().setText(this.message);
			break;
		case 2:
			getPositiveButton().setText(getString(AppResources.actionLabel));
			getNegativeButton().setText(getString(AppResources.cancelLabel));
			getButtonBar2().setVisibility(View.GONE);
			if (this.message == null)
				getMessageText().setText(getString(AppResources.defaultNotice));
			else
				getMessageText().setText(this.message);
			break;
		default:
			// An unknown type, including the -1 default when the extra is missing, closes the
			// activity without showing anything.
			finish();
		}
	}

	@Override
	public void setBotton1Click(View v) {
		Intent intent = new Intent();
		// Type 0 and 1 open the user center, 2 opens network settings after
		// ActivityRouter.markStarted, 3 only records "exit"; every path finishes.
		switch (this.type) {
		case 0:
			lastAction = "exit";
			intent.setClass(this, UserCenterActivity.class);
			startActivity(intent);
			break;
		case 2:
			lastAction = "exit";
			new ActivityRouter();
			ActivityRouter.markStarted();
			NetworkUtil.openNetworkSettings(this);
			break;
		case 1:
			lastAction = "system_settings";
			intent.setClass(this, UserCenterActivity.class);
			startActivity(intent);
			break;
		case 3:
			lastAction = "exit";
			break;
		}
		finish();
	}

	@Override
	public void setBotton2Click(View v) {
		// Type 3 and unknown types leave lastAction unchanged here; the activity finishes either
		// way.
		switch (this.type) {
		case 0:
			lastAction = "exit";
			break;
		case 2:
			lastAction = "exit";
			break;
		case 1:
			lastAction = "exit";
		}

		finish();
	}

	/**
	 * Every known type hides the neutral button's bar.
	 */
	@Override
	public void setBotton3Click(View v) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed on both down and up, so it does not close the notice.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lastAction = "verify";
	}
}
