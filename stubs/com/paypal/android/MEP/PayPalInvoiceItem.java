package com.paypal.android.MEP;

import java.math.BigDecimal;

/**
 * Stand-in for the PayPal library's invoice line (see {@link PayPal}).
 */
public final class PayPalInvoiceItem {
	String name, id;
	BigDecimal totalPrice, unitPrice;
	int quantity;

	public void setName(String name) {
		this.name = name;
	}

	public void setID(String id) {
		this.id = id;
	}

	public void setTotalPrice(BigDecimal totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
