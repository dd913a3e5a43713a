/*
 * Routes the two password-guard buttons: one opens FWConfirmationActivity to set a question and
 * answer, the other opens ModifyPWAnswerActivity only if a question is stored under ESEC1048,
 * otherwise showing a toast. Both play the scale-alpha transition.
 */
package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TransitionAnimator;

/**
 * @class name：ect.zalsadex.esecure.ui.FWSettingClickListener 
 * @description onClick listener of password guard and modify question
 */
final class FWSettingClickListener implements View.OnClickListener {
	final FWSettingActivity activity;

	FWSettingClickListener(FWSettingActivity fWSettingActivity) {
		activity = fWSettingActivity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_setting_pw_guard:
			Intent intent = new Intent(activity.context,
					FWConfirmationActivity.class);
			activity.startActivity(intent);
			TransitionAnimator.playTransition(activity.context, TransitionAnimator.scaleAlphaSetAnims);
			break;
		case R.id.btn_modify_pw_question:
			// A missing value reads as "", meaning no question was set, so the modify screen stays
			// closed.
			if ("".equals(SecurePrefs.getString(
					"ESEC1048", ""))) {
				Toast.makeText(activity.context,
						R.string.esecure_had_no_question, 2000)
						.show();
				break;
			}
			activity.startActivity(new Intent(
					activity.context,
					ModifyPWAnswerActivity.class));
			TransitionAnimator.playTransition(activity.context, TransitionAnimator.scaleAlphaSetAnims);
		// The modify case falls through here, which only breaks.
		default:
			break;
		}
	}
}
