package ect.zalsadex.esecure.ui;

import android.content.DialogInterface;

/** The cancel button of the alarm trial dialog: stops the alarm (the dialog closes itself). */
final class AlarmExperienceCancelListener implements DialogInterface.OnClickListener {
    final RemoteOperate operate;

    AlarmExperienceCancelListener(RemoteOperate operate) {
        this.operate = operate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RemoteOperate.alarmHelper.stopAlarm();
        // Experience mode is turned off on every cancel, whether or not an alarm was sounding.
        RemoteOperate.alarmHelper.setExperienceMode(false);
    }
}
