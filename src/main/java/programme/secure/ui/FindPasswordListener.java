/*
 * Click handler on the PasswordEnter screen that passes the activity to
 * AppUtil.showFindPasswordDialog and does nothing else.
 */
package programme.secure.ui;

import android.view.View;

import ect.zalsadex.esecure.util.AppUtil;

final class FindPasswordListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        AppUtil.showFindPasswordDialog(activity);
    }

    FindPasswordListener(PasswordEnter activity)
    {
        this.activity = activity;
    }

    final PasswordEnter activity;
}
