package programme.secure.ui;

import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;

/**
 * 自定义防盗密码保存按钮点击事件
 */
final class SavePasswordListener2 implements android.view.View.OnClickListener
{
    public final void onClick(View view)
    {
        String inputPasword = activity.passwordInput.getText().toString();
        String inputPasword2 = activity.passwordAgainInput.getText().toString();
        // Both inputs need at least 3 characters. For example, "ab" is rejected before the
        // equality check.
        if(inputPasword.length() < 3 || inputPasword2.length() < 3)
        {
            Toast toast = Toast.makeText(activity, R.string.input_password_too_short, 2000);
            toast.show();
            return;
        }
        if(!inputPasword.equals(inputPasword2))
        {
            Toast toast1 = Toast.makeText(activity, R.string.password_no_equals, 2000);
            toast1.show();
            return;
        }
        // This is always true at this point, because mismatches have already returned.
        if(inputPasword.equals(inputPasword2))
        {
            // This overwrites the custom password that is checked first at unlock.
            PrefsStore.putEncryptedString("ESECURE_KEY_0020", inputPasword2);
            Toast toast2 = Toast.makeText(activity, R.string.set_password_success, 2000);
            toast2.show();
            activity.finish();
        }
    }

    SavePasswordListener2(SetUnstallPassword2Activity setunstallpassword2activity)
    {
        activity = setunstallpassword2activity;
    }

    final SetUnstallPassword2Activity activity;
}
