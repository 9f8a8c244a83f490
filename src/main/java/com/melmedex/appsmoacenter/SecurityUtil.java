package com.melmedex.appsmoacenter;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtil {

	public static byte[] encryptBlowfish(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("Blowfish");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "Blowfish"));
		return cipher.doFinal(text.getBytes("UTF-8"));
	}

	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}
}
