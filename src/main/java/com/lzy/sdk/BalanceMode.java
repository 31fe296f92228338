/*
 * Public-field response holder; the code is a string, so it is compared as text.
 */
package com.lzy.sdk;

/**
 * 余额查询返回, code "4000" 为成功, "-2009" 为用户未验证
 */
public class BalanceMode {

	public String code;

	public String msg;

	public BalanceData data;
}
