/*
 * Turns a product-price cursor into ProductInfo objects wrapped in a ProductAdapter, and builds
 * the localized price and period labels shown for them. fromCursor hands the cursor to
 * parseCursor, which keeps only usable product rows and stores the list in the shared static field
 * before returning it. buildPriceText and formatPeriod both branch on whether the current language
 * is en_US.
 */
package ect.emessager.main.store;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import ect.emessager.main.store.bean.ProductInfo;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.MyLocal;

import java.util.ArrayList;

public final class PriceCursorParser {
	/**
	 * Replaced on each parseCursor call, so it holds the same list that was last given to a
	 * ProductAdapter.
	 */
	public static ArrayList<ProductInfo> products;

	/**
	 * Returns null for a null or empty cursor, so no adapter is built in that case.
	 */
	public static ProductAdapter fromCursor(Context ctx, Cursor cursor) {
		ProductAdapter result = null;

		if (cursor != null && cursor.getCount() > 0) {
			ArrayList<ProductInfo> products = parseCursor(ctx, cursor);
			result = new ProductAdapter(ctx, products);
		}

		return result;
	}

	private static ArrayList<ProductInfo> parseCursor(Context ctx,
			Cursor cursor) {
		products = new ArrayList();

		if (cursor != null && cursor.getCount() > 0) {
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				ProductInfo product = null;
				int packageId = cursor.getInt(cursor.getColumnIndex("pps1"));
				int productId = cursor.getInt(cursor.getColumnIndex("pps2"));
				int tryDays = cursor.getInt(cursor.getColumnIndex("pps4"));
				int productType = cursor.getInt(cursor.getColumnIndex("pps3"));
				String period = cursor.getString(cursor.getColumnIndex("ppr3"));
				// The identifier comes from the en_US column when that language is active and from
				// the other column otherwise.
				String identifier = MyLocal.getLanguage().equals("en_US") 
						? cursor.getString(cursor.getColumnIndex("pps6")) 
						: cursor.getString(cursor.getColumnIndex("pps5"));
				
				String priceStandard = cursor.getString(cursor.getColumnIndex("ppr5"));
				String priceCarrier = cursor.getString(cursor.getColumnIndex("ppr6"));
				String priceUSD = cursor.getString(cursor.getColumnIndex("ppr7"));

				// Only type 1 rows with nonzero package and product ids become products; type 0
				// and any other type leave product null and are skipped.
				switch (productType) {
				case 0:
					break;
				case 1:
					if (packageId != 0 && productId != 0) {
						String name = null;
						// Package ids are grouped by their last three digits, e.g. 2301 takes the
						// x301 name; any unlisted id falls back to the x101 name.
						switch (packageId) {
						case 1101:
						case 2101:
						case 3101:
							name = ctx.getString(AppResources.pack_name_x101);
							break;
						case 1201:
						case 2201:
						case 3201:
							name = ctx.getString(AppResources.pack_name_x201);
							break;
						case 1301:
						case 2301:
						case 3301:
							name = ctx.getString(AppResources.pack_name_x301);
							break;
						case 1401:
						case 2401:
						case 3401:
							name = ctx.getString(AppResources.pack_name_x401);
							break;
						default:
							name = ctx.getString(AppResources.pack_name_x101);
						
							break;
						}
						
						String priceText = buildPriceText(ctx, period, priceStandard, priceUSD);
						product = new ProductInfo(packageId, productId, period, 
								tryDays, name, identifier, priceText, priceStandard,
								priceUSD, priceCarrier);
					}
					break;
				}

				if (product != null) {
					products.add(product);
				}
			}
		}

		return products;
	}

	/**
	 * Joins prefix, amount, currency and period, e.g. en_US with USD "9.99" and period "360" gives
	 * the English prefix followed by "9.99(USD)/1year"; other languages use the renminbi amount
	 * and the currency-unit string instead.
	 */
	public static String buildPriceText(Context ctx, String month,
			String renminbi, String USD) {
		String priceText;
		if (MyLocal.getLanguage().equals("en_US")) {
			priceText = ctx.getString(AppResources.price_prefix_en) + USD + "(USD)" + "/"
					+ formatPeriod(ctx, month);
		} else {
			priceText = ctx.getString(AppResources.price_prefix) + renminbi
					+ ctx.getString(AppResources.price_currency_unit) + "/" + formatPeriod(ctx, month);
		}
		return priceText;
	}

	/**
	 * Converts a digits-only day count into whole 30-day months, rounding down, e.g. "365" gives
	 * 12 months and so 1 year; a value with any non-digit is returned unchanged.
	 */
	public static String formatPeriod(Context ctx, String time) {
		String result = time;
		if (MyLocal.getLanguage().equals("en_US")) {
			if (TextUtils.isDigitsOnly(time)) {
				int day = Integer.parseInt(time);
				int month = day / 30;
				if (month % 12 == 0) {
					result = month / 12 + "year";
				} else {
					result = month + "month";
				}
			}
		} else {
			if (TextUtils.isDigitsOnly(time)) {
				int day = Integer.parseInt(time);
				int month = day / 30;
				if (month % 12 == 0) {
					result = month / 12 + ctx.getString(AppResources.unit_year);
				} else if (month == 6) {
					result = ctx.getString(AppResources.half) + ctx.getString(AppResources.unit_year);
				} else {
					result = month + ctx.getString(AppResources.measure_word) + ctx.getString(AppResources.unit_month);
				}
			}
		}
		return result;
	}
}
