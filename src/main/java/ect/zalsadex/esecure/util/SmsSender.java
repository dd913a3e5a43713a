package ect.zalsadex.esecure.util;

import android.telephony.SmsManager;

import java.util.ArrayList;

/**
 * Sends a text message through the phone's SMS service, in as many parts as the text needs.
 */
public final class SmsSender {

	private SmsSender() {
	}

	public static void send(String number, String text) {
		SmsManager manager = SmsManager.getDefault();
		ArrayList<String> parts = manager.divideMessage(text);
		manager.sendMultipartTextMessage(number, null, parts, null, null);
	}
}
