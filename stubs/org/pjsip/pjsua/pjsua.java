/*
 * Stand-in for the pjsua SWIG wrapper (org.pjsip.pjsua.pjsua). The real class drives the native SIP
 * stack libpjsua, which cannot be had here: the build makes an empty libpjsua.so (build/android.sh)
 * for System.loadLibrary("pjsua"), and this class does the work, with no network traffic: registration
 * always succeeds, a call goes through its states (calling, early, confirmed) and a hang-up
 * disconnects it. Callbacks are delivered on the main looper after the calling method returns, as
 * the native stack would call back from its own thread.
 */
package org.pjsip.pjsua;

import android.os.Handler;
import android.os.Looper;

public class pjsua {

    // call states as reported to PjsuaAppCallback.oncallstate
    public static final int CALL_CALLING = 1;
    public static final int CALL_EARLY = 3;
    public static final int CALL_CONFIRMED = 5;
    public static final int CALL_DISCONNECTED = 6;

    private static PjsuaAppCallback callback;
    private static String regAddr = "";
    private static int regPort;
    private static String user = "";
    private static boolean started;
    private static int currentCalls;
    private static int earlyCalls;

    public static synchronized void setCallbackObject(PjsuaAppCallback cb) {
        callback = cb;
    }

    public static synchronized void pjsuaSetRegAddr(String addr, int port) {
        regAddr = addr;
        regPort = port;
    }

    /**
     * The psd argument is ignored and nothing here authenticates, whereas the native stack would
     * use these credentials when registering with the SIP server.
     */
    public static synchronized void pjsuaSetUser(String userName, String psd) {
        user = userName;
    }

    /** Starts the stack and registers the account; 0 = success. */
    public static synchronized int pjsuaStart() {
        started = true;
        final String myAddr = "sip:" + user + "@" + regAddr + ":" + regPort;
        post(new Runnable() {
            @Override
            public void run() {
                PjsuaAppCallback cb = callback;
                if (cb != null) {
                    cb.onStarted(myAddr);
                    cb.onregstate(200, 3600);
                }
            }
        });
        return 0;
    }

    /** Places a call to num: reports CALLING, EARLY and CONFIRMED. */
    public static synchronized void pjsuaMakeCall(String num) {
        currentCalls++;
        earlyCalls++;
        post(new Runnable() {
            @Override
            public void run() {
                report(CALL_CALLING);
                report(CALL_EARLY);
                synchronized (pjsua.class) {
                    if (earlyCalls > 0) {
                        earlyCalls--;
                    }
                }
                report(CALL_CONFIRMED);
            }
        });
    }

    /** Hangs up the calls (all of them, or the last one); reports DISCONNECTED for each. */
    public static synchronized void pjsuaHangup(boolean all) {
        int n = all ? currentCalls : Math.min(currentCalls, 1);
        currentCalls -= n;
        earlyCalls = Math.min(earlyCalls, currentCalls);
        for (int i = 0; i < n; i++) {
            post(new Runnable() {
                @Override
                public void run() {
                    report(CALL_DISCONNECTED);
                }
            });
        }
    }

    /** Stops the stack: drops every call and reports the stop. */
    public static synchronized void pjsuaDestroy() {
        pjsuaHangup(true);
        if (started) {
            started = false;
            post(new Runnable() {
                @Override
                public void run() {
                    PjsuaAppCallback cb = callback;
                    if (cb != null) {
                        cb.onStopped(0);
                    }
                }
            });
        }
    }

    public static synchronized int getCurrentCallCount() {
        return currentCalls;
    }

    public static synchronized int getEarlyCallCount() {
        return earlyCalls;
    }

    private static void report(int state) {
        PjsuaAppCallback cb = callback;
        if (cb != null) {
            cb.oncallstate(state);
        }
    }

    /**
     * When there is no main looper, as in a plain JVM test, the runnable runs at once on the
     * caller's thread, still inside the synchronized method, rather than later from a separate
     * stack thread as libpjsua would call back.
     */
    private static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main != null) {
            new Handler(main).post(r);
        } else {
            r.run();
        }
    }
}
