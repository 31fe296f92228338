/*
 * Holds an account balance and its valid time as strings in public fields, with plain getters and
 * setters.
 */
package com.lzy.sdk;

public class BalanceData {
	
	public String balance;
	
	public String valid_time;

	public String getBalance() {
		return balance;
	}

	public String getValid_time() {
		return valid_time;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setValid_time(String valid_time) {
		this.valid_time = valid_time;
	}
}
