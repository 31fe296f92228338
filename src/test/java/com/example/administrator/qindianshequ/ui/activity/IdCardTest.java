/*
 * Covers the resident ID card screens: listing my cards, binding one, viewing and removing one,
 * and applying for a card. The first test keeps the card list's ActivityController so it can move
 * the list through a stop and restart and see it reload after a bind. The second test checks the
 * bind screen's local and server refusals and that a second application is refused. The third test
 * shows that, with no network, a newly created list shows the cards cached by the last online
 * load. Cards and applications are read from the server under user id "1".
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.utils.CaCheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 54: the resident ID card screens (我的 → ID卡管理) — my cards, bind one, its info and removal, apply for one. */
public class IdCardTest extends StandIns {

    @Test
    public void bindsShowsRemovesAndAppliesForCards() {
        mainActivity main = signIn();
        clickText(main, "我的");
        click(main, R.id.person_center_idcard);
        // The controller is kept so the list's lifecycle can be driven again after the bind screen
        // closes.
        ActivityController<idCardManager> screen = Robolectric.buildActivity(idCardManager.class, waitForStart(idCardManager.class)).setup();
        idCardManager manager = screen.get();
        waitFor("my card", () -> texts(manager).contains("10000001"));
        // The load also writes the card list as JSON into the cache for user "1", which the
        // offline test relies on.
        assertTrue(new CaCheUtils(app(), "1").getUserIdCardCache().contains("\"cardNo\":\"10000001\""));

        click(manager, R.id.idcard_bang);
        idcard_bang bind = start(idcard_bang.class, waitForStart(idcard_bang.class));
        type(bind, R.id.idcard_bang_input, "10000002");
        type(bind, R.id.idcard_bang_inputagain, "10000002");
        click(bind, R.id.idcard_bang_send);
        waitFor("bound", () -> "绑定成功".equals(toast()) && bind.isFinishing());
        // The new card is added after the existing one on the server.
        assertEquals(Arrays.asList("10000001", "10000002"), server.services().cards("1"));

        // Returning from the background must reload the list, or the new card would not show.
        screen.pause().stop().restart().start().resume();
        waitFor("both cards", () -> texts(manager).contains("10000002"));

        // Rows are found by their tag, which holds the card number, not by position.
        row(manager, "10000001").performClick();
        idcard_info info = start(idcard_info.class, waitForStart(idcard_info.class));
        // The info screen joins each label and value on separate lines, in this order.
        waitFor("card info", () -> texts(info).contains("10000001\n姓名：\n张三\n手机号：\n13800138000\n小区：\n海岸城花园"));
        click(info, R.id.idcard_remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("removed", () -> "移除成功".equals(toast()) && info.isFinishing());
        assertEquals(Collections.singletonList("10000002"), server.services().cards("1"));

        click(manager, R.id.idcard_shen);
        idcard_shen apply = start(idcard_shen.class, waitForStart(idcard_shen.class));
        // The application screen is prefilled from the profile, with province, city and district
        // joined by "-" and followed by the community.
        waitFor("my details", () -> texts(apply).contains("张三\n手机号：\n13800138000\n小区：\n广东省-深圳市-南山区 海岸城花园\n住址：\n3栋1单元101"));
        click(apply, R.id.idcard_shen_send);
        waitFor("applied", () -> "申请已提交，请等待审核".equals(toast()) && apply.isFinishing());
        // A new application starts in the "审核中" state.
        assertEquals("审核中", server.services().applications("1").get(0).status);
    }

    @Test
    public void refusesMismatchedUnknownOrBoundCardsAndASecondApplication() {
        signIn();
        idcard_bang bind = start(idcard_bang.class);
        type(bind, R.id.idcard_bang_input, "10000002");
        type(bind, R.id.idcard_bang_inputagain, "10000003");
        click(bind, R.id.idcard_bang_send);
        // Two different numbers are refused locally before any request.
        assertEquals("两次输入的卡号不相同！请检查后输入！", toast());
        type(bind, R.id.idcard_bang_input, "");
        type(bind, R.id.idcard_bang_inputagain, "");
        click(bind, R.id.idcard_bang_send);
        // Empty input is refused with its own message, after the mismatch check passes because
        // both fields match.
        assertEquals("请输入ID卡号", toast());
        // One number that does not exist and one that is already bound; each is refused by the
        // server with its own toast.
        for (String[] card : new String[][]{{"99999999", "ID卡不存在"}, {"10000001", "该ID卡已绑定"}}) {
            type(bind, R.id.idcard_bang_input, card[0]);
            type(bind, R.id.idcard_bang_inputagain, card[0]);
            click(bind, R.id.idcard_bang_send);
            waitFor(card[1], () -> card[1].equals(toast()));
        }
        // A refused bind leaves the screen open and the card list unchanged.
        assertFalse(bind.isFinishing());
        assertEquals(Collections.singletonList("10000001"), server.services().cards("1"));

        idcard_shen apply = start(idcard_shen.class);
        click(apply, R.id.idcard_shen_send);
        // The first application is accepted and closes the screen.
        waitFor("first application", () -> apply.isFinishing());
        idcard_shen again = start(idcard_shen.class);
        click(again, R.id.idcard_shen_send);
        // A second application from the same user is refused, and only one is kept.
        waitFor("second refused", () -> "您已提交过申请，请等待审核".equals(toast()));
        assertFalse(again.isFinishing());
        assertEquals(1, server.services().applications("1").size());
    }

    /** The row of this card number in the card list. */
    private static View row(idCardManager manager, String cardNo) {
        // Searches only attached row views, so the wanted card must be on screen; if none matches,
        // an AssertionError fails the test with the card number.
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.idcard_manager_recy);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (cardNo.equals(list.getChildAt(i).getTag())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + cardNo);
    }

    @Test
    public void withoutNetworkTheCachedCardsShow() {
        signIn();
        idCardManager online = start(idCardManager.class);
        waitFor("my card", () -> texts(online).contains("10000001"));

        // the network drops: a screen opened now lists the cards the last load cached
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection for code that asks ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The activity is only created, not started, and the connectivity broadcast then prompts
        // it to show what it has.
        idCardManager offline = Robolectric.buildActivity(idCardManager.class).create().get();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // The one row is the card cached during the online load above.
        assertEquals(1, ((RecyclerView) offline.findViewById(R.id.idcard_manager_recy)).getAdapter().getItemCount());
    }
}
