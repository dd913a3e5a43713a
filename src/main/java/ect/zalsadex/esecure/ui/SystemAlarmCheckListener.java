package ect.zalsadex.esecure.ui;

import android.widget.CompoundButton;

import ect.zalsadex.esecure.util.SecurePrefs;

/** The system alarm radio: checking it unchecks the security one; unchecked, its flag is cleared. */
final class SystemAlarmCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RemoteOperate operate;

    SystemAlarmCheckListener(RemoteOperate operate) {
        this.operate = operate;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            // Unchecking the security radio fires SecurityAlarmCheckListener, which writes false
            // to "ESEC1020".
            operate.securityAlarmRadio.setChecked(false);
        } else {
            // Only false is written here; checking does not store true for "ESEC1019".
            SecurePrefs.saveBoolean("ESEC1019", false);
        }
    }
}
