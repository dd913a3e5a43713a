/*
 * Checks the security answer before the question can be reset: a correct answer, compared after
 * trimming with the text stored under ESEC1049, opens FWConfirmationActivity and closes this
 * screen; cancel closes with the return transition.
 */
package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TransitionAnimator;

/**
 * @class name：ect.zalsadex.esecure.ui.ModifyPWAnswerClickListener 
 * @description listener to answer to the security question
 */
final class ModifyPWAnswerClickListener implements View.OnClickListener {
	final ModifyPWAnswerActivity activity;

	ModifyPWAnswerClickListener(ModifyPWAnswerActivity modifyPWAnswerActivity) {
		activity = modifyPWAnswerActivity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// With no stored answer the default "" can never match, since blank input is rejected
			// by the first branch.
			String answer = SecurePrefs.getString("ESEC1049", "");

			if (activity.answerInput.getText().toString().trim().length() == 0) {
				Toast.makeText(activity.context,
						R.string.esecure_answer_not_none, 2000).show();

			} else if (!answer.equals(activity.answerInput.getText().toString()
					.trim())) {
				Toast.makeText(activity.context,
						R.string.esecure_answer_not_correct, 2000)
						.show();
			} else if (answer.equals(activity.answerInput.getText().toString()
					.trim())) {
				Intent intent = new Intent(activity.context,
						FWConfirmationActivity.class);
				// The confirmation screen starts with FLAG_ACTIVITY_NEW_TASK, and no transition
				// plays on this path.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		case R.id.btn_cancel: {
			activity.finish();
			TransitionAnimator.playTransition(activity, TransitionAnimator.fadeScaleSetReturnAnims);
			break;
		}
		default:
			break;
		}
	}
}
