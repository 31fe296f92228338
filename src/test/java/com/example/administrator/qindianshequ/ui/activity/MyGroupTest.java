package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import io.rong.imkit.ConversationActivity;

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
        waitFor("my groups", () -> texts(groups).contains("我的群(2)"));
        assertTrue(texts(groups).contains("海岸城篮球群"));
        assertTrue(texts(groups).contains("海岸城读书会"));
        waitFor("group icon", () -> ((ImageView) groups.findViewById(R.id.mygroup_userimg)).getDrawable() != null);

        clickText(groups, "海岸城读书会");
        Intent chat = waitForStart(ConversationActivity.class);
        assertEquals(server.groups().groupNamed("海岸城读书会").id, chat.getStringExtra("targetId"));
        assertTrue(texts(start(ConversationActivity.class, chat)).contains("海岸城读书会"));

        click(groups, R.id.mygroup_search);
        View search = shadowOf(app()).getLatestPopupWindow().getContentView();
        EditText key = search.findViewById(R.id.searchBar_edt);
        key.setText("篮球");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search result", () -> texts(search).contains("海岸城篮球群"));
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
}
