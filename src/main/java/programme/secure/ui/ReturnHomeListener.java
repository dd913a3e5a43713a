/*
 * Click handler on PasswordEnter that only calls the activity's returnToHome and keeps no state
 * besides the activity.
 */
package programme.secure.ui;

import android.view.View;

/**
 * 点击返回到手机桌面
 */
final class ReturnHomeListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        activity.returnToHome();
    }

    ReturnHomeListener(PasswordEnter activity)
    {
        this.activity = activity;
    }

    final PasswordEnter activity;
}
