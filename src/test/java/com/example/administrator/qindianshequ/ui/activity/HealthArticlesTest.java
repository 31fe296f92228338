/*
 * Checks the health-article list reached from the personal tab: paging by ten, filtering by tag,
 * keyword search, and opening an article in a web page. The second test opens another category
 * through its title and type extras and triggers the swipe-refresh listener directly to show that
 * a reload keeps that category and does not duplicate items.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 55: health articles of a category (我的 → 常见疾病), ten a page, filtered by tag or keyword; a tap opens one. */
public class HealthArticlesTest extends StandIns {

    @Test
    public void pagesFiltersAndOpensArticles() {
        mainActivity main = signIn();
        clickText(main, "我的");
        click(main, R.id.person_center_disease);
        Changdiseases screen = start(Changdiseases.class, waitForStart(Changdiseases.class));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.changediseases_recy);
        waitFor("first page", () -> texts(screen).contains("感冒了要不要吃抗生素"));
        String shown = texts(screen);
        // The category title and the three tags appear in this order, so tag index 1 below is
        // 肠胃不适.
        assertTrue(shown, shown.contains("常见疾病") && shown.contains("感冒发烧\n肠胃不适\n慢性病"));
        // A first page holds exactly ten of the category's twelve articles.
        assertEquals(10, list.getAdapter().getItemCount());

        // scrolling to the end loads page 2 (12 articles in all)
        list.scrollBy(0, 5000);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);
        // A second scroll reaches the last row; idle lets the list settle before its text is read.
        list.scrollBy(0, 5000);
        idle();
        assertTrue(texts(screen).contains("老人高血压用药常识"));

        // a tag shows its own articles
        ViewGroup tags = (ViewGroup) screen.findViewById(R.id.changdiseases_tag);
        // Tag index 1 is the second tag, so its articles replace the first tag's list.
        tags.getChildAt(1).performClick();
        waitFor("肠胃不适", () -> texts(screen).contains("消化不良的常见原因"));
        assertFalse(texts(screen).contains("感冒了要不要吃抗生素"));

        // a keyword searches the whole category
        EditText search = (EditText) screen.findViewById(R.id.changdiseases_search);
        search.setText("高血压");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The two matching titles must appear in this order, so row 1 below is 老人高血压用药常识.
        waitFor("search", () -> texts(screen).contains("高血压患者的日常监测\n老人高血压用药常识"));
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping row 1 opens the web screen, which must load the page for article 12.
        list.getChildAt(1).performClick();
        healthWeb article = start(healthWeb.class, waitForStart(healthWeb.class));
        assertTrue(texts(article).contains("健康资讯"));
        assertEquals("https://health.qindian.example/article/12.html",
                shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void refreshKeepsTheCategory() throws Exception {
        signIn();
        // The "title" and "type" extras choose the category; type "2" holds a single article.
        Changdiseases screen = start(Changdiseases.class, new Intent(app(), Changdiseases.class)
                .putExtra("title", "养生保健").putExtra("type", "2"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.changediseases_recy);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 1);

        // a pull down (the listener the pull calls) reloads the same category
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(screen.findViewById(R.id.changediseases_swipe))).onRefresh();
        // Waits for any rows and then requires exactly one, so a reload that appended the old row
        // again or switched category would fail.
        waitFor("reloaded", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(screen).contains("秋季养生喝什么粥"));
    }
}
