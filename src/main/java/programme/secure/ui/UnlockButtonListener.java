package programme.secure.ui;

import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;

/**
 * 自定义密码修改界面各个功能按钮的点击事件，包括确定按钮、取消按钮、修改模文密按钮、修改明文密按钮事件
 */
final class UnlockButtonListener implements android.view.View.OnClickListener
{

    /**
     * One listener serves several buttons and dispatches on the view id.
     */
    public final void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.imb_change_code_1: 
        case R.id.imb_change_code_2: 
            // inputMode toggles between 1 and 3, switching all three fields to the same key
            // listener. Any other mode does nothing.
            if(activity.inputMode == 3)
            {
                activity.passwordInput.setKeyListener(SetUnstallPassword2Activity.defaultKeyListener);
                activity.passwordAgainInput.setKeyListener(SetUnstallPassword2Activity.defaultKeyListener);
                activity.verifyPasswordInput.setKeyListener(SetUnstallPassword2Activity.defaultKeyListener);
                activity.inputMode = 1;
                break;
            } else
            if(activity.inputMode == 1)
            {
                activity.passwordInput.setKeyListener(SetUnstallPassword2Activity.alternateKeyListener);
                activity.passwordAgainInput.setKeyListener(SetUnstallPassword2Activity.alternateKeyListener);
                activity.verifyPasswordInput.setKeyListener(SetUnstallPassword2Activity.alternateKeyListener);
                activity.inputMode = 3;
            }
            break;

        case R.id.btn_verify_password_ok: 
            // The input is trimmed before it is compared. An empty savedPassword matches no input
            // and shows no toast, so the click has no effect.
            if(!"".equals(activity.savedPassword)
                && activity.verifyPasswordInput.getText().toString().trim().equals(activity.savedPassword))
            {
                SetUnstallPassword2Activity.showVerifyState(activity, VerifyResult.OK);
            } else
            if(!"".equals(activity.savedPassword)
                && !activity.verifyPasswordInput.getText().toString().trim().equals(activity.savedPassword))
            {
                Toast toast = Toast.makeText(activity, R.string.password_input_error, 2000);
                toast.show();
            }
            break;
        case R.id.btn_verify_password_cancel: 
            activity.finish();
            break;
        default:
            break;
        }
    }

    UnlockButtonListener(SetUnstallPassword2Activity setunstallpassword2activity)
    {
        activity = setunstallpassword2activity;
    }

    final SetUnstallPassword2Activity activity;
}
