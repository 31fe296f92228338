/*
 * Checks the nearby-group list and the keyword search launched from the tag popup. Nearby groups
 * must include the local ones with their member counts and leave out a distant one. A keyword
 * typed in the popup and submitted with the keyboard's search action opens a result screen that
 * lists only matching groups and uses the keyword as its title.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 44: groups near my community, then a search from the tag popup. */
public class FindGroupTest extends StandIns {

    @Test
    public void findsNearbyGroupsAndSearchesByTag() {
        signIn();
        find_group find = start(find_group.class);
        waitFor("groups nearby", () -> texts(find).contains("海岸城读书会"));
        assertTrue(texts(find).contains("海岸城篮球群"));
        assertTrue(texts(find).contains("2人"));
        assertFalse("Beijing is not within 3 km", texts(find).contains("望京宠物群"));

        click(find, R.id.findgroup_search);
        // The search button shows a PopupWindow rather than an activity, so its view is taken from
        // the latest popup Robolectric recorded.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View search = popup.getContentView();
        TagFlowLayout tags = search.findViewById(R.id.searchTag_tag);
        // The popup loads its ten tags asynchronously; waiting for them makes sure the popup has
        // finished setting up before typing.
        waitFor("group tags", () -> tags.getChildCount() == 10);
        EditText key = search.findViewById(R.id.searchTag_edt);
        key.setText("读书");
        // The search is sent through the editor's IME search action, as the keyboard would, not
        // through a button.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        SearchTagResult result = start(SearchTagResult.class, waitForStart(SearchTagResult.class));
        waitFor("groups with 读书", () -> texts(result).contains("海岸城读书会"));
        assertFalse(texts(result).contains("海岸城篮球群"));
        // The typed keyword, not a tag name, becomes the result screen's title.
        assertEquals("读书", result.searchtagresultNav.getTitleView().getText().toString());
    }
}
