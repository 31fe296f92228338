/*
 * Response holder exposing a string status code and a LineMode payload through getters only.
 */
package com.lzy.sdk;

/**
 * 回拨专线号码返回, code "1" 为成功
 */
public class BackLineMode {

	private String code;

	private LineMode data;

	public String getCode() {
		return code;
	}

	public LineMode getData() {
		return data;
	}
}
