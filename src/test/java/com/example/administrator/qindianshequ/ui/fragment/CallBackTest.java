/*
 * Exercises the callback call from the call tab. Numbers are entered through pad buttons found by
 * their view tags, and the call goes to the server's VoIP API. Results are read from the screen,
 * from toasts and from the server's call and problem lists. callTab() signs in and selects the
 * second tab; dial() and tap() press pad buttons and run the looper after each one. The tests
 * cover a placed call whose incoming ring closes the screen, an empty number, a refusal for lack
 * of credit, cleaning a picked contact's number, dropping the phone-state listener on destroy, and
 * asking for the contacts permission before picking.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.ui.activity.CallActivity;
import com.example.administrator.qindianshequ.ui.activity.mainActivity;
import com.example.administrator.qindianshequ.widget.TabBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import standin.server.VoipApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 29: a callback call from the call tab, by the dial pad or a picked contact. */
public class CallBackTest extends StandIns {

    @Test
    public void callBackFromTheDialPad() {
        mainActivity main = callTab();
        click(main, R.id.txt_call);
        CallActivity call = start(CallActivity.class, waitForStart(CallActivity.class));
        // Each digit is a separate pad tap.
        dial(call, "13900139000");
        tap(call, "call");

        TextView state = (TextView) call.findViewById(R.id.txt_state);
        // The call request is asynchronous; the state text changes only once the server accepts
        // it.
        waitFor("the call placed", () -> state.getText().toString().equals("拨号成功，稍后请接听来电"));
        assertEquals("13900139000", ((TextView) call.findViewById(R.id.txt_num)).getText().toString());
        // The first recorded call is this one, placed for the signed-in user to the dialled
        // number.
        VoipApi.CallRecord placed = server.voip().calls().get(0);
        assertEquals(PHONE, placed.caller);
        assertEquals("13900139000", placed.called);

        // the callback rings: the screen closes
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing state reported to the screen's phone-state listener closes it; idle() delivers
        // the change.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "02066668888");
        idle();
        assertTrue(call.isFinishing());
    }

    @Test
    public void noNumberOrARefusedCall() {
        signIn();
        CallActivity call = start(CallActivity.class);
        tap(call, "call");
        // With nothing dialled, the number fails the screen's check before any request, so the
        // server records no call.
        assertEquals("请输入正确的手机号码！", toast());
        assertTrue(server.voip().calls().isEmpty());

        // no credit left: the server's message, the panel hidden, the problem reported to the app API
        server.voip().account(PHONE).balance = 0;
        dial(call, "13900139000");
        tap(call, "call");
        // The report is sent asynchronously, so the test waits for it before checking the rest.
        waitFor("the problem report", () -> server.voip().problems().size() == 1);
        assertEquals("余额不足，请充值", toast());
        assertEquals(View.GONE, call.findViewById(R.id.layout_call).getVisibility());
        VoipApi.Report problem = server.voip().problems().get(0);
        assertEquals("13900139000", problem.phone);
        // The reported text is the server's code and message joined by "|".
        assertEquals("2002|余额不足，请充值", problem.text);
        assertTrue(server.voip().calls().isEmpty());
    }

    @Test
    public void aPickedContactsNumberIsCleaned() {
        mainActivity main = callTab();
        click(main, R.id.txt_contact);
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        // The contact button starts a pick, and pickContact answers it.
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Worked number: "+86 139-0013-9000" loses its country prefix, spaces and dashes to become
        // "13900139000".
        pickContact(main, pick, "李四", "+86 139-0013-9000");
        idle();

        // The picked contact opens the dial screen with the cleaned number and the name as extras.
        Intent started = waitForStart(CallActivity.class);
        assertEquals("13900139000", started.getStringExtra("phone"));
        assertEquals("李四", started.getStringExtra("name"));
        CallActivity call = start(CallActivity.class, started);
        assertEquals("13900139000", ((TextView) call.findViewById(R.id.txt_phone_num)).getText().toString());
    }

    /** Signed in, on the call tab. */
    private mainActivity callTab() {
        mainActivity main = signIn();
        ((TabBar) main.findViewById(R.id.navigateTabBar)).getChildAt(1).performClick();
        idle();
        return main;
    }

    private static void dial(Activity a, String number) {
        for (char c : number.toCharArray()) {
            tap(a, String.valueOf(c));
        }
    }

    /** A pad button, by its tag. */
    private static void tap(Activity a, String tag) {
        // Buttons are found by tag: the digits "0" to "9" and "call".
        a.getWindow().getDecorView().findViewWithTag(tag).performClick();
        idle();
    }

    @Test
    public void aClosedDialPadListensToNoCalls() throws Exception {
        signIn();
        // Built through a controller so that its lifecycle can be driven through to destroy.
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class).setup();
        dial(screen.get(), "13900139000");
        tap(screen.get(), "call");
        tap(screen.get(), "call");
        // Both taps must reach the server before the screen is closed.
        waitFor("both calls placed", () -> server.voip().calls().size() == 2);
        screen.pause().stop().destroy();

        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow's private registration map is read by reflection.
        Field listening = ShadowTelephonyManager.class.getDeclaredField("phoneStateRegistrations");
        listening.setAccessible(true);
        // An empty map means the listener the screen registered was removed by destroy.
        assertTrue(((Map<?, ?>) listening.get(shadowOf(tm))).isEmpty());
    }

    @Test
    public void pickingAContactAsksToReadContacts() {
        mainActivity main = callTab();
        shadowOf(app()).denyPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS); // phone state only
        click(main, R.id.txt_contact);
        // This is the last permission request the activity made; null means it asked for none.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull("no permission asked for", asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_CONTACTS));
    }
}
