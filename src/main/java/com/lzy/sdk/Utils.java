/*
 * Hands the hashing of a signing string to MD5.getMD5 through one static method.
 */
package com.lzy.sdk;

/**
 * 接口签名工具
 */
public class Utils {

	// 签名串的 MD5, 32 位小写十六进制
	public static String getMD5ForMiMiCall(String unsign) {
		return MD5.getMD5(unsign);
	}
}
