/*
 * Click handler on LockProgrammeSetActivity that starts SetPrLockPrasswordActivity, the screen
 * whose radio and button clicks go to ClearPasswordListener, OpenCustomPasswordListener and
 * OpenAmendPasswordListener.
 */
package programme.secure.ui;

import android.content.Intent;
import android.view.View;

/**
 * 点击跳转到加锁程序密码保护方式设置界面
 */
final class OpenPasswordModeListener implements android.view.View.OnClickListener
{
    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, SetPrLockPrasswordActivity.class));
    }

    OpenPasswordModeListener(LockProgrammeSetActivity activity)
    {
        this.activity = activity;
    }

    final LockProgrammeSetActivity activity;
}
