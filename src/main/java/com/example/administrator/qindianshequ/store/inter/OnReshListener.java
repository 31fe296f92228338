/*
 * Callback that WaitBuyHolder calls with an adapter position after a successful cancel or payment.
 */
package com.example.administrator.qindianshequ.store.inter;

public interface OnReshListener {
    void OnResh(int position);
}
