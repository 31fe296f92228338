/*
 * Adds a string status code, read through a getter, to the fields inherited from SipAccountModel.
 */
package com.lzy.sdk;

/**
 * 获取 sip 账号的返回: sip 账号加 code, "0" 为成功
 */
public class NetCallRegisterModel extends SipAccountModel {

	private String code;

	public String getCode() {
		return code;
	}
}
