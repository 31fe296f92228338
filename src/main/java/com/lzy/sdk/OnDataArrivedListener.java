/*
 * Callback with a success path that carries the typed result and a failure path that carries the
 * cause and a message.
 */
package com.lzy.sdk;

/**
 * 接口返回回调: 解析出的结果(解析失败时为 null), 或请求失败
 */
public interface OnDataArrivedListener<T> {

	void onDataArrived(T t);

	void onFailure(Throwable t, String strMsg);
}
