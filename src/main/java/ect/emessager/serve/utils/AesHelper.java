/*
 * Encrypts and decrypts strings with AesCipher, using AES, SHA1PRNG and a built-in key string. Any
 * exception is printed and an empty string is returned instead of being thrown, so callers cannot
 * tell a failure from an empty result.
 */
package ect.emessager.serve.utils;

import ect.zalsadex.esecure.util.AesCipher;

/**
 * 加密助手类.
 */
public final class AesHelper {

	/**
	 * 加密.
	 * @param source 被加密原文
	 * @return 返回加密结果
	 */
	public static String encrypt(String source) {
		// A new cipher is built on each call, so no cipher state is shared between calls or
		// threads.
		AesCipher cipher = new AesCipher("AES", "SHA1PRNG");
		String encryptedAes = "";
		try {
			encryptedAes = cipher.encrypt("AES_KEY_PLACEHOLDER", source);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return encryptedAes;
	}

	/**
	 * 解密.
	 * @param encryptedText 被加密内容
	 * @return 返回解密结果
	 */
	public static String decrypt(String encryptedText) {
		AesCipher cipher = new AesCipher("AES", "SHA1PRNG");
		String decryptedText = "";
		try {
			decryptedText = cipher.decrypt("AES_KEY_PLACEHOLDER", encryptedText);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return decryptedText;
	}
}
