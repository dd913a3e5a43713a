package ect.zalsadex.esecure.ui;

import android.widget.CompoundButton;

import ect.zalsadex.esecure.util.SecurePrefs;

/** The security alarm radio: checking it unchecks the system one; unchecked, its flag is cleared. */
final class SecurityAlarmCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RemoteOperate operate;

    SecurityAlarmCheckListener(RemoteOperate operate) {
        this.operate = operate;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            // Unchecking the system radio fires SystemAlarmCheckListener, which writes false to
            // "ESEC1019".
            operate.systemAlarmRadio.setChecked(false);
        } else {
            // Only false is written here; checking does not store true for "ESEC1020".
            SecurePrefs.saveBoolean("ESEC1020", false);
        }
    }
}
