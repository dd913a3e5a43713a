/*
 * Empty final class; PayRequest keeps an instance as its owner.
 */
package ect.emessager.main.paypal;

public final class PaymentContext {
}
