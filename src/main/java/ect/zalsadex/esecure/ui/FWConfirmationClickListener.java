/*
 * Stores the chosen security question and its answer when OK is pressed and both answer fields
 * hold the same non-blank text; cancel just closes. A rejected OK returns early with a toast and
 * plays no transition.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TransitionAnimator;

/**
 * @class name：ect.zalsadex.esecure.ui.FWConfirmationClickListener 
 * @description click listener to set security password and answer to security question
 */
final class FWConfirmationClickListener implements View.OnClickListener {
	final FWConfirmationActivity activity;

	FWConfirmationClickListener(FWConfirmationActivity fWConfirmationActivity) {
		activity = fWConfirmationActivity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// Both fields are trimmed, so whitespace-only counts as empty and " abc" matches "abc
			// ".
			if ("".equals(activity.answerAgainInput.getText().toString().trim())
					|| "".equals(activity.answerInput.getText().toString()
							.trim())) {
				Toast.makeText(activity.context,
						R.string.esecure_pw_answer, 2000).show();
				return;
			}
			
			if (!activity.answerInput.getText().toString().trim()
					.equals(activity.answerAgainInput.getText().toString().trim())) {
				Toast.makeText(activity.context,
						R.string.esecure_pw_not_equals, 2000)
						.show();
				return;
			}
			if (activity.answerInput.getText().toString().trim()
					.equals(activity.answerAgainInput.getText().toString().trim())) {

				// The answer goes to ESEC1049 and the question text to ESEC1048;
				// ModifyPWAnswerClickListener checks answers against ESEC1049, and
				// FWSettingClickListener treats an empty ESEC1048 as no question set.
				SecurePrefs.saveString(
								"ESEC1049",
								activity.answerInput
										.getText()
										.toString().trim());
				SecurePrefs
						.saveString(
								"ESEC1048",
								activity.questionSpinner
										.getSelectedItem()
										.toString());
				Toast.makeText(activity.context,
						R.string.esecure_pw_success,
						2000).show();
				activity.finish();
			}
			break;
		case R.id.btn_cancel:
			activity.finish();
			break;
		default:
			break;
		}
		// Reached after finish() on OK or cancel, and for any other view id without finishing.
		TransitionAnimator.playTransition(activity, TransitionAnimator.fadeScaleSetReturnAnims);
	}
}
