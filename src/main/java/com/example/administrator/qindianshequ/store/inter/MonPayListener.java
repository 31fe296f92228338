/*
 * Callback that reports a float amount together with an int state code.
 */
package com.example.administrator.qindianshequ.store.inter;

public interface MonPayListener {
    public void getMonPay(float mon,int state);
}
