/*
 * Forwards each checked-state change of a compound button to
 * MySettingRelativeLayout.handleCheckedChanged, passing only the new state and not which button
 * changed.
 */
package ect.zalsadex.esecure.view;

import android.widget.CompoundButton;

final class SettingCheckedListener implements
        android.widget.CompoundButton.OnCheckedChangeListener {

    SettingCheckedListener(MySettingRelativeLayout mysettingrelativelayout) {
        layout = mysettingrelativelayout;
    }
   
    @Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        layout.handleCheckedChanged(flag);
    }

    final MySettingRelativeLayout layout;
}
