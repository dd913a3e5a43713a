/*
 * Checks the password typed on PasswordEnter. If a custom password is stored under
 * ESECURE_KEY_0020, the input must match it; otherwise it must match the string under ESEC10030 in
 * SecurePrefs. A match stores false under ESECURE_KEY_0022 and closes the screen, and anything
 * else shows an error toast and leaves the screen open.
 */
package programme.secure.ui;

import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.SecurePrefs;

import programme.secure.service.BootStrapStartUpService;

/**
 * 密码按钮事件
 */
final class PasswordCheckListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        String customPassword = PrefsStore.getEncryptedString("ESECURE_KEY_0020", "");
        String antiTheftPassword = "";
        // The fallback is read only when no custom password exists, so antiTheftPassword stays
        // empty in every other case.
        if("".equals(customPassword))//如果自定义安装卸载密码为空
        {
            antiTheftPassword = SecurePrefs.getString("ESEC10030", "");
        }
        String password = activity.passwordField.getText().toString();
        // Blank input is refused before any comparison. The match itself uses the untrimmed text,
        // so ' 1234' does not equal a stored '1234'.
        if(!password.trim().equals("") && !"".equals(customPassword) && customPassword.equals(password))
        {//密码输入不为空并且密码不为空并且密码相等
            PrefsStore.putBoolean("ESECURE_KEY_0022", false);
            // On success, the app lock's armed flag and the preference are cleared before the
            // activity closes.
            BootStrapStartUpService.appLockArmed = false;
            activity.finish();
        } else
        if(!password.trim().equals("") && "".equals(customPassword) && password.equals(antiTheftPassword))
        {//密码输入不为空并且密码为空并且密码相等
            PrefsStore.putBoolean("ESECURE_KEY_0022", false);
            BootStrapStartUpService.appLockArmed = false;
            activity.finish();
        } else
        {
            Toast.makeText(activity, activity.getString(R.string.password_input_error), 2000).show();
        }
    }

    PasswordCheckListener(PasswordEnter activity)
    {
        this.activity = activity;
    }

    final PasswordEnter activity;
}
