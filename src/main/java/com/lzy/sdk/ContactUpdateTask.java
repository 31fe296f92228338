/*
 * Rewrites the callback-line contacts when a newer version arrives: contacts under the line name
 * are deleted even when no numbers are given, the numbers are batch-added, and the version is
 * stored only when the add count is non-zero, so a failed or empty add leaves the old version and
 * a later run tries again.
 */
package com.lzy.sdk;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.TextUtils;

final class ContactUpdateTask implements Runnable {
	private final Context context;
	private final String[] numbers;
	private final int version;

	ContactUpdateTask(int version, Context context, String[] numbers) {
		this.version = version;
		this.context = context;
		this.numbers = numbers;
	}

	@Override
	public final void run() {
		if (version > SDKManager.iCallbackNumberVer) {
			String name = SDKManager.BACK_LINE_NAME;
			if (TextUtils.isEmpty(name)) {
				// Fallback contact name used when SDKManager.BACK_LINE_NAME is empty.
				name = "语音回拨专线";
			}
			MobileUtil.deleteContact(context, name);
			if (numbers != null && numbers.length > 0) {
				int added = 0;
				try {
					added = MobileUtil.batchAddContact(context, numbers, name);
					if (added != 0) {
						SDKManager.iCallbackNumberVer = version;
						SDKManager.saveBackLineVersion(context);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (OperationApplicationException e) {
					e.printStackTrace();
				}
			}

		}
	}
}
