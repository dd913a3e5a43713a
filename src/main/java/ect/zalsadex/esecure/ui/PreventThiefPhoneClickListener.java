/*
 * Every click on the safety-phone screen goes through this one listener, which compares the tapped
 * view with the activity's buttons. The screen has two steps: the password form and then the
 * number form, which is shown only after a match. The activity's remainingAttempts counter is
 * shared across taps and drops by one on each miss. Saving, cancelling or running out of tries all
 * end in close(), which finishes the activity and plays the back transition.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.AlarmController;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TransitionAnimator;

/**
 * Safety phone screen: the eSecure password opens the number form, three wrong tries close the
 * screen; the form saves the number under "ESEC_1002".
 */
final class PreventThiefPhoneClickListener implements View.OnClickListener {
    final PreventThiefPhone activity;

    PreventThiefPhoneClickListener(PreventThiefPhone activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view == activity.verifyPasswordButton) {
            // The typed text is trimmed before it is compared with the stored password, so leading
            // or trailing spaces never count against a match.
            if (SecurePrefs.getString("ESEC10030", "").equals(activity.verifyPasswordInput.getText().toString().trim())) {
                activity.verifyPasswordLayout.setVisibility(View.GONE);
                activity.preventPhoneLayout.setVisibility(View.VISIBLE);
                activity.preventPhoneInput.requestFocus();
            } else {
                Toast.makeText(activity.context, R.string.not_password, 2000).show();
                // The counter is decremented before the test: from 3, the third wrong entry brings
                // it to 0 and the screen closes.
                if (--activity.remainingAttempts == 0) {
                    close();
                }
            }
        } else if (view == activity.savePreventPhoneButton) {
            String number = activity.preventPhoneInput.getText().toString().trim();
            // isValidMobile accepts an optional leading "+" followed by 7 to 15 digits, so an
            // empty field also lands in this branch.
            if (!AlarmController.isValidMobile(number)) {
                Toast.makeText(activity.context, R.string.phone_number_can_not_none, 2000).show();
            } else {
                SecurePrefs.saveString("ESEC_1002", number);
                Toast.makeText(activity.context, R.string.safety_phone_saved, 2000).show();
                close();
            }
        } else if (view == activity.cancelButton || view == activity.cancelVerifyButton) {
            close();
        } else if (view == activity.verifyChangeCodeButton) {
            switchKeys(activity.verifyPasswordInput);
        } else if (view == activity.changeCodeButton) {
            switchKeys(activity.preventPhoneInput);
        }
    }

    private void close() {
        activity.finish();
        TransitionAnimator.playTransition(activity.context, TransitionAnimator.TYPE_BACK);
    }

    /** Switches the field between digits and letters. */
    private static void switchKeys(EditText input) {
        // The listener flips by identity against the two shared listeners; a field whose listener
        // is neither of them gets the phone listener.
        input.setKeyListener(input.getKeyListener() == PreventThiefPhone.phoneKeyListener
                ? PreventThiefPhone.plainKeyListener : PreventThiefPhone.phoneKeyListener);
    }
}
