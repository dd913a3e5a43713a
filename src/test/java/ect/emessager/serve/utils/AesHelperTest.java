/*
 * Checks that AesHelper.encrypt gives uppercase hex, different from the input, that decrypt turns
 * back into the input; that EncryptionHelper round-trips as well; and that decrypt gives an empty
 * string for input it cannot turn back.
 */
package ect.emessager.serve.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesHelperTest {

	@Test
	public void encryptedTextIsHexAndDecryptsBack() {
		String secret = "user@example.org:pa55";
		String encrypted = AesHelper.encrypt(secret);
		assertNotEquals(secret, encrypted);
		assertEquals(true, encrypted.matches("[0-9A-F]+"));
		assertEquals(secret, AesHelper.decrypt(encrypted));
		assertEquals(secret, EncryptionHelper.decrypt(EncryptionHelper.encrypt(secret)));
	}

	@Test
	public void undecryptableInputGivesEmptyText() {
		assertEquals("", AesHelper.decrypt("not hex at all"));
		// Well-formed hex that still fails to decrypt must also give empty text, not only input
		// that isn't hex at all.
		assertEquals("", AesHelper.decrypt("0A1B"));
	}
}
