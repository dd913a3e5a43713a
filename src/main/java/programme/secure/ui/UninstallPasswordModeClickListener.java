/*
 * Dispatches clicks on the buttons of SetUnstallPassword2Activity by view id. The two change-code
 * buttons toggle the three password fields between plain and phone key listeners. The OK button
 * compares the trimmed verify field with the activity's savedPassword and reports VerifyResult.OK
 * on a match, the cancel button finishes the activity, and other ids are ignored.
 */
package programme.secure.ui;

import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;

/**
 * 自定义密码修改界面各个功能按钮的点击事件，包括确定按钮、取消按钮、修改模文密按钮、修改明文密按钮事件
 */
final class UninstallPasswordModeClickListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        switch(view.getId())
        {
        // Both ids share one toggle, so either button flips the same mode for all fields.
        case R.id.imb_change_code_1: 
        case R.id.imb_change_code_2: 
            // inputMode toggles between the phone and text input types, switching all three
            // fields to the same key listener. Any other mode does nothing.
            if(activity.inputMode == InputType.TYPE_CLASS_PHONE)
            {
                activity.passwordInput.setKeyListener(SetUnstallPassword2Activity.plainKeyListener);
                activity.passwordAgainInput.setKeyListener(SetUnstallPassword2Activity.plainKeyListener);
                activity.verifyPasswordInput.setKeyListener(SetUnstallPassword2Activity.plainKeyListener);
                activity.inputMode = InputType.TYPE_CLASS_TEXT;
                break;
            } else
            if(activity.inputMode == InputType.TYPE_CLASS_TEXT)
            {
                activity.passwordInput.setKeyListener(SetUnstallPassword2Activity.phoneKeyListener);
                activity.passwordAgainInput.setKeyListener(SetUnstallPassword2Activity.phoneKeyListener);
                activity.verifyPasswordInput.setKeyListener(SetUnstallPassword2Activity.phoneKeyListener);
                activity.inputMode = InputType.TYPE_CLASS_PHONE;
            }
            break;

        case R.id.btn_verify_password_ok: 
            // With an empty savedPassword neither branch runs, and the click does nothing, not
            // even an error toast. Spaces around the typed text are ignored, so ' 1234 ' matches a
            // saved '1234'.
            if(!"".equals(activity.savedPassword)
                && activity.verifyPasswordInput.getText().toString().trim().equals(activity.savedPassword))
            {
                SetUnstallPassword2Activity.showVerifyState(activity, VerifyResult.OK);
            } else
            if(!"".equals(activity.savedPassword)
                && !activity.verifyPasswordInput.getText().toString().trim().equals(activity.savedPassword))
            {
                Toast.makeText(activity, R.string.password_input_error, 2000).show();
            }
            break;
        case R.id.btn_verify_password_cancel: 
            // Cancel closes the screen without touching any password or preference.
            activity.finish();
            break;
        default:
            break;
        }
    }

    UninstallPasswordModeClickListener(SetUnstallPassword2Activity activity)
    {
        this.activity = activity;
    }

    final SetUnstallPassword2Activity activity;
}
