/*
 * Adapts async HTTP callbacks to an OnDataArrivedListener, parsing success bodies into the entity
 * class given at construction.
 */
package com.lzy.sdk;

import android.annotation.SuppressLint;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class ResponseHandler<T> extends AsyncHttpResponseHandler {
	private Class<T> mEntityClass;
	private OnDataArrivedListener<T> mDataArrivedListener;

	public ResponseHandler(Class<T> clz) {
		mEntityClass = clz;
	}

	/**
	 * Every failure flips the shared SDKManager.isUseIpOrHost between 1 and 0, in memory only, so
	 * the next SDKManager.post takes the other branch. The listener then gets the body as text, or
	 * "" when there is none.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		//切换一种连接方式
		if(SDKManager.isUseIpOrHost == 1){
			//切换成使用ip连接
			SDKManager.isUseIpOrHost = 0;
		}else if(SDKManager.isUseIpOrHost == 0){
			SDKManager.isUseIpOrHost = 1;
		}


		if (responseBody != null)
			mDataArrivedListener.onFailure(error, new String(responseBody));
		else
			mDataArrivedListener.onFailure(error, "");
	}

	@SuppressLint("NewApi")
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// A null parse result produces no callback, while a parse exception is reported as
		// onDataArrived(null).
		if (mDataArrivedListener != null) {
			try {
				T t = GsonUtils
						.parseJson(new String(responseBody), mEntityClass);
				if (t != null)
					mDataArrivedListener.onDataArrived(t);
			} catch (Exception e) {
				e.printStackTrace();
				mDataArrivedListener.onDataArrived(null);
			}
		}
	}

	public void setOnDataArrivedListener(OnDataArrivedListener<T> l) {
		mDataArrivedListener = l;
	}

}
