/*
 * Drives a pjsua-based SIP call through a chain of callbacks: initSipCall queries the balance, and
 * on success getSipAccount either dials at once, when the same account is already registered, or
 * destroys the stack and fetches new SIP credentials. Registration results come back through
 * ZhiBoForCallback, whose onregstate dials the stored targetNumber on code 200. State lives in
 * static fields here and in Common, so a second account or thread overwrites the first.
 */
package com.lzy.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.pjsip.pjsua.PjsuaAppCallback;
import org.pjsip.pjsua.pjsua;

public class VivoSip {

    /**
     * Number dialled once registration succeeds; set by getSipAccount and read in onregstate.
     */
    static String targetNumber = "";
    /**
     * Guards pjsuaStart; onregstate sets it back to false after each registration result.
     */
    static boolean pjsuaStarted = false;
    public static ZhiBoForCallback callback;
    /**
     * Account the current stack was set up for, compared in getSipAccount to decide whether it can
     * be reused.
     */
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
        // Reuse needs both the same account and a successful registration; a new account or a
        // failed registration takes the else branch.
        if (sipAccount.equals(account) && Common.isInitZHIBOSDK) {
            sipAccount = account;
            targetNumber = dstPhoneNum;
            sipMakeCall(dstPhoneNum, handler);
            handler.sendEmptyMessage(Common.DISMISS_DIALOG);
        } else {
            // The old stack is torn down before new credentials are requested, and libLoaded is
            // cleared so initLib loads the library again.
            destroySip();
            sipAccount = account;
            targetNumber = dstPhoneNum;
            libLoaded = false;
            SDKUtils.getSipAcount(sipAccount, new RegisterResponseListener(handler));
        }
    }

    public static void sipMakeCall(String num, Handler handler) {//sip直播
        callback = new ZhiBoForCallback(handler);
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
                message.what = Common.DISMISS_DIALOG;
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
            callback = new ZhiBoForCallback(handler);
        } else {
            // An existing callback is kept and only given the new handler.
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
        // Same loading as initLib, but a failure is ignored and libLoaded stays false.
        if (libLoaded == false) {
            try {
                System.loadLibrary("pjsua");
                libLoaded = true;
            } catch (UnsatisfiedLinkError e) {
            }
        }
    }

    /**
     * Forwards pjsua events to a UI handler held weakly, so once the handler is collected its
     * events are dropped.
     */
    public static class ZhiBoForCallback extends PjsuaAppCallback{

        private WeakReference<Handler> handlerRef;

        public ZhiBoForCallback(Handler ui_handler)
        {
            this.set_ui_handler(ui_handler);
        }

        @Override
        public void oncallstate(int state) {
            Log.e("test", "oncallstate");
            Handler handler = handlerRef.get();
            if(handler!=null)
                Message.obtain(handler, Common.ZHIBO_STR_INFO, state).sendToTarget();
        }

        @Override
        public void onregstate(int isreg,int expires) {
            VivoSip.pjsuaStarted=false;
            final Handler handler = handlerRef.get();
            Log.e("test", "isreg = "+isreg+"  regcode = "+expires);
            // Any code other than 200 marks the SDK uninitialised and asks the handler to restart
            // after 100 ms.
            if(isreg!=200)
            {
                Common.isInitZHIBOSDK=false;
                if(handler!=null)
                    handler.sendMessageDelayed(Message.obtain(handler,Common.ZHIBO_CLI_RESTART), 100); //初始化失败

            }
            else
            {
                Common.isInitZHIBOSDK=true;
                Log.e("test", "mTargetNum="+VivoSip.targetNumber);
                VivoSip.sipMakeCall(VivoSip.targetNumber,handler);
            }

        }

        @Override
        public void onStarted(String my_addr) {
            Log.e("test", "onStarted");
        }

        @Override
        public void onStopped(int callId) {
            Log.e("test", "onStopped");
            Handler handler = handlerRef.get();
            if(handler==null)
                return;
            // A non-zero callId schedules a restart and zero schedules a stop, both after 100 ms.
            if(callId!=0)
            {
                handler.sendMessageDelayed(Message.obtain(handler,Common.ZHIBO_CLI_RESTART), 100);
            }
            else
            {
                handler.sendMessageDelayed(Message.obtain(handler,Common.ZHIBO_CLI_STOP), 100);
            }
        }

        public void set_ui_handler(Handler ui_handler) {
            handlerRef = new WeakReference<Handler>(ui_handler);
        }
    }
}
