package ect.emessager.main.pay.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs an Alipay order string: SHA1withRSA with the PKCS#8 private key given as Base64 text.
 */
public final class RsaSigner {

	public static String sign(String content, String privateKey) throws Exception {
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.decode(privateKey)));
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(key);
		// Content is signed as its UTF-8 bytes, so the verifier must hash the same UTF-8 encoding
		// of the order string.
		signature.update(content.getBytes("UTF-8"));
		return Base64.encode(signature.sign());
	}
}
