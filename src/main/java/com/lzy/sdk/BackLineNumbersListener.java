/*
 * Handles the reply to a callback-line request: only when the code is "1" and both a phone list
 * and a version are present are the comma-split numbers and the parsed version passed to
 * SDKManager.updateCallBackNumbers; failures are ignored.
 */
package com.lzy.sdk;

import android.content.Context;
import android.text.TextUtils;

final class BackLineNumbersListener implements OnDataArrivedListener {
	private final Context context;

	BackLineNumbersListener(Context context) {
		this.context = context;
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
	}

	@Override
	public void onDataArrived(Object object) {
		//查看返回结果
		BackLineMode rspData = (BackLineMode) object;
		if (rspData != null && rspData.getCode().equals("1") && rspData.getData() != null && !TextUtils.isEmpty(rspData.getData().getPhone()) && !TextUtils.isEmpty(rspData.getData().getVersion())) {
			String[] numbers = rspData.getData().getPhone().trim().split(",");
			// A non-numeric version makes parseInt throw here, so no update is made.
			int version = Integer.parseInt(rspData.getData().getVersion());
			SDKManager.updateCallBackNumbers(context, version, numbers);
		}
	}

}
