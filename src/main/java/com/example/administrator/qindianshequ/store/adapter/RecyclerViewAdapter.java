/*
 * Generic RecyclerView adapter that owns only the item list and hands view types, holder creation
 * and binding to one ViewHolderDelegate. The delegate must be set before the list shows any item,
 * since every callback goes through it.
 */
package com.example.administrator.qindianshequ.store.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的RecyclerView适配器：建holder、绑数据、区分类型都交给 ViewHolderDelegate
 * 参数1：数据类型  参数2：对应的holder
 */
public class RecyclerViewAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> mListItems = new ArrayList<>();
    private ViewHolderDelegate<T, V> mViewHolderDelegate;

    public void setViewHolderDelegate(ViewHolderDelegate<T, V> viewHolderDelegate) {
        mViewHolderDelegate = viewHolderDelegate;
    }

    /**
     * 直接使用传入的列表，之后对它的修改在 notifyDataSetChanged 后显示
     */
    public void setmListItems(List<T> listItems) {
        // A null list gives a count of zero.
        mListItems = listItems;
    }

    public List<T> getmListItems() {
        return mListItems;
    }

    public void deleteItem(int position) {
        // Out-of-range positions are ignored. notifyItemRemoved lets later rows shift up with
        // animation instead of a full rebind.
        if (position >= 0 && position < mListItems.size()) {
            mListItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mViewHolderDelegate.getViewType(mListItems.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mViewHolderDelegate.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because holders come from the delegate's own onCreateViewHolder.
        mViewHolderDelegate.onBindViewHolder((V) holder, mListItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mListItems == null ? 0 : mListItems.size();
    }
}
