package ect.zalsadex.esecure.ui;

import android.view.View;

/**
 * Buttons and rows of the remote-operation page: the try button runs the page's action, the alarm
 * rows choose the alarm sound, the SIM row flips its checkbox.
 */
final class RemoteOperateClickListener implements View.OnClickListener {
    final RemoteOperate operate;

    RemoteOperateClickListener(RemoteOperate operate) {
        this.operate = operate;
    }

    @Override
    public final void onClick(View view) {
        if (view == operate.experienceButton) {
            // The page type picks the action. Types other than 0, 2 and 6 do nothing.
            RemoteOperate.startOperation(operate, operate.intentData.getTotal());
        } else if (view == operate.securityAlarmRadio || view == operate.securityAudioLayout) {
            // A radio and its row both store true under the radio's own key; the other radio's key
            // is not written here.
            operate.saveRadioState(operate.securityAlarmRadio, "ESEC1020");
        } else if (view == operate.systemAlarmRadio || view == operate.systemAudioLayout) {
            operate.saveRadioState(operate.systemAlarmRadio, "ESEC1019");
        } else if (view == operate.simCardChangeLayout) {
            // The row only flips the box. setChecked with a changed value fires the box's own
            // check listener.
            operate.simCardChangeCheck.setChecked(!operate.simCardChangeCheck.isChecked());
        }
    }
}
