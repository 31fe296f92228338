/*
 * Tests the mall reached from the home page. Goods are listed by type tab and paged on pull-up,
 * and one goods' detail shows its prices and comments. The buy popup's chosen spec, count and
 * payment travel to the order screen inside the intent. The second test replaces the server's type
 * replies to check tabs with no type behind them and detail HTML that carries inline CSS.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.store.model.GoodsModel;
import com.example.administrator.qindianshequ.ui.activity.mainActivity;

import org.junit.Test;

import standin.server.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 36: the mall from the home page, the goods of a type page by page, one goods with its specs and comments. */
public class BrowseMallTest extends StandIns {

    @Test
    public void browseTheMallAndOneGoods() {
        mainActivity main = signIn();
        click(main, R.id.txt_mall_entrance);
        MainStoreActivity store = start(MainStoreActivity.class, waitForStart(MainStoreActivity.class));
        RecyclerView goods = store.findViewById(R.id.main_store);
        // The first tab's goods load as soon as the screen opens.
        waitFor("the first type's goods", () -> texts(store).contains("食用油5L"));
        assertEquals("热门", ((TextView) store.findViewById(R.id.tv_rm)).getText().toString());
        assertEquals("百货", ((TextView) store.findViewById(R.id.tv_bx)).getText().toString());
        assertEquals(2, goods.getAdapter().getItemCount());

        // 下一页没有了
        store.onPullUpToRefresh(null);
        waitFor("the end of the list", () -> "没有更多商品了".equals(toast()));
        assertEquals(2, goods.getAdapter().getItemCount());

        // Switching tabs replaces the list instead of adding to it.
        click(store, R.id.tv_jd);
        waitFor("the goods of 家电", () -> texts(store).contains("电热水壶"));
        assertFalse(texts(store).contains("食用油5L"));

        click(store, R.id.tv_rm);
        waitFor("the goods of 热门 again", () -> texts(store).contains("食用油5L"));
        goods.getChildAt(0).performClick();
        StoreDetilActivity detail = start(StoreDetilActivity.class, waitForStart(StoreDetilActivity.class));
        waitFor("the goods' detail and comments", () -> texts(detail).contains("油很香，回购了"));
        assertTrue(texts(detail).contains("食用油5L"));
        assertTrue(texts(detail).contains("价格:69.0(赠3.0积分)"));
        assertTrue(texts(detail).contains("积分:690.0"));
        assertTrue(texts(detail).contains("送货很快"));

        // 买：选规格、数量和积分支付
        click(detail, R.id.bt_buy);
        // The buy button opens a popup window, whose content view holds the spec tags, the count
        // and the payment choice.
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        ViewGroup tags = pop.findViewById(R.id.tg_shopdetil);
        assertEquals("5L", ((TextView) tags.getChildAt(0)).getText().toString());
        // Picks the second spec; add then raises the count from 1 to 2.
        tags.getChildAt(1).performClick();
        pop.findViewById(R.id.add).performClick();
        pop.findViewById(R.id.tv_jf).performClick();
        assertTrue(((CheckBox) pop.findViewById(R.id.tv_jf)).isChecked());
        assertEquals("2", ((TextView) pop.findViewById(R.id.tv_num)).getText().toString());
        pop.findViewById(R.id.ll_bottom).performClick();
        Intent order = waitForStart(OrderActivity.class);
        // The choice reaches the order screen as a serialized GoodsModel extra carrying the spec
        // id, its label and the count.
        GoodsModel chosen = (GoodsModel) order.getSerializableExtra("goods");
        assertEquals(1, chosen.getId());
        assertEquals(12, chosen.getGoods_spec());
        assertEquals("1.8L", chosen.getInfo());
        assertEquals(2, chosen.getNumd());
        assertFalse(chosen.isQd());
        assertEquals(300f, chosen.getMoney(), 0f);
    }

    @Test
    public void aTabWithoutAGoodsTypeAndADetailWithCssColours() {
        // 分类没拿到时点标签
        server.open("GET", "getGoodstype", c -> Reply.fail("服务器繁忙"));
        MainStoreActivity none = start(MainStoreActivity.class);
        waitFor("the refusal", () -> "服务器繁忙".equals(toast()));
        // Clicking a tab while no types are loaded must not throw.
        click(none, R.id.tv_jd);

        // 只有两个分类
        server.open("GET", "getGoodstype", c -> "{\"status\":1,\"info\":\"获取成功\",\"resources\":{\"list\":"
                + "[{\"id\":1,\"name\":\"热门\"},{\"id\":2,\"name\":\"家电\"}]}}");
        // A new screen picks up the reply listing only two types.
        MainStoreActivity store = start(MainStoreActivity.class);
        waitFor("the first type's goods", () -> texts(store).contains("食用油5L"));
        // A tab with no type behind it keeps an empty label.
        assertEquals("", ((TextView) store.findViewById(R.id.tv_sh)).getText().toString());
        // tv_bx is clicked with no type behind it before 家电 is chosen, and must not throw.
        click(store, R.id.tv_bx);
        click(store, R.id.tv_jd);
        waitFor("the goods of 家电", () -> texts(store).contains("电热水壶"));

        ((RecyclerView) store.findViewById(R.id.main_store)).getChildAt(0).performClick();
        StoreDetilActivity kettle = start(StoreDetilActivity.class, waitForStart(StoreDetilActivity.class));
        waitFor("the goods' detail", () -> texts(kettle).contains("价格:59.0(赠5.0积分)"));
        // The HTML handed to the web view keeps the inline CSS colour as the server sent it.
        assertEquals("<p style=\"color:#e4393c\">304不锈钢内胆。</p>", shownHtml(kettle.findViewById(R.id.wb_view)));
    }
}
