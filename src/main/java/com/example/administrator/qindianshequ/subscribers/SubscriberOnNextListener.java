/*
 * Callback that the subscribers call with a response whose status is 1.
 */
package com.example.administrator.qindianshequ.subscribers;

/**
 * 接受返回数据
 */

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
