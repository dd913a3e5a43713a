/*
 * Dialog button handler that closes InputActiveCodeActivity with a cancelled result; setResult
 * runs before finish so the caller receives RESULT_CANCELED.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{

    final InputActiveCodeActivity activity;

    CancelClickListener( InputActiveCodeActivity activity )
    {
        super();
        this.activity = activity ;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        activity.setResult( Activity.RESULT_CANCELED );
        activity.finish();
    }
}
