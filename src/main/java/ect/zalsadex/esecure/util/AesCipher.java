/*
 * Encrypts and decrypts strings with a javax.crypto Cipher whose 16-byte key is picked out of a
 * caller-supplied string by the fixed keyOrder table. Ciphertext travels as upper-case hex.
 * encrypt and decrypt each derive the key again from the string passed to that call, so both calls
 * must get the same key string. The algorithm string from the constructor is used both as the key
 * algorithm name and as the Cipher transformation.
 */
package ect.zalsadex.esecure.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric cipher with a key derived from a string by a fixed byte order.
 */
public final class AesCipher {
    // These attributes are private because no one outside should change them
    // after the object is created.
    private String key;       // key
    private String algorithm; // encryptor/decryptor
    /**
     * Key length in bits. deriveKey reads one keyOrder entry per key byte, so keyOrder needs at
     * least keySize / 8 entries.
     */
    private int keySize;

    /**
     * Byte positions into the key string, one for each byte of the derived key.
     */
    private byte[] keyOrder;
    
    public AesCipher(final String aAlgorithm, final String aKey) {
        algorithm = aAlgorithm;
        key = aKey;
        keySize = 128;

        keyOrder = new byte[] {
                77, 117, 20, 34, 84, 15, 41, 68, 8, 105, 31, 16, 0, 13, 13, 44
        };
    }

    // get the order by the Key
    private byte[] deriveKey(String aKey) {
        // 128 / 8 gives a 16-byte key.
        byte[] bytes = new byte[keySize / 8];
        // getBytes uses the platform default charset. Multi-byte characters therefore shift the
        // byte positions that keyOrder indexes.
        byte[] original = aKey.getBytes();
        int len16 = original.length;

        for (int i = 0; i < bytes.length; i++) {
            // Positions past the end of the key bytes are filled with 'C', so a short key still
            // yields a full-length key. For example, with a 5-byte key, every order value of 5 or
            // more becomes 'C'.
            if (keyOrder[i] >= len16) {
                bytes[i] = 'C';
            } else {
                bytes[i] = original[keyOrder[i]];
            }
        }
        return bytes;
    }

    // Encrypt by the Key
    public final String encrypt(final String aKey, final String aMessage) 
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] reRaw = deriveKey(aKey);
        byte[] bytes = aMessage.getBytes();
        // The same algorithm string must be valid both as a key algorithm and as a Cipher
        // transformation.
        SecretKeySpec skeySpec = new SecretKeySpec(reRaw, algorithm);
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(bytes);

        // Hex keeps the ciphertext printable, and decrypt parses it back two characters at a time.
        return toHex(encrypted);
    }

    // Decrypt by the Key
    public final String decrypt(final String aKey, final String aMessage) 
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] reRaw = deriveKey(aKey);
        // Two hex characters make one byte, and integer division drops a trailing odd character.
        // For example, "A1F" gives one byte.
        byte[] bytes = new byte[aMessage.length() / 2];
        String temp;
        int temp2;

        // translate String to byte[]
        for (int i = 0; i < bytes.length; i++) {
            temp = aMessage.substring(i * 2, i * 2 + 2);
            // Base-16 parsing yields 0 to 255, and the byte cast wraps 128 to 255 to negative
            // values, so "FF" gives 255, then -1. A non-hex pair throws NumberFormatException.
            temp2 = Integer.valueOf(temp, 16);
            bytes[i] = (byte) temp2;
        }

        SecretKeySpec skeySpec = new SecretKeySpec(reRaw, algorithm);
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(bytes);

        // Decoded with the platform default charset, the same one encrypt used for getBytes.
        return new String(decrypted);
    }

    // Convert bytes to an upper-case hex string
    private static String toHex(byte[] buf) {
        if (buf != null) {
            final String digits = "0123456789ABCDEF";
            StringBuffer strbuf = new StringBuffer(buf.length * 2);
            int i;

            for (i = 0; i < buf.length; i++) {
                // Writes the high nibble, then the low one. The 0x0f mask removes the sign
                // extension of negative bytes, so -1 prints as "FF", not a negative index.
                strbuf.append(digits.charAt((buf[i] >> 4) & 0x0f)).append(
                        digits.charAt(buf[i] & 0x0f));
            }

            return strbuf.toString();
        } else {
            // A null buffer gives an empty string instead of an exception.
            return "";
        }
    }
}
