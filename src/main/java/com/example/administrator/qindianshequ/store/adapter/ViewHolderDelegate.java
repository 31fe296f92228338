package com.example.administrator.qindianshequ.store.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * des：封装recycleview的基类
 * 参数1： 对应holder显示数据
 * 参数2： 对应的holder
 */

public interface ViewHolderDelegate<T,V>{
    /**
     *
     * @param parent  父布局
     * @param viewType  holder的type
     */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Fills a holder from onCreateViewHolder with one data item. V is that holder's type.
     */
    void onBindViewHolder(V holder,T data);

    /**
     *
     * @param data 对应holder显示数据
     * @return 返回值为具体的type类型
     */
    int getViewType(T data);
}
