/*
 * Pairs a phone string with a version string in public fields, with plain getters and setters.
 */
package com.lzy.sdk;

public class LineMode {
	
	public String phone;
	
	public String version;

	public String getPhone() {
		return phone;
	}

	public String getVersion() {
		return version;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	
}
