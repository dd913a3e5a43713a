/*
 * Click handler for the change-password button on SetPrLockPrasswordActivity. It starts
 * AmendLockPasswordActivity with an explicit intent and does not finish the current screen.
 */
package programme.secure.ui;

import android.content.Intent;
import android.view.View;

/**
 * 修改密码按钮事件
 * 事件内容是打开修改密码 Activity
 */
final class OpenAmendPasswordListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, AmendLockPasswordActivity.class));
    }

    OpenAmendPasswordListener(SetPrLockPrasswordActivity activity)
    {
        this.activity = activity;
    }

    final SetPrLockPrasswordActivity activity;
}
