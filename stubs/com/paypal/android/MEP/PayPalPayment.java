package com.paypal.android.MEP;

import java.math.BigDecimal;

/**
 * Stand-in for the PayPal library's payment (see {@link PayPal}): holds what the app sets.
 */
public final class PayPalPayment {
	String currencyType, recipient, merchantName, customId, ipnUrl, description, memo;
	BigDecimal subtotal;
	int paymentType;
	PayPalInvoiceData invoiceData;

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public void setSubtotal(BigDecimal subtotal) {
		this.subtotal = subtotal;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setCustomID(String customId) {
		this.customId = customId;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public void setIpnUrl(String ipnUrl) {
		this.ipnUrl = ipnUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setInvoiceData(PayPalInvoiceData invoiceData) {
		this.invoiceData = invoiceData;
	}
}
