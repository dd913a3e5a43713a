/*
 * Handles clicks on preventThiefRadio in SetUnstallPasswordActivity the same way
 * ClearPasswordListener does on SetPrLockPrasswordActivity: it checks that radio, unchecks
 * selfPreventRadio and empties ESECURE_KEY_0020.
 */
package programme.secure.ui;

import android.view.View;

import ect.zalsadex.esecure.util.PrefsStore;

/**
 * 选择使用安装卸载密码的方式，清空自定义密码
 */
final class SelectPasswordModeListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        // Clicks while the radio is already checked do nothing.
        if(!activity.preventThiefRadio.isChecked())
        {
            activity.preventThiefRadio.setChecked(true);
            PrefsStore.putEncryptedString("ESECURE_KEY_0020", "");
            activity.selfPreventRadio.setChecked(false);
        }
    }

    SelectPasswordModeListener(SetUnstallPasswordActivity activity)
    {
        this.activity = activity;
    }

    final SetUnstallPasswordActivity activity;
}
