/*
 * Binds one switch row to a stored boolean. onResume loads the value into the row, a tap flips the
 * row, and the row's change callback writes the new value back. Back finishes the screen with the
 * exit transition.
 */
package ect.zalsadex.esecure.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.view.MySettingRelativeLayout;
import ect.zalsadex.esecure.view.OnSettingChangedListener;

/**
 * Advertising setting: one switch, whether advertising is shown, kept under "ESECURE_KEY_0008"
 * (default on), the same way PhotographSettingActivity keeps its switch.
 */
public class AdvertiseSettingActivity extends SuperActivity implements View.OnClickListener,
		OnSettingChangedListener {

	MySettingRelativeLayout advertiseItem;

	protected void onCreate(Bundle icicle) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(icicle);
		setContentView(R.layout.advertise_setting);
		advertiseItem = (MySettingRelativeLayout) findViewById(R.id.m_advertise_item);
		advertiseItem.setChangeListener(this);
		advertiseItem.setOnClickListener(this);
	}

	protected void onResume() {
		super.onResume();
		TitleBarManager.getInstance(this).setTitleRes(R.string.settings_advertise);
		// Read on every resume, so a value changed elsewhere shows here. The default true means
		// the switch shows as on until a value is stored.
		advertiseItem.setChecked(PrefsStore.getBoolean("ESECURE_KEY_0008", true));
	}

	public void onClick(View v) {
		// The click only flips the row. The preference is written through onSettingChanged, which
		// the row reports to because of setChangeListener in onCreate.
		advertiseItem.setChecked(!advertiseItem.isChecked());
	}

	public void onSettingChanged(boolean checked) {
		// The only place where this screen writes the key.
		PrefsStore.putBoolean("ESECURE_KEY_0008", checked);
	}

	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			TransitionAnimator.playTransition(this, TransitionAnimator.EXIT);
			break;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}
}
