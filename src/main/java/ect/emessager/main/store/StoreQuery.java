/*
 * Loads the store catalogue and purchase records from the server. loadStore first requests product
 * prices and stops with their status unless its code is 1, then requests product packs and, on
 * code 1, writes packs and prices together into the local database. Each request builds a JSON
 * parameter, encrypts it with the action name and posts it up to three times until a usable reply
 * arrives; no network, a cmwap network or any exception yields null.
 */
package ect.emessager.main.store;

import android.content.Context;
import android.content.SharedPreferences;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.store.bean.PriceInfo;
import ect.emessager.main.store.bean.VipDateInfo;
import ect.emessager.main.user.EidRequestBuilder;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.db.USQLiteOption;
import ect.emessager.main.user.vip.VipJsonBuilder;
import ect.emessager.serve.http.FormPoster;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.AesHelper;
import ect.emessager.serve.utils.CurrencyMode;
import ect.emessager.serve.utils.LogHelper;
import ect.emessager.serve.utils.MyLocal;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public final class StoreQuery {
	public static CodeLabel loadStore(Context ctx) {
		// Stays null when either request returns nothing, including when prices succeed but the
		// packs request fails.
		CodeLabel result = null;
		
		PriceResult priceResult = fetchProductsPrice(ctx);
		if (priceResult != null && priceResult.config != null) {
			// A price status other than 1 is returned at once and the packs request is not made.
			if (priceResult.config.code != 1) {
				result = priceResult.config;
				return result;
			}

			ProductPacksResult packsResult = fetchProductPacks(ctx);
			if (packsResult != null && packsResult.result != null) {
				// Only a packs status of 1 writes to the database; in both branches the packs
				// status becomes the result.
				if (packsResult.result.code == 1) {
					String mDefaultPackageName = packsResult.account;
					LinkedList<VipDateInfo> dateInfos = packsResult.packs;
					LinkedList<PriceInfo> priceInfos = priceResult.items;
					
					// The flag picks whether the packs are added or updated; only the flagged
					// path passes the default package name.
					if(StorePrefs.getFlag(ctx, "KIFQP_1531") == true) {
						USQLiteOption.addProductPacksPrice(ctx, mDefaultPackageName, dateInfos, priceInfos);
					} else {
						USQLiteOption.updateProductPacksPrice(ctx, dateInfos, priceInfos);
					}
					
					result = packsResult.result;
				} else {
					result = packsResult.result;
				}
			}
		}

		return result;
	}

	/**
	 * 获取产品列表包
	 */
	private static ProductPacksResult fetchProductPacks(Context ctx) {
		// Returns null when the network check fails, no attempt yields a usable reply, or any step
		// throws.
		ProductPacksResult cl = null;

		// check network is cmwap be not use
		if (NetworkUtil.isNetworkAvailable(ctx) && !NetworkUtil.isCmwapNetwork(ctx)) {
			try {
				Map<String, String> pairs = new HashMap();
				JSONObject pr = new JSONObject();
				String data = null;
				pr.put("option", "queryProductPacks");
				pr.put("software", EidRequestBuilder.getSoftwareInfo(ctx));
				
				SharedPreferences sp = ctx.getSharedPreferences("ect.emessager.serve", 0);
				// The last update time comes from shared preferences, with a fixed default when it
				// was never stored; the price request reads a different key.
				String date = sp.getString("KQPR_1520", "200001011201");
				pr.put("updateTime", date);
				pr.put("localInfo", MyLocal.buildCurrencyParams(ctx, CurrencyMode.MULTIPLE_CURRENCY));
				data = pr.toString();
				// Both the action name and the JSON text are encrypted before being posted as form
				// fields.
				pairs.put("action", AesHelper.encrypt("reqProductPacks"));
				pairs.put("param", AesHelper.encrypt(data));
				String queryResult = null;
				boolean received = false;
				int i = 0;
				// Up to three posts are made; an attempt counts only if the reply has both '$' and
				// '%' and the text between the first '$' and the first '%' is not "fail", e.g.
				// "x$abc%y" yields "abc". A '%' before the first '$' makes substring throw, which
				// the catch turns into a null result.
				do {
					byte[] responseBody = FormPoster.post(
							UserAuthStore.getEidInterUrl(ctx), pairs, "UTF-8");
					if (responseBody != null) {
						queryResult = new String(responseBody, "UTF-8");
						if (queryResult.contains("$")
								&& queryResult.contains("%")) {
							queryResult = queryResult
									.substring(queryResult.toString().indexOf("$") + 1,
											queryResult.toString().indexOf("%"));
							if (!queryResult.equals("fail")) {
								received = true;
								LogHelper.logInfo("store", "queryProductPacks Return:" + queryResult);
								break;
							}
						}
					}
					i++;
				} while (i < 3);

				// After three failed attempts queryResult may still hold text such as "fail", so
				// the received flag decides whether to parse.
				if (received) {
					StoreResponseParser s = new StoreResponseParser();
					cl = s.parseProductPacks(ctx, MyLocal.getLanguage(),
							queryResult);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return cl;
	}

	/**
	 * 获取产品价格
	 */
	private static PriceResult fetchProductsPrice(Context ctx) {
		// Mirrors fetchProductPacks but sends the price query and parses the reply into a
		// PriceResult; returns null on the same failures.
		PriceResult pr = null;
		
		// check network is cmwap be not use
		if (NetworkUtil.isNetworkAvailable(ctx) && !NetworkUtil.isCmwapNetwork(ctx)) {
			try {
				Map<String, String> pairs = new HashMap();
				JSONObject pr_tmp = new JSONObject();
				String data = null;

				String op = "queryProductsPrice";
				pr_tmp.put("option", op);
				pr_tmp.put("software", EidRequestBuilder.getSoftwareInfo(ctx).toString());
				SharedPreferences sp = ctx.getSharedPreferences("ect.emessager.serve", 0);
				String date = sp.getString("KQPR_1518", "200001011201");

				pr_tmp.put("updateTime", date);
				pr_tmp.put("localInfo", MyLocal.buildCurrencyParams(ctx, CurrencyMode.MULTIPLE_CURRENCY));
				data = pr_tmp.toString();
				pairs.put("action", AesHelper.encrypt("reqProductsPrice"));
				pairs.put("param", AesHelper.encrypt(data));
				String queryResult = null;
				boolean received = false;
				int i = 0;
				do {
					byte[] responseBody = FormPoster.post(UserAuthStore.getEidInterUrl(ctx), pairs, "UTF-8");
					if (responseBody != null) {
						queryResult = new String(responseBody, "UTF-8");
						if (queryResult.contains("$") && queryResult.contains("%")) {
							queryResult = queryResult.substring(queryResult.toString().indexOf("$") + 1, 
											queryResult.toString().indexOf("%"));
							if (!queryResult.equals("fail")) {
								received = true;
								LogHelper.logInfo("store", "queryProductsPrice Return:" + queryResult);
								break;
							}
						}
					}
					i++;
				} while (i < 3);

				if (received) {
					StoreResponseParser s = new StoreResponseParser();
					MyLocal.getLanguage();
					pr = s.parseProductsPrice(ctx, queryResult);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return pr;
	}

	/**
	 * Requests the user's purchase records and returns the parsed status, or null on no network,
	 * cmwap, three failed attempts or an exception.
	 */
	public static CodeLabel fetchBuyRecord(Context ctx) {
		CodeLabel cl = null;
		
		// check network is cmwap be not use
		if (NetworkUtil.isNetworkAvailable(ctx) && !NetworkUtil.isCmwapNetwork(ctx)) {
			try {
				Map<String, String> pairs = new HashMap();
	
				JSONObject pr = new JSONObject();
				String data = null;
	
				pr.put("option", "queryBuyRecord");
				pr.put("software", EidRequestBuilder.getSoftwareInfo(ctx).toString());
				VipJsonBuilder vjb = new VipJsonBuilder();
				// Unlike the catalogue requests, this one carries the user's identity, a fixed
				// update time and single-currency local info.
				pr.put("uid", VipJsonBuilder.buildUserJson(ctx));
				pr.put("updateTime", "201206061806");
				pr.put("localInfo", MyLocal.buildCurrencyParams(ctx, CurrencyMode.SINGLE_CURRENCY));
				data = pr.toString();
				pairs.put("action", AesHelper.encrypt("reqBuyRecord"));
				pairs.put("param", AesHelper.encrypt(data));
				// The plain JSON is logged before posting; only the posted copy is encrypted.
				EidRequestBuilder.logRequest("reqBuyRecord", "queryBuyRecord", data);
				String queryResult = null;
				boolean received = false;
				int i = 0;
				do {
					byte[] responseBody = FormPoster.post(UserAuthStore.getEidInterUrl(ctx), pairs, "UTF-8");
					if (responseBody != null) {
						queryResult = new String(responseBody, "UTF-8");
						if (queryResult.contains("$") && queryResult.contains("%")) {
							queryResult = queryResult.substring(
									queryResult.toString().indexOf("$") + 1, 
									queryResult.toString().indexOf("%"));
							if (!queryResult.equals("fail")) {
								received = true;
								LogHelper.logInfo("store", "queryBuyRecord Return:" + queryResult);
								break;
							}
						}
					}
					i++;
				} while (i < 3);
	
				if (received) {
					StoreResponseParser s = new StoreResponseParser();
					cl = s.parseQueryResult(ctx, MyLocal.getLanguage(), queryResult);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return cl;
	}
}
