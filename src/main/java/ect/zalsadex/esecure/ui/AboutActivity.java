/*
 * Shows the about layout under the custom title bar and sets its title on each resume. A tap on
 * the agreement text goes to AgreementLinkListener. Back finishes the screen with the exit
 * transition.
 */
package ect.zalsadex.esecure.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

/**
 * About eSecure: its name and the user agreement, which opens in the browser.
 */
public class AboutActivity extends SuperActivity {

	protected void onCreate(Bundle icicle) {
		// requestWindowFeature has to come before setContentView; Android refuses window features
		// once the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(icicle);
		setContentView(R.layout.about);
		findViewById(R.id.agreement_textview).setOnClickListener(new AgreementLinkListener(this));
	}

	protected void onResume() {
		super.onResume();
		// Set on every resume, not once in onCreate, so the title is applied each time the screen
		// comes back.
		TitleBarManager.getInstance(this).setTitleRes(R.string.settings_about);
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
