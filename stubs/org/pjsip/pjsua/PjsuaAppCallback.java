/*
 * Stand-in for PjsuaAppCallback of the pjsua SWIG wrapper (org.pjsip.pjsua), whose native SIP stack
 * (libpjsua) is not available here. The stand-in pjsua class calls these methods; subclasses
 * override the ones they need.
 */
package org.pjsip.pjsua;

public class PjsuaAppCallback {

    /** A call changed state (see pjsua.CALL_*). */
    public void oncallstate(int state) {
    }

    /** Registration finished: SIP status code (200 = registered) and expiry in seconds. */
    public void onregstate(int isreg, int expires) {
    }

    /** The stack started; my_addr is the local SIP address. */
    public void onStarted(String my_addr) {
    }

    /** The stack stopped; 0 = stopped on request. */
    public void onStopped(int callId) {
    }
}
