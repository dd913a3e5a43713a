package ect.zalsadex.esecure.ui;

import android.widget.CompoundButton;

import ect.zalsadex.esecure.util.SecurePrefs;

final class ChoiceCheckedListenerTwo implements CompoundButton.OnCheckedChangeListener {

    final ChoicePreventThiefPassword passwordActivity;

    ChoiceCheckedListenerTwo(ChoicePreventThiefPassword passwordActivity) {
        this.passwordActivity = passwordActivity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button,
            final boolean new_hasChecked) {
        // Checking this unchecks the other radio, whose listener then clears its saved flag.
        if (new_hasChecked) {
            passwordActivity.preventThiefRadio.setChecked(false);
        } else {
            SecurePrefs.saveBoolean("ESEC1051", false);
        }
    }
}
