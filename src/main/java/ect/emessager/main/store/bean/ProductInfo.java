/*
 * Holds one product entry: type and data ids with the data string, a display order, subject, body
 * and price tag text, and the price as three strings. The single constructor assigns all ten
 * fields from its arguments in declaration order. Every field stays public and writable
 * afterwards.
 */
package ect.emessager.main.store.bean;

public final class ProductInfo {
	public int productTypeId;
	public int productDataId;
	public String productData;

	public int showOrderId;

	public String productShowSubject;
	public String productShowBody;
	public String priceShowTag;

	public String priceRmb;
	public String priceDollar;
	public String priceEmonney;

	public ProductInfo(int productTypeId, int productDataId,
			String productData, int showOrderId, String productShowSubject,
			String productShowBody, String priceShowTag, String priceRmb,
			String priceDollar, String priceEmonney) {
		this.productTypeId = productTypeId;
		this.productDataId = productDataId;
		this.productData = productData;
		this.showOrderId = showOrderId;
		this.productShowSubject = productShowSubject;
		this.productShowBody = productShowBody;
		this.priceShowTag = priceShowTag;
		this.priceRmb = priceRmb;
		this.priceDollar = priceDollar;
		this.priceEmonney = priceEmonney;
	}
}
