/*
 * Handler bound to PayTypeChooseActivity that reacts to payment messages. Message 4 enables the
 * pay button and message 3 disables it; message 1 carries the raw payment result string, which is
 * parsed for a status code and a success flag. Only code 9000 together with success="true" moves
 * the activity to its next request step. Every other outcome, including a PayResult status of 1 or
 * a parsing exception, shows a notice dialog.
 */
package zalsadex.main.store.ui;

import android.os.Handler;
import android.os.Message;

import ect.emessager.main.pay.PayHelper;
import ect.emessager.main.pay.PayNotifyHandler;
import ect.emessager.main.pay.util.PayResult;
import ect.emessager.main.pay.util.PayService;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.DrawableIds;
import ect.emessager.serve.utils.LogHelper;

final class PayResultHandler extends Handler
{

    final PayTypeChooseActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
     * built on the UI thread for the view calls to be valid.
     */
    PayResultHandler( PayTypeChooseActivity activity )
    {
        super();
        this.activity = activity ;
    }

    @Override
    public void handleMessage( Message msg )
    {
        try
        {
            switch ( msg.what )
            {
                case 4:
                {
                    activity.payButton.setEnabled( true );
                    break;
                }
                case 3:
                {
                    activity.payButton.setEnabled( false );
                    break;
                }
                case 1:
                {
                    // For message 1, obj must be the result String; any other type fails this cast
                    // and lands in the outer catch, which only prints it.
                    String outTradeNo = (String) msg.obj;
                    activity.dismissAlipayDialog();
                    LogHelper.logInfo( "pay", "pay result:" + outTradeNo );
                    try
                    {
                        PayResult payResult = new PayResult( outTradeNo );
                        int payStatus = payResult.getStatus();
                        // A status of 1 from PayResult shows the status-error notice and skips
                        // parsing of the result code.
                        if ( payStatus == 1 )
                        {
                            PayHelper.showPayNotice( activity,
                                    activity.getString( AppResources.payResultTitle ),
                                    activity.getResources().getString( AppResources.payStatusError ),
                                    android.R.drawable.ic_dialog_alert );
                        }
                        else
                        {
                            PayNotifyHandler payNotifyHandler = new PayNotifyHandler();
                            // retVal defaults to "0", so a string without resultStatus= parses to
                            // code 0 and takes its message from getErrorMessage.
                            String retVal = "0", resultStatus = "";
                            // the numeric code sits between braces after "resultStatus="
                            if ( outTradeNo.contains( "resultStatus=" ) )
                            {
                                int start =
                                                outTradeNo.indexOf( "resultStatus=" )
                                                                + "resultStatus=".length();
                                // For resultStatus={9000};memo=..., start points just past
                                // "resultStatus=" and end at ";memo=", giving "{9000}"; the brace
                                // step below then yields "9000".
                                int end = outTradeNo.indexOf( ";memo=" );
                                resultStatus = outTradeNo.substring( start, end );
                                start =
                                        resultStatus.indexOf( "{" )
                                                        + ( new String( "{" ) ).length();
                                end = resultStatus.indexOf( "}" );
                                retVal = resultStatus.substring( start, end );
                            }
                            // A missing ;memo= or brace, or non-digits between the braces, throws
                            // here or above and is caught below as a generic payment error.
                            int returnCode = Integer.parseInt( retVal );
                            PayService payService = new PayService();
                            String resultMsg = payService.getErrorMessage( activity, returnCode );
                            // Both the 9000 code and a literal success="true" are required; either
                            // alone shows the notice with resultMsg.
                            boolean sucess = outTradeNo.contains( "success=\"true\"" );
                            if ( returnCode == 9000 && sucess )
                            {
                                PayTypeChooseActivity.requestStepThree( activity );
                            }
                            else
                            {
                                PayHelper.showPayNotice( activity,
                                        activity.getString( AppResources.payResultTitle ), resultMsg,
                                        DrawableIds.payNoticeIcon );
                            }
                            // This break leaves the switch directly from inside the try; the break
                            // after the catch covers the status-1 and exception paths.
                            break;
                        }
                    }
                    catch ( Exception e1 )
                    {
                        e1.printStackTrace();
                        PayHelper.showPayNotice( activity,
                                activity.getString( AppResources.payResultTitle ),
                                activity.getString( AppResources.payErrorMessage ), DrawableIds.payNoticeIcon );
                    }

                    break;
                }
                default:
                {
                    break;
                }
            }
            // Base handling runs for every message after the switch; any exception from the cases
            // or this call is only printed.
            super.handleMessage( msg );
        }
        catch ( Exception exp )
        {
            exp.printStackTrace();
        }
    }
}
