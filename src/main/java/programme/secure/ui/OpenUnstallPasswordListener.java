/*
 * Click handler on SetUnstallPasswordActivity that starts SetUnstallPassword2Activity, whose
 * buttons are handled by UninstallPasswordModeClickListener and whose close action is handled by
 * CloseActivityListener.
 */
package programme.secure.ui;

import android.content.Intent;
import android.view.View;

/**
 * 自定义安装卸载密码界面事件，打开下个界面
 */
final class OpenUnstallPasswordListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, SetUnstallPassword2Activity.class));
    }

    OpenUnstallPasswordListener(SetUnstallPasswordActivity activity)
    {
        this.activity = activity;
    }

    final SetUnstallPasswordActivity activity;
}
