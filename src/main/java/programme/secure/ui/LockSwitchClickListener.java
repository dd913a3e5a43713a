/*
 * Flips the app-lock switch on LockProgrammeSetActivity. Each click inverts lockCheckBox and
 * copies the new state into the ESECURE_KEY_0015 boolean preference, BootStrapStartUpService's
 * lock switch and the status text. Turning the switch off also marks the service lock idle.
 */
package programme.secure.ui;

import android.view.View;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;

import programme.secure.db.LockDatabase;
import programme.secure.service.BootStrapStartUpService;

/**
 * 控制程序加锁开关 ICON 状态和逻辑
 */
final class LockSwitchClickListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        // The branch is chosen by the box's current state, and each branch sets the box to the
        // opposite state.
        if(activity.lockCheckBox.isChecked())
        {
//加锁开关off状态
            activity.lockCheckBox.setChecked(false);
            PrefsStore.putBoolean("ESECURE_KEY_0015", false);
            BootStrapStartUpService.setLockSwitch(false);
            activity.statusText.setText(activity.getString(R.string.ect_close));
            // Unlike the on branch, idle is set here whatever the number of locked apps.
            BootStrapStartUpService.setLockIdle(true);
        } 
        else
        {
//加锁开关on状态
            activity.lockCheckBox.setChecked(true);
            PrefsStore.putBoolean("ESECURE_KEY_0015", true);
            BootStrapStartUpService.setLockSwitch(true);
            activity.statusText.setText(activity.getString(R.string.ect_open));
                // lockIdle is cleared only if at least one app is locked. With zero locked apps,
                // the previous lockIdle value is kept.
                if(BootStrapStartUpService.countLockedPrograms(activity) > 0L)//检测加锁个数
                    BootStrapStartUpService.setLockIdle(false);
        }
    }

    LockSwitchClickListener(LockProgrammeSetActivity activity)
    {
        this.activity = activity;
    }

    final LockProgrammeSetActivity activity;
}
