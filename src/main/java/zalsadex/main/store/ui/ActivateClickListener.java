/*
 * Dialog button handler for InputActiveCodeActivity that opens the system network settings and
 * marks the activity's result as OK; the activity is not finished here.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.content.DialogInterface;

import ect.emessager.serve.net.NetworkUtil;

final class ActivateClickListener implements DialogInterface.OnClickListener
{

    final InputActiveCodeActivity activity;

    ActivateClickListener( InputActiveCodeActivity activity )
    {
        super();
        this.activity = activity ;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        NetworkUtil.openNetworkSettings( activity );
        activity.setResult( Activity.RESULT_OK );
    }
}
