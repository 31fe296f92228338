/*
 * Walks from the main screen's message tab to the group list, which must show the two existing
 * groups with an icon. Tapping a group, or a hit in the search popup, must open a conversation
 * whose targetId is that group's server id. The more menu's two entries must open the create and
 * find screens. A second test creates twelve more groups through HttpMethods, then scrolls the
 * list to check that a row shows a third line only when its group has tags.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.ConversationActivity;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 49: my groups from the neighbourhood tab, searched, opened as a group chat; the more menu. */
public class MyGroupTest extends StandIns {

    @Test
    public void listsSearchesAndChatsInMyGroups() {
        mainActivity main = signIn();
        clickText(main, "我的消息");
        click(main, R.id.neighborhood_group);
        myGroup groups = start(myGroup.class, waitForStart(myGroup.class));
        // The header with the count of 2 appears only once the list has loaded.
        waitFor("my groups", () -> texts(groups).contains("我的群(2)"));
        assertTrue(texts(groups).contains("海岸城篮球群"));
        assertTrue(texts(groups).contains("海岸城读书会"));
        waitFor("group icon", () -> ((ImageView) groups.findViewById(R.id.mygroup_userimg)).getDrawable() != null);

        clickText(groups, "海岸城读书会");
        Intent chat = waitForStart(ConversationActivity.class);
        assertEquals(server.groups().groupNamed("海岸城读书会").id, chat.getStringExtra("targetId"));
        // The conversation is started from its intent to check that the group name shows in it.
        assertTrue(texts(start(ConversationActivity.class, chat)).contains("海岸城读书会"));

        click(groups, R.id.mygroup_search);
        View search = shadowOf(app()).getLatestPopupWindow().getContentView();
        EditText key = search.findViewById(R.id.searchBar_edt);
        key.setText("篮球");
        // The search runs on the keyboard's search action, so it is fired through onEditorAction.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search result", () -> texts(search).contains("海岸城篮球群"));
        // Results are filtered by the key, so the group without 篮球 in its name must not appear.
        assertFalse(texts(search).contains("海岸城读书会"));
        clickText(search, "海岸城篮球群");
        assertEquals(server.groups().groupNamed("海岸城篮球群").id,
                waitForStart(ConversationActivity.class).getStringExtra("targetId"));

        clickText(groups, "更多");
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.more_dialog_create);
        waitForStart(create_group_name.class);
        clickText(groups, "更多");
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.more_dialog_find);
        waitForStart(find_group.class);
    }

    @Test
    public void aGroupWithoutTagsShowsNone() {
        signIn();
        // Even i gets the tag string 运动, and odd i an empty tag. This gives six tagged and six
        // untagged new groups, for example 邻里群2 tagged and 邻里群1 untagged.
        for (int i = 1; i <= 12; i++) { // groups of my own, the odd ones without tags
            Map<String, String> group = new HashMap<>();
            group.put("name", "邻里群" + i);
            group.put("tag", i % 2 == 0 ? "运动," : "");
            // Each create call is awaited through its TestSubscriber before the next one, so all
            // twelve groups exist on the server before the list loads.
            TestSubscriber<HttpResult> made = new TestSubscriber<>();
            HttpMethods.getInstance().PostCreateGroup(made, group);
            waitFor("group " + i, () -> !made.getOnNextEvents().isEmpty());
        }
        myGroup groups = start(myGroup.class);
        RecyclerView list = groups.findViewById(R.id.mygroup_recy);
        // 14 rows: the two groups the user already had plus the twelve just made.
        waitFor("my groups", () -> list.getAdapter().getItemCount() == 14);
        for (int n = 0; n < 14; n++) {
            // Only laid-out children can be read, so scrolling to each position in turn makes
            // every row get bound and checked at least once.
            list.scrollToPosition(n);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each row's first line is the group name, used to look up its tags on the server.
                // A tagged row must have three lines and an untagged row two.
                String[] row = texts(list.getChildAt(i)).split("\n");
                boolean tagged = !server.groups().groupNamed(row[0]).tags.isEmpty();
                // The message joins the row's lines with |, so a failing row shows what it held.
                assertEquals(String.join("|", row), tagged ? 3 : 2, row.length);
            }
        }
    }
}
