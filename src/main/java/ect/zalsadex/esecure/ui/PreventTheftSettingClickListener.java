/*
 * Decides what a tap on the anti-theft menu opens by comparing the clicked view with the row
 * fields of PreventTheftSetting. Each of the seven feature rows calls startRemoteOperate with its
 * own type number, its description and title string ids, and the try flag. The password row opens
 * ChoicePreventThiefPassword directly, with the enter transition. Any other view does nothing.
 */
package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.TransitionAnimator;

/**
 * Rows of the anti-theft menu. Each feature row opens RemoteOperate with its type (the page's
 * switch), its description, its name and whether it has an action to try (types 0, 2 and 6).
 */
final class PreventTheftSettingClickListener implements View.OnClickListener {
    final PreventTheftSetting setting;

    PreventTheftSettingClickListener(PreventTheftSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(View view) {
        // The comparisons are by identity, so only the exact views stored in the setting's fields
        // match.
        if (view == setting.remoteAlarmLayout) {
            // For example, the alarm row passes type 2, the remote_alarm strings and true, so its
            // page can offer a trial.
            PreventTheftSetting.startRemoteOperate(setting, 2, R.string.remote_alarm_text, R.string.remote_alarm_key_title, true);
        } else if (view == setting.simChangeLayout) {
            PreventTheftSetting.startRemoteOperate(setting, 1, R.string.sim_change_text, R.string.Change_sim_card_notice, false);
        } else if (view == setting.autoForwardLayout) {
            PreventTheftSetting.startRemoteOperate(setting, 3, R.string.auto_forward_text, R.string.private_auto_forward, false);
        } else if (view == setting.destroyAllLayout) {
            PreventTheftSetting.startRemoteOperate(setting, 4, R.string.destroy_all_text, R.string.A_key_destroy_all_data, false);
        } else if (view == setting.remoteBackLayout) {
            PreventTheftSetting.startRemoteOperate(setting, 5, R.string.remote_back_text, R.string.private_remote_back, false);
        } else if (view == setting.remotePositionLayout) {
            PreventTheftSetting.startRemoteOperate(setting, 6, R.string.get_position_text, R.string.private_remote_get_position, true);
        } else if (view == setting.phoneLockingLayout) {
            PreventTheftSetting.startRemoteOperate(setting, 0, R.string.phone_locking_text, R.string.private_phone_locking, true);
        } else if (view == setting.preventPasswordLayout) {
            // Unlike the feature rows, this branch starts the screen itself and plays the
            // transition here.
            setting.startActivity(new Intent(setting.context, ChoicePreventThiefPassword.class));
            TransitionAnimator.playTransition(setting.context, TransitionAnimator.TYPE_ENTER);
        }
    }
}
