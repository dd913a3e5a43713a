/*
 * Sets up the PayPal library once per process: initPayPal returns early when PayPal.getInstance()
 * already gives an instance, otherwise it initializes one with an app ID and fixes language, fee
 * payer, shipping and dynamic amounts.
 */
package ect.emessager.main.paypal;

import android.content.Context;

import com.paypal.android.MEP.PayPal;

public final class PayPalInitializer {

  public PayPalInitializer(Context context) {
	  appContext = context;
  }

  
  private Context appContext;

  public static void initPayPal(Context paramContext)
  {
	PayPal localPayPal = PayPal.getInstance();
    if (localPayPal != null)
      return;
    localPayPal = PayPal.initWithAppID(paramContext, "YOUR_PAYPAL_APP_ID", 1);
    localPayPal.setLanguage("en_US");
    localPayPal.setFeesPayer(0);
    localPayPal.setShippingEnabled(false);
    localPayPal.setDynamicAmountCalculationEnabled(false);	  
  }
  
}
