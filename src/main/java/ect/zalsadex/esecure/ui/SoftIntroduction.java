/*
 * Shows the static introduction layout under a custom title bar, and sets the title each time the
 * screen resumes.
 */
package ect.zalsadex.esecure.ui;

import android.os.Bundle;
import android.view.Window;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TitleBarManager;

/**
 * esecure's Introduction for the esecure
 */
public class SoftIntroduction extends SuperActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soft_introduction);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set in onResume so the shared title bar shows this title whenever the screen returns to
		// the front.
		TitleBarManager.getInstance(this).setTitleRes(R.string.esecure_introduction);
	}

}
