package programme.secure.ui;

import android.view.View;

/**
 * 锁密码输入框界面上的按钮事件
 */
final class TogglePasswordVisibilityListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {                               
        // remainingTries toggles between 1 and 3 and serves as the visibility state here. Any
        // other value leaves the key listener unchanged.
        switch (activity.remainingTries)
        {
        case 1: 
            activity.passwordField.setKeyListener(PasswordEnter.alternateKeyListener);
            activity.remainingTries = 3;
            break;
        case 3:
            activity.passwordField.setKeyListener(PasswordEnter.defaultKeyListener);
            activity.remainingTries = 1;
            break;
        default:
            break;
        }
    }

    TogglePasswordVisibilityListener(PasswordEnter passwordenter)
    {
        activity = passwordenter;
    }

    final PasswordEnter activity;
}
