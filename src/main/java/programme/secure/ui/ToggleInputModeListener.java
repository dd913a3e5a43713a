/*
 * Switches PasswordEnter's password field between two shared key listeners on each click. The
 * activity's inputMode field records which listener is active.
 */
package programme.secure.ui;

import android.text.InputType;
import android.view.View;

/**
 * 锁密码输入框界面上的按钮事件
 */
final class ToggleInputModeListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {                               
        // inputMode toggles between the text and phone input types. Any
        // other value leaves the key listener unchanged.
        switch (activity.inputMode)
        {
        // Text mode moves to alternateKeyListener and records phone mode, so the next click takes
        // the other branch and swaps back.
        case InputType.TYPE_CLASS_TEXT: 
            activity.passwordField.setKeyListener(PasswordEnter.alternateKeyListener);
            activity.inputMode = InputType.TYPE_CLASS_PHONE;
            break;
        case InputType.TYPE_CLASS_PHONE:
            activity.passwordField.setKeyListener(PasswordEnter.defaultKeyListener);
            activity.inputMode = InputType.TYPE_CLASS_TEXT;
            break;
        default:
            break;
        }
    }

    ToggleInputModeListener(PasswordEnter passwordenter)
    {
        activity = passwordenter;
    }

    final PasswordEnter activity;
}
