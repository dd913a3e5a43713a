package ect.emessager.main.paypal;

import com.paypal.android.MEP.PayPalResultDelegate;

import java.io.Serializable;

/**
 * PayPal's result delegate: receives the answer to a checkout and keeps its status and the notice
 * to show for it.
 */
public final class PayConstants implements PayPalResultDelegate, Serializable {
  /**
   * These are static, so each value is shared process-wide, not per instance.
   */
  public static String payerId;
  public static String requestId;
  public static String paymentStatus;
  /** The notice shown for the payment's answer (PayTypeChooseActivity.onActivityResult). */
  public static String noticeTitle = "";
  public static String noticeMessage = "";
  public static String noticeDetail = "";

  @Override
  public void onPaymentSucceeded(String payKey, String status) {
    paymentStatus = status;
    noticeTitle = "PayPal";
    noticeMessage = "Payment completed";
    noticeDetail = "";
  }

  @Override
  public void onPaymentFailed(String status, String correlationID, String payKey,
      String errorID, String errorMessage) {
    paymentStatus = status;
    noticeTitle = "PayPal";
    noticeMessage = "Payment failed: ";
    noticeDetail = errorMessage;
  }

  @Override
  public void onPaymentCanceled(String status) {
    paymentStatus = status;
    noticeTitle = "PayPal";
    noticeMessage = "Payment canceled, nothing was paid";
    noticeDetail = "";
  }
}
