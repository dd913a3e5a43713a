/*
 * Passes each toggle of a compound button on to MySettingRelativeLayout.handleCheckedChanged with
 * its new state; the button itself is not passed along.
 */
package ect.zalsadex.esecure.view;

import android.widget.CompoundButton;

final class SettingSwitchListener implements
        android.widget.CompoundButton.OnCheckedChangeListener {
    SettingSwitchListener(MySettingRelativeLayout mysettingrelativelayout) {
        layout = mysettingrelativelayout;
    }

    @Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        layout.handleCheckedChanged(flag);
    }

    final MySettingRelativeLayout layout;
}
