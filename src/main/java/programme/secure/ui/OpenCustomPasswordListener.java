/*
 * Click handler for the self-set radio button on SetPrLockPrasswordActivity. It only starts
 * SetlockPrPasswordActivity and changes no radio state or preference itself.
 */
package programme.secure.ui;

import android.content.Intent;
import android.view.View;

/**
 * 选择自己设置防盗密码单选按钮事件
 * 事件内容是打开防盗密码自定义设置 Activity
 */
final class OpenCustomPasswordListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, SetlockPrPasswordActivity.class));
    }

    OpenCustomPasswordListener(SetPrLockPrasswordActivity activity)
    {
        this.activity = activity;
    }

    final SetPrLockPrasswordActivity activity;
}
