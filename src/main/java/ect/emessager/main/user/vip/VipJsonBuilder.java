/*
 * Builds JSON request bodies for VIP calls: one holds the user's credentials from UserAuthStore,
 * the other an activation request. Each builder catches its own exceptions and returns whatever
 * object it had built so far.
 */
package ect.emessager.main.user.vip;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ect.emessager.main.user.UserAuthStore;

/**
 * VIP发送的对象转化为Json
 * 
 * 
 */
public final class VipJsonBuilder {
	private Gson gson = null;

	public VipJsonBuilder() {
		if (gson == null) {
			gson = new Gson();
		}
	}

	/**
	 * 把用户登录信息转化为Json
	 * 
	 * @param context
	 * @return
	 */
	public static String buildUserJson(Context context) {
		// Reading the eid may run EidManager.syncEid. If a put throws, the partly filled object is
		// still returned, for example {} when the first put fails.
		JSONObject jsonUser = new JSONObject();
		try {
			jsonUser.put("eid", UserAuthStore.getEidOrLogin(context));
			jsonUser.put("pwd", UserAuthStore.getPwd(context));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonUser.toString();
	}

	/**
	 * 转化为JsonArray
	 * 
	 * @return
	 */

	public final String toJsonArray() {

		JSONArray jsonArray = new JSONArray();
		try {
			String jsonString = gson.toJson((Object) null);
			jsonArray.put(new JSONObject(jsonString));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonArray.toString();
	}

	/**
	 * 转化vip激活需要发送的JSONObject
	 * 
	 * @param payType
	 * @param activeCode
	 * @return
	 */
	public static String buildActiveJson(String payType, String activeCode) {

		// Produces {"payType":…,"activeCode":…}. A null argument leaves its key out, because
		// org.json's put removes the key for a null value.
		JSONObject jsonActive = new JSONObject();

		try {
			jsonActive.put("payType", payType);
			jsonActive.put("activeCode", activeCode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonActive.toString();

	}
}
