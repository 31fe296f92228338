/*
 * Drives the neighbour screens from the message tab: a list of four community neighbours, the
 * search popup, one neighbour's profile with follow, block and chat buttons, and the followed list
 * reached from the title bar. Follow and block state is checked on the server by user id, with 1
 * the signed-in user and 101 the first listed neighbour. The followed list is reopened through
 * concern after each change. Other tests load thirty neighbours in pages of twenty, and open an
 * unknown user's profile, whose chat button must start nothing.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.ConversationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 50: neighbours of the community, searching them, following and blocking one, a private chat. */
public class NeighboursTest extends StandIns {

    @Test
    public void followAndBlockANeighbourThenChat() {
        mainActivity main = signIn();
        ((ViewGroup) main.findViewById(R.id.navigateTabBar)).getChildAt(2).performClick(); // 我的消息
        idle();
        click(main, R.id.neighborhood_neighbor);
        myNeighbor neighbours = start(myNeighbor.class, waitForStart(myNeighbor.class));
        // The header counts four neighbours, and 刘奶奶 must be absent from the list.
        waitFor("neighbours", () -> texts(neighbours).contains("本小区邻居（4）"));
        RecyclerView list = (RecyclerView) neighbours.findViewById(R.id.mynerghbor_recy);
        // The rows are awaited separately from the header count before children are read.
        waitFor("rows", () -> list.getChildCount() == 4);
        waitFor("avatar", () -> ((ImageView) list.getChildAt(0).findViewById(R.id.myneighbor_userimg)).getDrawable() != null);
        String shown = texts(neighbours);
        assertTrue(shown, shown.contains("张阿姨") && shown.contains("陈先生") && !shown.contains("刘奶奶"));

        click(neighbours, R.id.mynerghbor_search);
        View search = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.searchBar_edt)).setText("王");
        ((EditText) search.findViewById(R.id.searchBar_edt)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.searchBar_reason);
        // Only one neighbour matches 王; the result adapter's count shows it.
        waitFor("search result", () -> found.getAdapter().getItemCount() == 1);
        shadowOf(app()).getLatestPopupWindow().dismiss();

        list.getChildAt(0).performClick(); // 张阿姨
        idle();
        nerghbor_info info = start(nerghbor_info.class, waitForStart(nerghbor_info.class));
        waitFor("profile", () -> texts(info).contains("张阿姨"));
        assertTrue(texts(info).contains("海岸城花园") && texts(info).contains("广场舞  养花"));

        click(info, R.id.nerghbor_info_fouces);
        waitFor("followed", () -> server.neighbours().following("1").contains("101"));
        // 王老师 is already followed, so following 张阿姨 makes two nicks in list order.
        assertEquals(Arrays.asList("王老师", "张阿姨"), concern(neighbours));

        // The block button toggles: the first click adds 101 to the blocked set, the second
        // empties the set again.
        click(info, R.id.nerghbor_info_shield);
        waitFor("blocked", () -> server.neighbours().blocking("1").contains("101"));
        click(info, R.id.nerghbor_info_shield);
        waitFor("unblocked", () -> server.neighbours().blocking("1").isEmpty());

        click(info, R.id.nerghbor_info_fouces);
        waitFor("unfollowed", () -> !server.neighbours().following("1").contains("101"));
        assertEquals(Collections.singletonList("王老师"), concern(neighbours));

        click(info, R.id.nerghbor_info_chat);
        ConversationActivity chat = start(ConversationActivity.class, waitForStart(ConversationActivity.class));
        // The conversation's text must begin with the neighbour's nick on its own line.
        assertTrue(texts(chat).startsWith("张阿姨\n"));

        list.getChildAt(1).performClick(); // 李师傅, in my 海岸城篮球群
        idle();
        nerghbor_info member = start(nerghbor_info.class, waitForStart(nerghbor_info.class));
        // The group count field is read directly; 1 is the basketball group this neighbour shares
        // with the user.
        waitFor("his groups", () -> "1".equals(member.nerghborInfoGroupnum.getText().toString()));
    }

    @Test
    public void thirtyNeighboursComeInTwoPages() {
        // i from 10 to 35 adds 26 users, and with the four existing neighbours the header must
        // count thirty.
        for (int i = 10; i < 36; i++) {
            server.state().addUser("139000000" + i, "123456", 1);
        }
        signIn();
        myNeighbor neighbours = start(myNeighbor.class);
        RecyclerView list = (RecyclerView) neighbours.findViewById(R.id.mynerghbor_recy);
        // The first page holds twenty rows.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        assertTrue(texts(neighbours).contains("本小区邻居（30）"));
        // Scrolling far past the end loads the next page, which brings the count to thirty.
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 30);
        // The latest dialog is kept so that a new loading dialog opened by another scroll would
        // show up as a different instance.
        Dialog loading = ShadowDialog.getLatestDialog();
        list.scrollBy(0, 100000);
        idle();
        assertSame("no page after the last", loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noChatWithoutTheProfile() {
        signIn();
        // 999 is an id the server does not know, so the profile fails to load.
        nerghbor_info info = start(nerghbor_info.class, new Intent(app(), nerghbor_info.class).putExtra("userid", "999"));
        waitFor("no such user", () -> "用户不存在".equals(toast()));
        click(info, R.id.nerghbor_info_chat);
        // The chat button must start no activity when the profile never loaded.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Opens "我关注的" from the neighbours' title bar; the nicks it lists. */
    private static List<String> concern(myNeighbor neighbours) {
        tap(neighbours, "我关注的");
        myConcern concern = start(myConcern.class, waitForStart(myConcern.class));
        RecyclerView rows = (RecyclerView) concern.findViewById(R.id.myconcern_recy);
        // This waits for at least one row, so it cannot be used when nobody is followed.
        waitFor("followed neighbours", () -> rows.getChildCount() > 0);
        List<String> nicks = new ArrayList<>();
        // Only laid-out children are read, so every followed neighbour must fit on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            nicks.add(((TextView) rows.getChildAt(i).findViewById(R.id.mynerghbor_nike)).getText().toString());
        }
        // The header count must equal the number of nicks read.
        assertTrue(texts(concern).contains("我关注的邻居（" + nicks.size() + "）"));
        return nicks;
    }

    /**
     * Fails the test if no view in the window has exactly this text; otherwise clicks the first
     * one found and calls idle.
     */
    private static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertFalse("no " + text, v == null);
        v.performClick();
        idle();
    }

    /**
     * Searches depth-first in child order and returns the first TextView, including subclasses,
     * whose whole text equals text, or null. A partial match finds nothing.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
