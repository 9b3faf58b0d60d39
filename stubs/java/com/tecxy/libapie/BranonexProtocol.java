// Stand-in for the native signing library com.tecxy.libapie (not served by any registry): each
// sign is the hex MD5 of a fixed per-method salt plus the input. The real algorithm is not known.
package com.tecxy.libapie;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BranonexProtocol {

	public static String generateDrivingTestSign(Context context, String input) {
		return sign("driving_test:", input);
	}

	public static String generateTokenSign(Context context, String input) {
		return sign("token:", input);
	}

	public static String generateDratetiaSign(Context context, String input) {
		return sign("dratetia:", input);
	}

	private static String sign(String salt, String input) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((salt + input).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
