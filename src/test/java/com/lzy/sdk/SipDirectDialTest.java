/*
 * Drives the SDK's SIP direct dial with no screen. VivoSip.initSipCall asks the server for the
 * balance and the SIP account. The test's Handler answers GETSIPACCOUNT_SUCCESS by starting the
 * SIP library with the account now held in Common's statics. Call states arrive as ZHIBO_STR_INFO
 * messages and are recorded, so tests wait for CALL_CONFIRMED and CALL_DISCONNECTED. pjsua and
 * VivoSip keep static state across tests, so the @After method destroys the stack and clears both
 * callbacks. The tests cover a call and its hang-up, an unverified number, a later caller after
 * the SDK was closed, and a call whose handler was collected.
 */
package com.lzy.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.administrator.qindianshequ.StandIns;

import org.junit.After;
import org.junit.Test;
import org.pjsip.pjsua.pjsua;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import standin.server.VoipApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 58: SIP direct dial (no screen calls it; the test's handler plays the caller): the balance, the
 * SIP account, the library loaded (the build's empty libpjsua.so), registration, the call and the hang-up.
 */
public class SipDirectDialTest extends StandIns {

    /**
     * Every message the caller received, each copied.
     */
    private final List<Message> messages = new ArrayList<>();
    /**
     * The obj of each call-state message, in order of arrival.
     */
    private final List<Object> callStates = new ArrayList<>();

    /** The caller: starts the SIP stack with the account it got, records what it is told. */
    private final Handler caller = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message m) {
            // The copy is needed because the looper recycles the Message once handleMessage
            // returns.
            messages.add(Message.obtain(m));
            if (m.what == Common.GETSIPACCOUNT_SUCCESS) {
                // Starts the SIP library with the account read from Common; the test later
                // compares that account with the server's.
                VivoSip.initLib(Common.mIp, Common.mPort, Common.mAccount, Common.mPassWord, this);
            } else if (m.what == Common.ZHIBO_STR_INFO) {
                callStates.add(m.obj);
            }
        }
    };

    /** The SIP stack outlives a screen: the next test must not reach this test's caller. */
    @After
    public void dropTheCaller() {
        pjsua.pjsuaDestroy();
        pjsua.setCallbackObject(null);
        VivoSip.callback = null;
    }

    @Test
    public void directDialReachesTheCall() {
        SDKManager.init(app());
        VivoSip.initSipCall(PHONE, "13900139000", caller);

        waitFor("the call confirmed", () -> callStates.contains(pjsua.CALL_CONFIRMED));
        VoipApi.Account account = server.voip().account(PHONE);
        // Common must hold the server's SIP credentials for PHONE.
        assertEquals(account.sipphone, Common.mAccount);
        assertEquals(account.sippwd, Common.mPassWord);
        assertEquals("127.0.0.1", Common.mIp);
        // The SIP server is this machine, on the standard SIP port 5060.
        assertEquals(5060, Common.mPort);
        assertTrue(Common.isInitZHIBOSDK);
        // Exactly one call is active until the hang-up.
        assertEquals(1, pjsua.getCurrentCallCount());

        VivoSip.hangUp();
        waitFor("the call ended", () -> callStates.contains(pjsua.CALL_DISCONNECTED));
        assertEquals(0, pjsua.getCurrentCallCount());
    }

    @Test
    public void anUnverifiedNumberIsRefused() {
        SDKManager.init(app());
        // "13900139000" is not PHONE; the server refuses it before any SIP account is handed out.
        VivoSip.initSipCall("13900139000", "13800138000", caller);

        waitFor("the refusal", () -> !messages.isEmpty());
        // The refusal is the first and only thing the caller is told.
        assertEquals(Common.USER_NOT_VERIFIED, messages.get(0).what);
        assertEquals("用户未验证", messages.get(0).obj);
        assertFalse(Common.isGetSipAccountOk);
    }

    @Test
    public void aLaterCallerHearsItsOwnCall() {
        SDKManager.init(app());
        VivoSip.initSipCall(PHONE, "13900139000", caller);
        waitFor("the first call confirmed", () -> callStates.contains(pjsua.CALL_CONFIRMED));
        VivoSip.hangUp();
        // Closes the SDK as the first screen's onDestroy would; the later caller must still
        // receive its own call states.
        SDKManager.saveRequestMode(app()); // the first screen's onDestroy closes the SDK

        List<Object> laterStates = new ArrayList<>();
        // A fresh handler; its recorded states must include CALL_CONFIRMED.
        VivoSip.initSipCall(PHONE, "13900139000", recorder(laterStates));
        waitFor("the later call confirmed", () -> laterStates.contains(pjsua.CALL_CONFIRMED));
    }

    @Test
    public void aCallOutlivingItsCallerEndsQuietly() {
        SDKManager.init(app());
        List<Object> states = new ArrayList<>();
        Handler screen = recorder(states);
        WeakReference<Handler> gone = new WeakReference<>(screen);
        VivoSip.initSipCall(PHONE, "13900139000", screen);
        waitFor("the call confirmed", () -> states.contains(pjsua.CALL_CONFIRMED));
        // Drops the only strong reference, so the handler can be collected.
        screen = null; // the screen is closed and its handler collected
        // Runs the garbage collector on each poll until the weak reference clears.
        waitFor("the handler collected", () -> { System.gc(); return gone.get() == null; });

        SDKManager.saveRequestMode(app()); // hangs up and stops the SDK
        idle();
        // Closing the SDK leaves no call and marks the SDK not initialised, even with no handler
        // left to tell.
        assertEquals(0, pjsua.getCurrentCallCount());
        assertFalse(Common.isInitZHIBOSDK);
    }

    /** A caller like the one above, recording its call states in states. */
    private static Handler recorder(final List<Object> states) {
        // Reacts like caller but records only call states into states; each call of recorder
        // returns a new handler.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                if (m.what == Common.GETSIPACCOUNT_SUCCESS) {
                    VivoSip.initLib(Common.mIp, Common.mPort, Common.mAccount, Common.mPassWord, this);
                } else if (m.what == Common.ZHIBO_STR_INFO) {
                    states.add(m.obj);
                }
            }
        };
    }
}
