package file.manager.crypt;

import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.SecurePrefs;

/**
 * Builds the header that marks a file as encrypted with a given key.
 */
public final class KeyHelper {

    /**
     * Header for the stored key, or for the fallback stored value if no key
     * is set.
     */
    public static String getStoredKeyHeader() {
	if (!"".equals(PrefsStore.getEncryptedString("ESECURE_KEY_0024", ""))) {
	    return ".SZ.ECT#1#0" + PrefsStore.getEncryptedString("ESECURE_KEY_0024", "") + "/n";
	} else {
	    return ".SZ.ECT#1#0" + SecurePrefs.getString("ESEC10030", "") + "/n";
	}
    }

    /**
     * Same layout as getStoredKeyHeader, so a typed key matches a file written with the stored key
     * when the two keys are equal.
     */
    public static String wrapKey(String key) {
	return ".SZ.ECT#1#0" + key + "/n";
    }
}
