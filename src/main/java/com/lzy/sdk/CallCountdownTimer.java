/*
 * Sixty-second countdown with one-second ticks that restarts itself on finish while
 * Common.mInCallStatu is true or pjsua reports both current and early calls, and otherwise
 * cancels.
 */
package com.lzy.sdk;

import android.os.CountDownTimer;

import org.pjsip.pjsua.pjsua;

final class CallCountdownTimer extends CountDownTimer {

	public CallCountdownTimer()
	{
		  super(60*1000,1000);
	}
	
	@Override
	public void onFinish() {
		// 通话仍在进行时重新计时
		if((Common.mInCallStatu==true)||(pjsua.getCurrentCallCount()>0&&pjsua.getEarlyCallCount()>0))
			try
			{
				this.start();
			}catch (Exception e)
			{
				
			}
		else {
			cancel();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) 
	{
	}
}
