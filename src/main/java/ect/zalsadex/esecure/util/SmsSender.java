package ect.zalsadex.esecure.util;

import android.telephony.SmsManager;
import android.telephony.SmsMessage;

/**
 * Sends a text message through the phone's SMS service, in as many parts as the text needs.
 */
public final class SmsSender {

	private SmsSender() {
	}

	public static void send(String number, String text) {
		SmsManager manager = SmsManager.getDefault();
		// The first element is the number of SMS parts the text needs; a text that needs more than
		// one is split before sending.
		if (SmsMessage.calculateLength(text, false)[0] > 1) {
			manager.sendMultipartTextMessage(number, null, manager.divideMessage(text), null, null);
		} else {
			manager.sendTextMessage(number, null, text, null, null);
		}
	}
}
