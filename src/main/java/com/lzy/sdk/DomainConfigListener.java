/*
 * Applies a domain-configuration reply to SDKManager's static base URLs: only a reply with code
 * "1" is used, each of the call, query and recharge lists must hold at least two entries before
 * one is taken, and a non-empty agent address list is handed to SDKManager.initBestUri.
 */
package com.lzy.sdk;

import android.content.Context;

final class DomainConfigListener implements OnDataArrivedListener {
	private final Context context;

	DomainConfigListener(Context context) {
		this.context = context;
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
	}

	@Override
	public void onDataArrived(Object object) {
		// 查看返回结果
		ExtendDataMode rspData = (ExtendDataMode) object;
		if (rspData == null || !rspData.code.equals("1")) {
			return;
		}
		if (rspData.data != null) {
			if (rspData.data.domin_parsing != null && rspData.data.domin_parsing.call != null && rspData.data.domin_parsing.call.size() >= 2) {
				SDKManager.CALL_BASE_URL = rspData.data.domin_parsing.call.get(1);
			}
		}
		if (rspData.data != null) {
			if (rspData.data.domin_parsing != null && rspData.data.domin_parsing.query != null && rspData.data.domin_parsing.query.size() >= 2) {
				// Query takes index 0 while call and recharge take index 1, under the same
				// two-entry minimum; for a query list [a, b] this sets a.
				SDKManager.QUERY_BASE_URL = rspData.data.domin_parsing.query.get(0);
			}
		}
		if (rspData.data != null ) {
			if (rspData.data.domin_parsing != null && rspData.data.domin_parsing.recharge != null && rspData.data.domin_parsing.recharge.size() >= 2) {
				SDKManager.RECHARGE_BASE_URL = rspData.data.domin_parsing.recharge.get(1);
			}
		}

		//初始化最合适域名
		if(rspData.data!=null&&rspData.data.agent_address!=null&&rspData.data.agent_address.size()>0)
		{
			SDKManager.initBestUri(context,rspData.data.agent_address);
		}
	}

}
