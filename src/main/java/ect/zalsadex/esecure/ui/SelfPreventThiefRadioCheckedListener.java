/*
 * Counterpart of the other radio's listener on ChoicePreventThiefPassword. Checking this radio
 * unchecks preventThiefRadio, and unchecking it stores false under "ESEC1051". Unlike its
 * counterpart, it clears no other key when checked.
 */
package ect.zalsadex.esecure.ui;

import android.widget.CompoundButton;

import ect.zalsadex.esecure.util.SecurePrefs;

final class SelfPreventThiefRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ChoicePreventThiefPassword passwordActivity;

    SelfPreventThiefRadioCheckedListener(ChoicePreventThiefPassword passwordActivity) {
        this.passwordActivity = passwordActivity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button,
            final boolean checked) {
        if (checked) {
            passwordActivity.preventThiefRadio.setChecked(false);
        } else {
            SecurePrefs.saveBoolean("ESEC1051", false);
        }
    }
}
