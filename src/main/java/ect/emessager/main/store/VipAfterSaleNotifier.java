/*
 * Looks up the outcome of a payment through PayHelper and, when the result reports it as handled,
 * shows it to the user in a NoticeActivity. Whatever happens, it then stops ServerService.
 */
package ect.emessager.main.store;

import android.content.Context;
import android.content.Intent;

import ect.emessager.main.ServerService;
import ect.emessager.main.pay.PayHelper;
import ect.emessager.main.shareui.NoticeActivity;
import ect.emessager.serve.utils.LogHelper;

import java.util.HashMap;

public final class VipAfterSaleNotifier {
   public static void handleVipAfterSale(Context context, int payType, int payId) {
      try {
         new PayHelper();
         HashMap payResult = PayHelper.getPayResultInfo(context, payType, payId);
         // An empty map does nothing. A missing or non-numeric isDisposePayResult throws inside
         // the try block; the exception is printed, and the finally block still runs.
         if(payResult.size() > 0) {
            switch(Integer.parseInt((String)payResult.get("isDisposePayResult"))) {
            case 0:
               LogHelper.logError("timer", "getVipAfterSale:fail");
               break;
            // Value 1 joins the title and message with a comma and shows them as a single notice
            // of type 1; values other than 0 and 1 do nothing.
            case 1:
               LogHelper.logInfo("timer", "getVipAfterSale:Ok");
               String title = (String)payResult.get("title");
               String message = (String)payResult.get("msg");
               Intent intent = new Intent();
               intent.putExtra("message", new StringBuilder(String.valueOf(title)).append(", ").append(message).toString());
               intent.putExtra("type", 1);
               intent.setClass(context, NoticeActivity.class);
               // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context.
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               context.startActivity(intent);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         stopServerService(context);
      }

   }

   private static void stopServerService(Context context) {
      Intent intent = new Intent(context, ServerService.class);
      context.stopService(intent);
   }
}
