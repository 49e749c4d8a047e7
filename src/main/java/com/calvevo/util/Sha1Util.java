/*
 * Returns the SHA-1 of a string's UTF-8 bytes as 40 lowercase hex digits, two per byte, or an
 * empty string if any exception occurs, null input included.
 */
package com.calvevo.util;

import java.security.MessageDigest;

public class Sha1Util {

	public static String sha1Hex(String str) {
		String msg = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			digest.update(str.getBytes("UTF-8"));
			byte[] messageDigest = digest.digest();
			for (int i = 0; i < messageDigest.length; i++) {
				msg += Integer.toHexString((messageDigest[i] & 0xFF)
						| 0xffffff00).substring(6);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return msg;
	}

}
