/*
 * Opens one of two help screens from IntroductionHelpActivity: the image help activity with
 * install_again set to true, or SoftIntroduction.
 */
package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;

import ect.zalsadex.esecure.ImageHelpActivity;
import ect.zalsadex.esecure.R;

/**
 * @class name：ect.zalsadex.esecure.ui.IntroductionClickListener 
 * @description on click listener
 */
final class IntroductionClickListener implements View.OnClickListener {
	final IntroductionHelpActivity activity;

	IntroductionClickListener(
			IntroductionHelpActivity introductionHelpActivity) {
		activity = introductionHelpActivity;
	}

	public final void onClick(View v) {
		// Built before the switch but used only by the image-help case; the introduction case
		// makes its own intent.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_image_help:
			intent.setClass(activity.context, ImageHelpActivity.class);
			intent.putExtra("install_again", true);
			activity.startActivity(intent);
			break;
		case R.id.btn_introduction:
			activity.startActivity(new Intent(activity.context,
					SoftIntroduction.class));
			break;
		default:
			break;
		}
	}
}
