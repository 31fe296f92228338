/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters,
 * or null if the algorithm or encoding is unavailable.
 */
package com.lzy.sdk;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	// 计算MD5，返回十六进制字符串
	public static String getMD5(String val) {
		String md5str = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] md5Byte = md.digest(val.getBytes("UTF-8"));
			md5str = bytesToHex(md5Byte);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return md5str;
	}
	private static String bytesToHex(byte[] bytes) {
		StringBuilder md5str = new StringBuilder(bytes.length << 1);
		for (byte b : bytes) {
			// Masking turns the signed byte into 0 to 255, and the zero pad keeps two digits per
			// byte: -1 becomes "ff" and 10 becomes "0a".
			int digital = b & 0xFF;
			if (digital < 0x10) {
				md5str.append("0");
			}
			md5str.append(Integer.toHexString(digital));
		}
		return md5str.toString();
	}
}
