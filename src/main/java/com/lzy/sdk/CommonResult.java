/*
 * Minimal response of a string status code and a message, with no payload.
 */
package com.lzy.sdk;

/**
 * 回拨、短信验证码的返回, code "2000" 为成功
 */
public class CommonResult {

	public String code;

	public String msg;
}
