/*
 * Keeps a static language code that is refreshed when the system locale changes. It is set to
 * "zh_CN" only for Chinese in China and to "en_US" for every other locale. That code also decides
 * the currency in buildCurrencyParams, which builds the JSON request parameters.
 */
package ect.emessager.serve.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLocal extends BroadcastReceiver {
	public static String currentLanguage = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		LogHelper.logInfo("local", "MyLocal mReceiver  intent.getAction(): " + intent.getAction());
		// Only locale changes refresh the cached language; any other action is just logged.
		if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
			LogHelper.logInfo("local", "Language:" + Locale.getDefault().getLanguage() + " country:"
					+ Locale.getDefault().getCountry());
			updateLanguage();
		}
	}

	private static void updateLanguage() {
		// Example: language zh with country TW gives "en_US".
		if (Locale.getDefault().getLanguage().equals("zh") && Locale.getDefault().getCountry().equals("CN")) {
			currentLanguage = "zh_CN";
		} else {
			currentLanguage = "en_US";
		}
	}

	public static String getLanguage() {
		// Filled in on first use, so the value is available even if no locale broadcast has been
		// received.
		if (currentLanguage == null) {
			updateLanguage();
		}

		return currentLanguage == null ? "en_US" : currentLanguage;

	}

	public static String buildCurrencyParams(final Context context,
			CurrencyMode currencyMode) throws JSONException {

		JSONObject json = new JSONObject();

		// MULTIPLE_CURRENCY always asks for "CNY_USD"; SINGLE_CURRENCY asks for USD under en_US
		// and CNY otherwise.
		switch (currencyMode) {
		case MULTIPLE_CURRENCY:
			json.put("currencyType", "CNY_USD");
			break;
		case SINGLE_CURRENCY:
			if (getLanguage().equals("en_US")) {
				json.put("currencyType", "USD");
			} else {
				json.put("currencyType", "CNY");
			}
			break;
		}
		json.put("language", MyLocal.getLanguage());

		// timeZone and time are always sent as empty strings.
		json.put("timeZone", "");

		json.put("time", "");
		// The country comes from the resources' configuration, while the language comes from
		// Locale.getDefault. For a zh-CN device with single currency the JSON holds currencyType
		// CNY, language zh_CN and residenceCountry CN.
		Locale locale = context.getResources().getConfiguration().locale;
		String residenceCountry = locale.getCountry();
		json.put("residenceCountry", residenceCountry);

		return json.toString();
	}

}
