/*
 * Holds three lists of strings, query, call and recharge, in public fields with getters and
 * setters. None is initialised, so each stays null until set.
 */
package com.lzy.sdk;

import java.util.List;

public class Domin {
	public List<String> query;
	public List<String> call;
	public List<String> recharge;

	public List<String> getCall() {
		return call;
	}

	public List<String> getQuery() {
		return query;
	}

	public List<String> getRecharge() {
		return recharge;
	}

	public void setCall(List<String> call) {
		this.call = call;
	}

	public void setQuery(List<String> query) {
		this.query = query;
	}

	public void setRecharge(List<String> recharge) {
		this.recharge = recharge;
	}

}
