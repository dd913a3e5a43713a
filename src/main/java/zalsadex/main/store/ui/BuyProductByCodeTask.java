/*
 * Background task that redeems an activation code for InputActiveCodeActivity. onPreExecute shows
 * dialog 1, and doInBackground calls VipClient.buyByCode only when the user is logged in, encoding
 * the outcome in a Bundle. onPostExecute dismisses the progress dialog, then shows dialog 3 on
 * success or dialog 2 with a failure cause. The Bundle's msgType key is the only channel between
 * the background and UI phases.
 */
package zalsadex.main.store.ui;

import android.os.AsyncTask;
import android.os.Bundle;

import java.util.HashMap;

import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.vip.VipClient;
import ect.emessager.main.user.vip.VipStatus;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.LogHelper;

final class BuyProductByCodeTask extends AsyncTask<String, Integer, Object>
{

    final InputActiveCodeActivity activity;

    @Override
    protected Object doInBackground( String... params )
    {
        // Left empty when the user is not logged in, the service returns nothing, or the state is
        // neither success nor fail; onPostExecute then shows no dialog.
        Bundle bundle = new Bundle();
        UserAuthStore userStorage = new UserAuthStore();
        boolean isLoggin = userStorage.isLoggedIn( activity );
        if ( isLoggin )
        {
            LogHelper.logInfo( "vip", "BuyProductByCode start..." );
            HashMap<String, String> result = new HashMap<String, String>();
            String code = params[0];
            VipClient service = new VipClient();
            result = service.buyByCode( activity, code );
            if ( result != null && result.size() > 0 )
            {
                // msgType 1 marks success; msgType 2 marks failure and carries the server's
                // failCause string for the dialog.
                if ( result.get( "state" ).equals( "success" ) )
                {
                    bundle.putInt( "msgType", 1 );
                }
                else
                {
                    if ( result.get( "state" ).equals( "fail" ) )
                    {
                        bundle.putInt( "msgType", 2 );
                        String failCause = result.get( "failCause" );
                        bundle.putString( "failCause", failCause );
                        LogHelper.logInfo( "vip", "isBuyProductByCode:fail:" + failCause );
                    }
                }
            }
        }
        return bundle;
    }

    protected void onPostExecute( Object result )
    {
        final Bundle bundle = (Bundle) result;
        activity.dismissProgressDialog();
        if ( !bundle.isEmpty() )
        {
            switch ( bundle.getInt( "msgType" ) )
            {
                case 1 :
                {
                    // The dialog is skipped if the activity is finishing, but markInviteShown
                    // still runs.
                    if ( !activity.isFinishing() )
                    {
                        activity.showDialog( 3 );
                    }
                    VipStatus.markInviteShown( activity );
                    LogHelper.logInfo( "vip", "22222getCurrentIsVerify" + VipStatus.isInviteShown( activity ));
                }
                break;
                case 2 :
                {
                    if ( !activity.isFinishing() )
                    {
                        activity.showDialog( 2, bundle );
                    }
                }
                break;
                // Reached for any other msgType value; a generic verification-failed message is
                // put as failCause before dialog 2 is shown.
                default :
                {
                    bundle.putString( "failCause", activity.getString( AppResources.activeCodeVerifyFailed ) );
                    if ( !activity.isFinishing() )
                    {
                        activity.showDialog( 2, bundle );
                    }
                }
                break;
            }
        }
        super.onPostExecute( bundle );
    }

    BuyProductByCodeTask( InputActiveCodeActivity activity )
    {
        super();
        this.activity = activity ;
    }

    protected void onPreExecute()
    {
        // Dialog 1 is shown on the UI thread before the background call starts; onPostExecute
        // calls dismissProgressDialog afterwards.
        activity.showDialog( 1 );
        super.onPreExecute();
    }

}
