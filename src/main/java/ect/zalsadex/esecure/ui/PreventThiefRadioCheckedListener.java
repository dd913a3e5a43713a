/*
 * Keeps the two password-choice radios on ChoicePreventThiefPassword apart. Checking this radio
 * unchecks the self radio and clears "ESEC1004". Unchecking it stores false under "ESEC1052".
 */
package ect.zalsadex.esecure.ui;

import android.widget.CompoundButton;

import ect.zalsadex.esecure.util.SecurePrefs;

final class PreventThiefRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ChoicePreventThiefPassword passwordActivity;

    PreventThiefRadioCheckedListener(ChoicePreventThiefPassword passwordActivity) {
        this.passwordActivity = passwordActivity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button,
            final boolean checked) {

        if (checked) {
            passwordActivity.selfPreventThiefRadio.setChecked(false);
            SecurePrefs.saveString("ESEC1004", "");
        } else {
            // Only the unchecked state is saved here; the checked state is left to setCheckedAndSave.
            SecurePrefs.saveBoolean("ESEC1052", false);
        }
    }
}
