/*
 * Turns a balance-query reply into the next step of a call: code "4000" moves on to
 * VivoSip.getSipAccount with the stored account and number, "-2009" posts USER_NOT_VERIFIED with
 * the server message, and any other code, a null reply or a request failure posts DISMISS_DIALOG
 * to the handler.
 */
package com.lzy.sdk;

import android.os.Handler;
import android.os.Message;

final class BalanceResponseListener implements OnDataArrivedListener {
	private final Handler handler;
	private final String account;
	private final String targetNumber;

	/**
	 * The account and target number are kept only to be forwarded on success.
	 */
	BalanceResponseListener(Handler handler, String account, String targetNumber) {
		this.handler = handler;
		this.account = account;
		this.targetNumber = targetNumber;
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Message message = new Message();
		message.obj = "请求失败！";
		message.what = Common.DISMISS_DIALOG; // 初始化失败
		handler.sendMessage(message);
	}

	@Override
	public void onDataArrived(Object object) {
		// 查看返回结果
		BalanceMode mode = (BalanceMode) object;
		if (mode != null) {
			if (mode.code.equals("4000")) {
				//初始化lib
				VivoSip.getSipAccount(account, targetNumber, handler);

			} else if (mode.code.equals("-2009")) {
				Message m = new Message();
				m.obj = mode.msg;
				m.what = Common.USER_NOT_VERIFIED;
				handler.sendMessage(m);
			} else {
				Message message = new Message();
				message.obj = mode.msg;
				message.what = Common.DISMISS_DIALOG; // 初始化失败
				handler.sendMessage(message);
			}
		} else {
			Message message = new Message();
			message.obj = "请求失败！";
			message.what = Common.DISMISS_DIALOG; // 初始化失败
			handler.sendMessage(message);
		}
	}

}
