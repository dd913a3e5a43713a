/*
 * Stores the checkbox's new state under "ESEC1021" on every change, checked or not. A setChecked
 * call from code that changes the state is saved as well as a tap.
 */
package ect.zalsadex.esecure.ui;

import android.widget.CompoundButton;

import ect.zalsadex.esecure.util.SecurePrefs;

/** The SIM-change notice checkbox: stores its state. */
final class SimChangeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RemoteOperate operate;

    SimChangeCheckListener(RemoteOperate operate) {
        this.operate = operate;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SecurePrefs.saveBoolean("ESEC1021", checked);
    }
}
