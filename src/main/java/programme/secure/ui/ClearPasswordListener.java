/*
 * Handles clicks on the activity's preventThiefRadio, switching the radio pair to it and emptying
 * the encrypted string under ESECURE_KEY_0020, which PasswordCheckListener reads as the custom
 * password.
 */
package programme.secure.ui;

import android.view.View;

import ect.zalsadex.esecure.util.PrefsStore;

/**
 * 选择防止盗用单选按钮事件
 * 事件内容是清空自定义密码
 */
final class ClearPasswordListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        // This runs only when the radio was unchecked, so repeat clicks leave the preference
        // alone.
        if(!activity.preventThiefRadio.isChecked())
        {
            activity.preventThiefRadio.setChecked(true);
            activity.selfPreventRadio.setChecked(false);
            PrefsStore.putEncryptedString("ESECURE_KEY_0020", "");
        }
    }

    ClearPasswordListener(SetPrLockPrasswordActivity activity)
    {
        this.activity = activity;
    }

    final SetPrLockPrasswordActivity activity;
}
