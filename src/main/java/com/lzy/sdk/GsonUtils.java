/*
 * Parses JSON text into a given class through one shared Gson instance.
 */
package com.lzy.sdk;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class GsonUtils {

	private static final Gson gson = new Gson();

	public static <T> T parseJson(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
}
