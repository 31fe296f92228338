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

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		//切换一种连接方式
		if(SDKManager.isUseIpOrHost == 1){
			//切换成使用ip连接
			SDKManager.isUseIpOrHost = 0;
		}else if(SDKManager.isUseIpOrHost == 0){
			SDKManager.isUseIpOrHost = 1;
		}


		if (arg2 != null)
			mDataArrivedListener.onFailure(arg3, new String(arg2));
		else
			mDataArrivedListener.onFailure(arg3, "");
	}

	@SuppressLint("NewApi")
	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		if (mDataArrivedListener != null) {
			try {
				T t = (T) GsonUtils
						.parseJson(new String(arg2), mEntityClass);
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
