/*
 * Handles clicks on the two anti-theft password choices, each a layout row plus its radio button.
 * The first choice passes its radio with the string ESEC1052 to setCheckedAndSave. The second
 * first opens MPreventPassword, then does the same with its own radio and ESEC1051. Clicks on any
 * other view are ignored.
 */
package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;

final class ChoicePasswordClickListener implements View.OnClickListener {

    final ChoicePreventThiefPassword passwordActivity;

    ChoicePasswordClickListener(ChoicePreventThiefPassword passwordActivity) {
        this.passwordActivity = passwordActivity;
    }

    @Override
    public final void onClick(final View view) {
        if (view == passwordActivity.preventThiefLayout
                || view == passwordActivity.preventThiefRadio) {
            // Only a click on the radio itself flips it here; a click on the row passes the
            // radio's current state unchanged to setCheckedAndSave.
            if (view == passwordActivity.preventThiefRadio) {
                passwordActivity.preventThiefRadio
                        .setChecked(!passwordActivity.preventThiefRadio
                                .isChecked());
            }
            ChoicePreventThiefPassword.setCheckedAndSave(passwordActivity.preventThiefRadio, "ESEC1052");
        } else if (view == passwordActivity.selfPreventThiefLayout
                || view == passwordActivity.selfPreventThiefRadio) {
            passwordActivity.startActivity(new Intent(passwordActivity.context,
                    MPreventPassword.class));
            if (view == passwordActivity.selfPreventThiefRadio) {
                passwordActivity.selfPreventThiefRadio
                        .setChecked(!passwordActivity.selfPreventThiefRadio
                                .isChecked());
            }
            ChoicePreventThiefPassword.setCheckedAndSave(passwordActivity.selfPreventThiefRadio, "ESEC1051");
        }

    }
}
