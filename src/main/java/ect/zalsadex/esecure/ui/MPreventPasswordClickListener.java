/*
 * Drives the two stages of the MPreventPassword screen: verify checks the typed password against
 * savedPassword and then reveals the prevent-theft layout; save stores a new control password once
 * both entries match. Two buttons toggle the input key listeners, and either cancel button closes
 * the screen with the return transition.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TransitionAnimator;

final class MPreventPasswordClickListener implements View.OnClickListener {
	final MPreventPassword activity;

	MPreventPasswordClickListener(MPreventPassword activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if ((view == activity.verifyChangeCodeButton)
				|| (view == activity.changeCodeButton)) {
			// keyMode works as a toggle between 3 (PIN keys) and 1 (plain keys) for all
			// three fields; other values leave them unchanged.
			if (activity.keyMode == 3) {
				activity.controlPasswordInput
						.setKeyListener(MPreventPassword.plainKeyListener);
				activity.controlPasswordAgainInput
						.setKeyListener(MPreventPassword.plainKeyListener);
				activity.verifyPasswordInput
						.setKeyListener(MPreventPassword.plainKeyListener);
				activity.keyMode = 1;
			} else if (activity.keyMode == 1) {
				activity.verifyPasswordInput
						.setKeyListener(MPreventPassword.pinKeyListener);
				activity.controlPasswordInput
						.setKeyListener(MPreventPassword.pinKeyListener);
				activity.controlPasswordAgainInput
						.setKeyListener(MPreventPassword.pinKeyListener);
				activity.keyMode = 3;
			}
		} else if ((view == activity.cancelButton)
				|| (view == activity.verifyCancelButton)) {
			activity.finish();
			TransitionAnimator.playTransition(activity.context,
					TransitionAnimator.fadeScaleSetReturnAnims);
		} else if (view == activity.verifyOkButton) {
			// Compared after trimming, so spaces around the typed password are ignored;
			// savedPassword must be non-null here.
			if (!activity.savedPassword.equals(activity.verifyPasswordInput
					.getText().toString().trim()))
				Toast.makeText(activity.context, R.string.not_password, 2000)
						.show();
			else if (activity.savedPassword
					.equals(activity.verifyPasswordInput.getText().toString()
							.trim())) {
				// Passing verification swaps the verify layout for the prevent-theft layout and
				// focuses the new password field.
				activity.verifyPasswordLayout.setVisibility(View.GONE);
				activity.preventTheftLayout.setVisibility(View.VISIBLE);
				activity.controlPasswordInput.requestFocus();
			}
		} else if (view == activity.saveButton) {
			// A field that is blank after trimming shows null_password, differing entries show
			// input_password_not, and only matching entries are saved.
			if (("".equals(activity.controlPasswordInput.getText().toString()
					.trim()))
					|| ("".equals(activity.controlPasswordAgainInput.getText()
							.toString().trim())))
				Toast.makeText(activity.context, R.string.null_password, 2000)
						.show();
			else if (!activity.controlPasswordInput.getText().toString().trim()
					.equals(activity.controlPasswordAgainInput.getText()
							.toString().trim())) {
				Toast.makeText(activity.context,
						R.string.input_password_not, 2000).show();
			} else if (activity.controlPasswordInput.getText().toString()
					.trim()
					.equals(activity.controlPasswordAgainInput.getText()
							.toString().trim())) {
				// The trimmed value goes under ESEC1004, e.g. " 1234 " typed twice saves "1234";
				// the screen then closes with the return transition.
				SecurePrefs.saveString("ESEC1004",
						activity.controlPasswordInput.getText().toString()
								.trim());
				Toast.makeText(activity.context,
						R.string.input_password_save, 2000).show();
				activity.finish();
				TransitionAnimator.playTransition(activity.context,
						TransitionAnimator.fadeScaleSetReturnAnims);
			}
		}
	}

}
