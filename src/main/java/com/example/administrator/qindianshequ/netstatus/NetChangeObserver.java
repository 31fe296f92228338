/*
 * No-op callbacks for network connect and disconnect events, meant to be overridden.
 */
package com.example.administrator.qindianshequ.netstatus;

public class NetChangeObserver {
    public void onNetConnected(NetUtils.NetType type) {

    }

    public void onNetDisConnect() {
    }
}
