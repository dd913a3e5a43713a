/*
 * Dialog button handler that sets an OK result on InputActiveCodeActivity, then hands the activity
 * and its stored context to the static finishActivation helper.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{

    final InputActiveCodeActivity activity;

    ConfirmClickListener( InputActiveCodeActivity activity )
    {
        super();
        this.activity = activity ;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        activity.setResult( Activity.RESULT_OK );
        InputActiveCodeActivity.finishActivation( activity, activity.context );
    }
}
