/*
 * Click handler for InputActiveCodeActivity's verify and cancel buttons. Verify checks network
 * availability, reads the trimmed code from the activity's input field, and starts a
 * BuyProductByCodeTask only for a non-blank 16-character code, otherwise showing a toast. Cancel
 * finishes the activity with a cancelled result and a pop-out animation.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import ect.emessager.main.store.ui.widget.ActivityTransition;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.LogHelper;

final class ActiveCodeClickListener implements View.OnClickListener
{

    final InputActiveCodeActivity activity;

    ActiveCodeClickListener( InputActiveCodeActivity activity )
    {
        super();
        this.activity = activity ;
    }

    public void onClick( View v )
    {
        int id = v.getId();
        if ( id == IdRes.verifyButton )
        {
            boolean verifyIsnetwork = NetworkUtil.isNetworkAvailable( activity );
            if ( verifyIsnetwork )
            {
                LogHelper.logInfo( "activeCode", "start verify active code ..." );
                String activeCode = activity.codeInput.getText().toString().trim();
                if ( UserAuthStore.isNotBlank( activeCode ) )
                {
                    // Length is counted after trimming, so a code with 16 characters between
                    // surrounding spaces passes, while 15 or 17 characters get the length-error
                    // toast.
                    if ( activeCode.length() == 16 )
                    {
                        new BuyProductByCodeTask( activity ).execute( activeCode );
                    }
                    else
                    {
                        Toast.makeText( activity, activity.getString( AppResources.activeCodeLengthError ),
                                Toast.LENGTH_LONG ).show();
                    }
                }
                else
                {
                    Toast.makeText( activity, activity.getString( AppResources.activeCodeEmpty ),
                            Toast.LENGTH_LONG ).show();
                }
            }
            else
            {
                // Without a network the code is never read; dialog id 5 is shown instead.
                activity.showDialog( 5 );
            }
        }
        if ( id == IdRes.cancelButton )
        {
            activity.setResult( Activity.RESULT_CANCELED );
            activity.finish();
            // Called right after finish so the pop-out animation replaces the default closing
            // transition.
            ActivityTransition.overrideTransition( activity.context, ActivityTransition.popOutAnim );
        }
    }
}
