/*
 * Encrypts and decrypts strings with AesCipher, using AES, SHA1PRNG and a built-in key string.
 * Failures yield an empty string rather than an exception. It also holds public switches, the SDK
 * level read at class load, and a method name string. Two precompiled patterns match digit runs
 * and plus-prefixed numbers.
 */
package ect.emessager.serve.utils;

import android.os.Build;
import ect.zalsadex.esecure.util.AesCipher;

import java.util.regex.Pattern;

/**
 * Encryption
 */
public final class EncryptionHelper {
    public static boolean debugEnabled = false;

    public static boolean verboseEnabled = false;

    /**
     * Read once when the class loads.
     */
    public static int sdkInt = Build.VERSION.SDK_INT;
    
    public static String mailAutoDownMethod = "getMailAutoDownURL";

    /**
     * Matches a run of two or more digits, e.g. "42" but not "7".
     */
    private static Pattern digitsPattern = Pattern.compile("\\d\\d+");

    /**
     * Matches a plus sign followed by any number of digits, including none: "+86" and a lone "+"
     * both match.
     */
    private static Pattern plusSignPattern = Pattern.compile("\\+[0-9]*");

    /**
     * encryption.
     * 
     * @param source
     *            source string
     * @return encrypted source string
     */
    public static String encrypt(final String source) {
        // Built on each call; any exception is printed and an empty string returned.
        AesCipher cipher = new AesCipher("AES", "SHA1PRNG");
        String encryptedAes = "";
        try {
            encryptedAes = cipher.encrypt("AES_KEY_PLACEHOLDER", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedAes;
    }

    /**
     * decrypt.
     * 
     * @param encryptedText
     *            encrypted source string
     * @return decrypted string
     */
    public static String decrypt(final String encryptedText) {
        AesCipher cipher = new AesCipher("AES", "SHA1PRNG");
        String decryptedText = "";
        try {
            decryptedText = cipher.decrypt("AES_KEY_PLACEHOLDER", encryptedText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedText;
    }

}
