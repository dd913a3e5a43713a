/*
 * Click handler that closes the SetUnstallPassword2Activity it was built with by calling finish on
 * it.
 */
package programme.secure.ui;

import android.view.View;

/**
 * 关闭当前界面
 */
final class CloseActivityListener implements android.view.View.OnClickListener
{
    public final void onClick(View view)
    {
        activity.finish();
    }

    CloseActivityListener(SetUnstallPassword2Activity activity)
    {
        this.activity = activity;
    }

    final SetUnstallPassword2Activity activity;
}
