/*
 * Receives the SIP account reply: code "0" with a non-empty IP stores IP, port, SIP phone and
 * password in Common's static fields and posts GETSIPACCOUNT_SUCCESS; a null reply, any other
 * code, an empty IP or a request failure posts GETSIPACCOUNT_FAILED.
 */
package com.lzy.sdk;

import android.os.Handler;
import android.util.Log;

final class RegisterResponseListener implements OnDataArrivedListener
{
	private final Handler handler;
	
	RegisterResponseListener(Handler handler)
	{
		this.handler=handler;
	}

	@Override
	public void onFailure(Throwable t, String strMsg)
	{
		handler.sendEmptyMessage(Common.GETSIPACCOUNT_FAILED);
	}

	@Override
	public void onDataArrived(Object object)
	{
		// 查看返回结果
		NetCallRegisterModel responseMode = (NetCallRegisterModel) object;
		Log.e("test", String.valueOf(responseMode));
			if(responseMode!=null&&responseMode.getCode().equals("0")&&responseMode.getIp().length() > 0){
					// The fields are filled before the success message is posted, so its receiver
					// can read them.
					Common.mIp = responseMode.getIp();
					Common.mPort = responseMode.getPort();
					Common.mAccount = responseMode.getSipphone();
					Common.mPassWord = responseMode.getSippwd();
					handler.sendEmptyMessage(Common.GETSIPACCOUNT_SUCCESS); //初始化成功
			}else
				handler.sendEmptyMessage(Common.GETSIPACCOUNT_FAILED);
	}

}
