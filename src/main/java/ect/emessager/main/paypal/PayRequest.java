/*
 * Holds a payment context, a session key string and a PayPalPayment together; the constructor
 * fills all three fields.
 */
package ect.emessager.main.paypal;

import com.paypal.android.MEP.PayPalPayment;

public final class PayRequest {
  final PaymentContext owner;
  public String sessionKey;
  public PayPalPayment payment;
  
  public PayRequest(PaymentContext paramPaymentContext, String paramString, PayPalPayment paramPayPalPayment)
  {
	  this.owner = paramPaymentContext;
	  this.sessionKey = paramString;
	  this.payment = paramPayPalPayment;
  }
}
