package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;

/** Gets the cancel message of the alarm trial dialog: stops the alarm. */
final class RemoteOperateStopHandler extends Handler {
    final RemoteOperate operate;

    RemoteOperateStopHandler(RemoteOperate operate) {
        this.operate = operate;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Depends on alarmHelper having been set by startOperation. Experience mode is cleared
        // only after the alarm has stopped.
        RemoteOperate.alarmHelper.stopAlarm();
        RemoteOperate.alarmHelper.setExperienceMode(false);
    }
}
