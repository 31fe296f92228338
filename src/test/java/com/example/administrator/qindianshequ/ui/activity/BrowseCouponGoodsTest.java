/*
 * Opens the discount goods list from the call tab and checks its category pager. The list must be
 * started with the tbgoods platform and show 17 category tabs with laid-out labels. The 数码
 * category must page four items and then one more, and a refresh must go back to the first page.
 * Other categories load when their tab is selected, an empty category shows a notice, and a search
 * keyword opens a result screen while the box is cleared. page() finds each category's fragment by
 * the tag FragmentPagerAdapter gives its pages.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 32: discount goods from the call tab — category tabs, refresh and load-more, search. */
@Config(qualifiers = "h1000dp")
public class BrowseCouponGoodsTest extends StandIns {

    @Test
    public void browsesCategoriesPagesAndSearches() {
        mainActivity main = signIn();
        ((ViewGroup) main.findViewById(R.id.navigateTabBar)).getChildAt(1).performClick();
        idle();
        click(main, R.id.layout_mall);
        Intent extras = waitForStart(GoodsListActivity2.class);
        assertEquals("tbgoods", extras.getStringExtra("platform"));
        GoodsListActivity2 list = start(GoodsListActivity2.class, extras);

        TabLayout tabs = (TabLayout) list.findViewById(R.id.layout_tab);
        assertEquals(17, tabs.getTabCount());
        assertEquals("数码", tabs.getTabAt(0).getText().toString());
        for (int i = 0; i < tabs.getTabCount(); i++) { // each label shows
            // Child 1 of each tab view is taken as its label; a width of zero would mean the label
            // was never laid out.
            View label = ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i)).getChildAt(1);
            assertTrue(label instanceof TextView && label.getWidth() > 0);
        }

        // 数码: four on the first page, the fifth by loading more, then no more
        View digital = page(list, 0);
        waitFor("first page", () -> texts(digital).contains("手机支架 桌面"));
        // The fifth item must be missing before more is loaded, which shows that the first page
        // holds only four items.
        assertFalse(texts(digital).contains("头戴式耳机 电竞"));
        assertTrue(texts(digital).contains("价格：199.00\n可抵扣：30.00"));
        waitFor("goods picture", () -> ((ImageView) digital.findViewById(R.id.img_coupon)).getDrawable() != null);
        SmartRefreshLayout refresh = (SmartRefreshLayout) digital.findViewById(R.id.layout_refresh);
        // The first call must start a load. Once the fifth item is in, a second call must be
        // refused, which is how the end of the list is checked.
        assertTrue(refresh.autoLoadmore());
        waitFor("second page", () -> texts(digital).contains("头戴式耳机 电竞"));
        assertFalse(refresh.autoLoadmore());
        assertTrue(refresh.autoRefresh());
        // A refresh loads the first page again, so the fifth item disappears and the first-page
        // items come back.
        waitFor("refreshed", () -> !texts(digital).contains("头戴式耳机 电竞") && texts(digital).contains("蓝牙耳机 降噪款"));

        // 美食 loads when its tab is chosen; 酒水茗茶 has nothing
        tabs.getTabAt(1).select();
        idle();
        View food = page(list, 1);
        waitFor("food", () -> texts(food).contains("坚果礼盒 1kg") && texts(food).contains("牛肉干 500g"));
        tabs.getTabAt(3).select();
        idle();
        // its loading dialog closes when the (empty) reply has come
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("empty reply", () -> !loading.isShowing() && texts(page(list, 3)).contains("暂无商品"));

        // search: an empty box is refused, a keyword opens the result screen
        EditText search = (EditText) list.findViewById(R.id.et_search);
        // An IME search action on an empty box is refused on the device, so the toast is checked
        // without waiting.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入商品查询内容", toast());
        search.setText("耳机");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        SearchGoodsResultActivity result = start(SearchGoodsResultActivity.class, waitForStart(SearchGoodsResultActivity.class));
        // The search box must be emptied once the result screen is started.
        assertEquals("", search.getText().toString());
        waitFor("search result", () -> texts(result).contains("头戴式耳机 电竞"));
        String found = texts(result);
        // The result must hold both earphone items but not 无线耳机, even though its title also
        // contains the keyword, and not the 移动电源 item either.
        assertTrue(found, found.contains("蓝牙耳机 降噪款") && !found.contains("移动电源") && !found.contains("无线耳机"));
    }

    /** The page of one category tab. */
    private static View page(GoodsListActivity2 list, int tab) {
        // The tag has the form android:switcher:<pager id>:<position>. The fragment for that
        // position must already exist, otherwise getView is called on null.
        return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
    }
}
