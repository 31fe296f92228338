package com.lzy.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.pjsip.pjsua.PjsuaAppCallback;

public class VivoSip$ZhiBoForCallback extends PjsuaAppCallback{
	
	private WeakReference<Handler> handlerRef;
	
	public VivoSip$ZhiBoForCallback(Handler ui_handler)
	{
		this.set_ui_handler(ui_handler);
	}

	@Override
	public void oncallstate(int state) {
		Log.e("test", "oncallstate");
		Handler handler = handlerRef.get();
		if(handler!=null)
			Message.obtain(handler, 1012, state).sendToTarget();
	}
	
	@Override
	public void onregstate(int isreg,int expires) {
		VivoSip.pjsuaStarted=false;
		final Handler handler = handlerRef.get();
		Log.e("test", "isreg = "+isreg+"  regcode = "+expires);
		if(isreg!=200)
		{
			Common.isInitZHIBOSDK=false;
			if(handler!=null)
				handler.sendMessageDelayed(Message.obtain(handler,1015), 100); //初始化失败
			
		}
		else
		{
			Common.isInitZHIBOSDK=true;
			Log.e("test", "mTargetNum="+VivoSip.targetNumber);
			VivoSip.sipMakeCall(VivoSip.targetNumber,handler);
		}

	}

	@Override
	public void onStarted(String my_addr) {
		Log.e("test", "onStarted");
		Handler handler = handlerRef.get();
	}

	@Override
	public void onStopped(int callId) {
		Log.e("test", "onStopped");
		Handler handler = handlerRef.get();
		if(handler==null)
			return;
		if(callId!=0)
		{
			handler.sendMessageDelayed(Message.obtain(handler,1015), 100);
		}
		else
		{
			handler.sendMessageDelayed(Message.obtain(handler,1014), 100);
		}
	}	
	
	public void set_ui_handler(Handler ui_handler) {
		handlerRef = new WeakReference<Handler>(ui_handler);
	}
}
