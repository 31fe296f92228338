package com.lzy.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.pjsip.pjsua.pjsua;

public class VivoSip {

    static String targetNumber = "";
    static boolean pjsuaStarted = false;
    public static VivoSip$ZhiBoForCallback callback;
    private static String sipAccount = "";
    private static boolean libLoaded = false;
    public static String g_RegisterUrl = "http://203.0.113.10:8881/sipapi/sipapi.php";

    public static void destroySip() {//关闭sdk
        if (Common.isInitZHIBOSDK) {
            Log.e("test", "pjsua.pjsuaDestroy()");
            pjsua.pjsuaDestroy();//关闭sdk
            Common.isInitZHIBOSDK = false;
        }
    }

    public static void getSipAccount(String account, String dstPhoneNum, Handler handler) {//获取sipphone和sippwd
        if (sipAccount.equals(account) && Common.isInitZHIBOSDK) {
            sipAccount = account;
            targetNumber = dstPhoneNum;
            sipMakeCall(dstPhoneNum, handler);
            handler.sendEmptyMessage(1017);
        } else {
            destroySip();
            sipAccount = account;
            targetNumber = dstPhoneNum;
            libLoaded = false;
            SDKUtils.getSipAcount(sipAccount, new RegisterResponseListener(handler));
        }
    }

    public static void sipMakeCall(String num, Handler handler) {//sip直播
        callback = new VivoSip$ZhiBoForCallback(handler);
        pjsua.setCallbackObject(callback);
        pjsua.pjsuaMakeCall(num);
    }

    public static void hangUp() {
        pjsua.pjsuaHangup(true);
    }

    public static void initSipCall(String username, String dr, Handler handler) {//发起sip通话
        //查询余额
        SDKUtils.query_balance(username, new BalanceResponseListener(handler, username, dr));
    }

    public static void initLib(String addr, int port, String userName, String psd, Handler handler) {
        Log.e("test", "addr = " + addr + "  port = " + port + "  userName = " + userName);
        //初始化pjsip
        if (libLoaded == false) {
            try {
                System.loadLibrary("pjsua");
                libLoaded = true;
            } catch (UnsatisfiedLinkError e) {
                Message message = new Message();
                message.obj = "直拨组件初始化失败！";
                message.what = 1017;
                handler.sendMessage(message);
                return;
            }
        }
        Log.e("test", "islibload = " + libLoaded);
        pjsua.pjsuaSetRegAddr(addr, port);//设置要注册到的对象信息
        //设置用户名和密码，向服务器注册获取账户
        pjsua.pjsuaSetUser(userName, psd);//设置sip账号信息
        /**设置回调*/
        if (callback == null) {
            Log.e("test", "init callback");
            callback = new VivoSip$ZhiBoForCallback(handler);
        } else {
            callback.set_ui_handler(handler);
        }

        pjsua.setCallbackObject(callback);

        if (pjsuaStarted == false) {
            int i = pjsua.pjsuaStart();//启动sdk
            pjsuaStarted = true;
            Log.e("test", "pjsuaStart i =" + i);
        }
    }

    public static void loadLib() {
        if (libLoaded == false) {
            try {
                System.loadLibrary("pjsua");
                libLoaded = true;
            } catch (UnsatisfiedLinkError e) {
            }
        }
    }

}
