/*
 * Stand-in for the payment SDK's certificate-signing library (an obfuscated jar of its own, not served by
 * any registry), written from its one caller, PayEasePay.certMd5: signs the order text with the merchant's
 * private key from a PKCS#12 store (SHA1withRSA over the GBK bytes, as RsaPayease signs) and gives the
 * signature as one line of Base64 (bouncycastle's encoder, whose DecoderException the caller catches).
 */
package com.welmebex.a.a;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;

import org.bouncycastle.util.encoders.Base64;

public class a_2 {

	public static String a(String data, InputStream pfx, String alias, String storePass, String keyPass)
			throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		store.load(pfx, storePass.toCharArray());
		PrivateKey key = (PrivateKey) store.getKey(alias, keyPass.toCharArray());
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(key);
		signature.update(data.getBytes("GBK"));
		return Base64.toBase64String(signature.sign());
	}
}
