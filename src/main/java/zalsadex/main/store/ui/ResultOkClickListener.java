/*
 * Dialog button handler that only sets RESULT_OK on InputActiveCodeActivity and leaves the
 * activity open, unlike ConfirmClickListener, which also calls finishActivation.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.content.DialogInterface;

final class ResultOkClickListener implements DialogInterface.OnClickListener
{

    final InputActiveCodeActivity activity;

    ResultOkClickListener( InputActiveCodeActivity activity )
    {
        super();
        this.activity = activity ;
    }

    @Override
    public void onClick( final DialogInterface dialog, final int which )
    {
        activity.setResult( Activity.RESULT_OK );
    }

}
