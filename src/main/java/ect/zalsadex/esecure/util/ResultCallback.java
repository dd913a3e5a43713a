package ect.zalsadex.esecure.util;

/**
 * Receives the text that a device lookup of {@link AlarmController} ends with, such as the position.
 */
public interface ResultCallback {
	void onResult(String result);
}
