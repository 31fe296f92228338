/*
 * Public-field response of a string status code and a message only.
 */
package com.lzy.sdk;

/**
 * 充值返回, code "3000" 为成功
 */
public class RechargeMode {

	public String code;

	public String msg;
}
