package ect.zalsadex.esecure.common;

/**
 * Character sets accepted by the password fields.
 */
public final class CharSets {

	/**
	 * Characters allowed in a text password: ASCII letters and digits.
	 */
	public static final char[] ACCEPTED_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
			.toCharArray();

	/**
	 * Not instantiable; the set holds 26 + 26 + 10 = 62 characters.
	 */
	private CharSets() {
	}
}
