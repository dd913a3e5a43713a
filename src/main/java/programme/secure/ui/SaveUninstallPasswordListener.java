/*
 * Checks the password typed twice on the uninstall-password screen. Both entries need at least 3
 * characters and must be equal. Only then is the password stored encrypted through PrefsStore
 * under its key, a success toast shown and the activity closed.
 */
package programme.secure.ui;

import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;

/**
 * 自定义防盗密码保存按钮点击事件
 */
final class SaveUninstallPasswordListener implements android.view.View.OnClickListener
{
    public final void onClick(View view)
    {
        String inputPassword = activity.passwordInput.getText().toString();
        String inputPassword2 = activity.passwordAgainInput.getText().toString();
        // Length is checked before equality, so "ab" typed twice gets the too-short message, not
        // the mismatch one.
        if(inputPassword.length() < 3 || inputPassword2.length() < 3)
        {
            Toast.makeText(activity, R.string.input_password_too_short, 2000).show();
            return;
        }
        if(!inputPassword.equals(inputPassword2))
        {
            Toast.makeText(activity, R.string.password_no_equals, 2000).show();
            return;
        }
        if(inputPassword.equals(inputPassword2))
        {
            // Both entries are equal here, so the second is stored as typed.
            PrefsStore.putEncryptedString("ESECURE_KEY_0020", inputPassword2);
            Toast.makeText(activity, R.string.set_password_success, 2000).show();
            activity.finish();
        }
    }

    SaveUninstallPasswordListener(SetUnstallPassword2Activity setunstallpassword2activity)
    {
        activity = setunstallpassword2activity;
    }

    final SetUnstallPassword2Activity activity;
}
