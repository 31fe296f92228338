/*
 * Checks the main screen's four tabs and the home page: community name, featured goods in their
 * slots, the banner, and the links from goods, banner and the message icon. The second test opens
 * the web page screen with an HTML intro directly and checks that it is shown whole.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.store.activity.StoreDetilActivity;
import com.example.administrator.qindianshequ.store.activity.WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 14: the main screen's four tabs and the home page (banner, featured goods, community name). */
public class HomePageTest extends StandIns {

    @Test
    public void homePageShowsTheIndexAndOpensBannerGoodsAndMessages() {
        mainActivity main = signIn();
        String tabs = texts(main);
        // All four tab labels must be present on the main screen.
        assertTrue(tabs, tabs.contains("首页") && tabs.contains("打电话") && tabs.contains("我的消息") && tabs.contains("我的"));

        TextView address = (TextView) main.findViewById(R.id.txt_address);
        waitFor("community name", () -> "海岸城花园".equals(address.getText().toString()));
        // In each goods slot, child 0 holds the amount and child 1 the points.
        waitFor("featured goods", () -> "金额：69".equals(slot(main, R.id.layout_0, 0)));
        assertEquals("积分：690", slot(main, R.id.layout_0, 1));
        assertEquals("金额：30", slot(main, R.id.layout_5, 0));
        assertEquals("", slot(main, R.id.layout_6, 0)); // six goods, the seventh slot stays empty
        waitFor("goods picture", () -> ((ImageView) main.findViewById(R.id.img_5)).getDrawable() != null);

        // The cycle view's container has a ViewPager as its first child.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.main_CycleViewPager)).getChildAt(0);
        // The server offers two banners.
        assertEquals(2, banner.getAdapter().getCount());
        waitFor("banner picture", () -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        // Tapping the first banner opens a web page whose HTML content carries the banner's text.
        banner.getChildAt(0).performClick();
        idle();
        Intent web = waitForStart(WebViewActivity.class);
        WebViewActivity page = start(WebViewActivity.class, web);
        String html = shownHtml(page.findViewById(R.id.web_content));
        assertTrue(html, html.contains("亲点社区充电节"));

        click(main, R.id.img_1);
        // The second goods slot (img_1) opens the detail page with goods id 2 as the "id" extra.
        assertEquals(2, waitForStart(StoreDetilActivity.class).getIntExtra("id", 0));

        click(main, R.id.img_msg);
        // The message icon opens the message screen with tab index 2 as "selectIndex".
        assertEquals(2, waitForStart(messageActivity.class).getIntExtra("selectIndex", 0));
    }

    /**
     * Reads a slot's label text; it assumes the layout's child at that index is a TextView and
     * otherwise fails with a ClassCastException.
     */
    private static String slot(mainActivity main, int layout, int child) {
        return ((TextView) ((LinearLayout) main.findViewById(layout)).getChildAt(child)).getText().toString();
    }

    @Test
    public void anIntroWithCssColoursShowsWhole() {
        // The colour's '#' and the '%' in the text must both survive, because the whole string is
        // compared.
        String html = "<p style=\"color:#e4393c\">满100减20%</p>";
        WebViewActivity page = start(WebViewActivity.class, new Intent(app(), WebViewActivity.class).putExtra("content", html));
        assertEquals(html, shownHtml(page.findViewById(R.id.web_content)));
    }
}
