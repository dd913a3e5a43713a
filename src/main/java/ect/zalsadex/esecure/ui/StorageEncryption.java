/*
 * Storage-encryption settings screen with one regular-password option. Tapping the password row
 * goes to StorageEncryptionClickListener. On each resume the radio button is re-checked from the
 * "ESECURE_KEY_0012" preference, which defaults to true, so it reflects any change saved
 * elsewhere. Back finishes with the exit transition.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

/**
 * esecure's storage encryption settings
 */
public class StorageEncryption extends SuperActivity {
	private Context context = this;
	private TextView summaryText;
	// general password settings
	RelativeLayout passwordLayout;
	RadioButton passwordRadio;

	/**
	 * Receives the activity so it can reach the package-visible row and radio fields.
	 */
	View.OnClickListener clickListener = new StorageEncryptionClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storage_encryption);
		this.passwordLayout = (RelativeLayout) findViewById(R.id.rel_storage_regular_password);
		this.passwordRadio = (RadioButton) findViewById(R.id.ckb_storage_regular_password);
		summaryText = (TextView) findViewById(R.id.txt_storage_storage_regular_password_summary);
		// Only the surrounding row gets the click listener; the radio button itself is not given
		// one here.
		this.passwordLayout.setOnClickListener(clickListener);
	}

	// Intentionally does nothing
	static void passwordClicked() {
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleBarManager.getInstance(context).setTitleRes(R.string.private_storage_encryption);
		// Read again on every resume, with true as the default until a value is stored under this
		// key.
		this.passwordRadio.setChecked(PrefsStore.getBoolean("ESECURE_KEY_0012", true));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishes with the exit transition and still passes the key to super.
			finish();
			TransitionAnimator.playTransition(this, TransitionAnimator.EXIT);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
