package com.briralor.utils.nnjutils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES for the prepaid-card password on top-up.
 */
public class NNJTripleDESCrypter {

	/**
	 * DESede/ECB/PKCS5Padding of the UTF-8 text, with the first 24 bytes of the UTF-8 key; the
	 * result is Base64 without line breaks. Null if it fails (a key under 24 bytes).
	 */
	public static String encryptThreeDESECB(String text, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede")
					.generateSecret(new DESedeKeySpec(key.getBytes("UTF-8"))));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}
