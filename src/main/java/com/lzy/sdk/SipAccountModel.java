/*
 * Plain holder for a SIP account's phone, password, server ip and port, with getters, setters and
 * a toString listing every field.
 */
package com.lzy.sdk;

public class SipAccountModel {
	private String sipphone = null;
	private String sippwd = null;
	private String ip = null;
	/**
	 * port reads 0, and the strings null, until their setters run.
	 */
	private int port;

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String getSipphone() {
		return sipphone;
	}

	public String getSippwd() {
		return sippwd;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setSipphone(String sipphone) {
		this.sipphone = sipphone;
	}

	public void setSippwd(String sippwd) {
		this.sippwd = sippwd;
	}

	@Override
	public String toString() {
		return "{  , sipphone ="+sipphone+" ," +
				"sippwd = "+sippwd +" ,ip = "+""+ip+" ,port = "+port+"}";
	}
}
