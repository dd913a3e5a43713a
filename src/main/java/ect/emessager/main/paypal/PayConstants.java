package ect.emessager.main.paypal;

import com.paypal.android.MEP.PayPalResultDelegate;

import java.io.Serializable;

public final class PayConstants implements PayPalResultDelegate, Serializable {
  /**
   * These are static, so each value is shared process-wide, not per instance.
   */
  public static String payerId;
  public static String requestId;
  public static String paymentStatus;
 
}
