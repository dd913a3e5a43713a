/*
 * Click handler on LockProgrammeSetActivity that opens LockProgrammeActivity through an explicit
 * intent, without finishing the current screen.
 */
package programme.secure.ui;

import android.content.Intent;
import android.view.View;

/**
 * 启动加锁程序列表
 */
final class OpenLockListListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, LockProgrammeActivity.class));
    }

    OpenLockListListener(LockProgrammeSetActivity activity)
    {
        this.activity = activity;
    }

    final LockProgrammeSetActivity activity;
}
