/*
 * A RecyclerView holder that only wraps the given item view, binding nothing and keeping no
 * fields.
 */
package com.example.administrator.qindianshequ.store.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BackHolder extends RecyclerView.ViewHolder {

    public BackHolder(View itemView) {
        super(itemView);
    }
}
