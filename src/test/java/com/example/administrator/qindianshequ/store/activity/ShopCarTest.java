/*
 * Fills the cart from goods 1's page with two rows, two of the 5L spec paid in 亲点 and one 1.8L
 * paid in points, and checks the server's cart rows, the cart screen's total per currency,
 * deletion through edit mode and the dialog, and which row is handed to the order page. Also
 * checks the empty cart and that paying with nothing chosen is refused.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.model.ShopCarModel;

import org.junit.Test;

import java.util.List;

import standin.server.MallApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 37: goods into the cart from their page, the cart's selection, total and delete; the server's cart follows. */
public class ShopCarTest extends MallStandIns {

    @Test
    public void fillTheCartChooseAndDelete() {
        StoreDetilActivity detail = twoRowsInTheCart();
        List<MallApi.CartRow> rows = server.mall().cart("1");
        // Spec 11 is the default first spec with count 2 and pay_type 0 (亲点); spec 12 is the
        // second with count 1 and pay_type 1 (points).
        assertEquals(11, rows.get(0).spec_id);
        assertEquals(2, rows.get(0).num);
        assertEquals(0, rows.get(0).pay_type);
        assertEquals(12, rows.get(1).spec_id);
        assertEquals(1, rows.get(1).num);
        assertEquals(1, rows.get(1).pay_type);

        click(detail, R.id.iv_shopcar);
        ShopCarActivity cart = start(ShopCarActivity.class, waitForStart(ShopCarActivity.class));
        RecyclerView list = cart.findViewById(R.id.shop_re);
        // The list holds the two cart rows; "抽纸6包" is waited for as well since the screen also
        // lists other goods.
        waitFor("the cart and the goods people like", () -> list.getAdapter().getItemCount() == 2 && texts(cart).contains("抽纸6包"));
        assertTrue(texts(cart).contains("型号：5L\n69.0亲点"));
        assertTrue(texts(cart).contains("型号：1.8L\n300.0积分"));

        // 选两行：合计两种币；取消第二行
        list.getChildAt(0).findViewById(R.id.check).performClick();
        list.getChildAt(1).findViewById(R.id.check).performClick();
        // Two 5L at 69.0 make 138.0 亲点 and the 1.8L adds 300.0 points; unchecking it drops the
        // points to 0.0 and leaves 138.0.
        assertEquals("合计：138.0(亲点) 300.0(积分）", ((TextView) cart.findViewById(R.id.tv_total)).getText().toString());
        list.getChildAt(1).findViewById(R.id.check).performClick();
        assertEquals("合计：138.0(亲点) 0.0(积分）", ((TextView) cart.findViewById(R.id.tv_total)).getText().toString());

        // 删第二行
        list.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        clickInDialog("确定");
        // Waiting on the server's cart before checking the adapter makes sure the delete reply has
        // arrived.
        waitFor("the server's cart", () -> server.mall().cart("1").size() == 1);
        assertEquals(11, server.mall().cart("1").get(0).spec_id);
        assertEquals(1, list.getAdapter().getItemCount());

        click(cart, R.id.tv_pay);
        // The chosen rows reach OrderActivity as a parcelable list under "listShop"; only the
        // remaining 5L row is there, with count 2 and spec 11.
        List<ShopCarModel> chosen = waitForStart(OrderActivity.class).getExtras().getParcelableArrayList("listShop");
        assertEquals(1, chosen.size());
        assertEquals(2, chosen.get(0).getNum());
        assertEquals(11, chosen.get(0).getGoods_spec());
    }

    @Test
    public void anEmptyCartAndNothingChosen() {
        signIn();
        ShopCarActivity cart = start(ShopCarActivity.class);
        // With no rows the empty view is shown.
        waitFor("the empty cart", () -> cart.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(texts(cart).contains("购物车空空如也"));
        click(cart, R.id.tv_pay);
        // Paying without a choice is refused at once with a toast.
        assertEquals("请选择商品", toast());
    }

    @Test
    public void aDeletedChosenRowLeavesTheTotalAndTheOrder() {
        twoRowsInTheCart();
        ShopCarActivity cart = start(ShopCarActivity.class);
        RecyclerView list = cart.findViewById(R.id.shop_re);
        waitFor("the cart", () -> list.getAdapter().getItemCount() == 2);
        // Row 0 shows count "2", so it is the 5L row.
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());

        // 选中 5L 两桶再删掉：合计回到 0，没有可付的
        list.getChildAt(0).findViewById(R.id.check).performClick();
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        clickInDialog("确定");
        waitFor("the server's cart", () -> server.mall().cart("1").size() == 1);
        assertEquals("合计：0.0(亲点)0.0(积分)", ((TextView) cart.findViewById(R.id.tv_total)).getText().toString());
        click(cart, R.id.tv_pay);
        assertEquals("请选择商品", toast());

        // 选中留下的 1.8L：下单的是它
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check).performClick();
        click(cart, R.id.tv_pay);
        List<ShopCarModel> chosen = waitForStart(OrderActivity.class).getExtras().getParcelableArrayList("listShop");
        assertEquals(1, chosen.size());
        assertEquals(12, chosen.get(0).getGoods_spec());
    }

    /** Signed in, from goods 1's page: 5L 两桶用亲点，1.8L 一桶用积分. */
    private StoreDetilActivity twoRowsInTheCart() {
        signIn();
        StoreDetilActivity detail = start(StoreDetilActivity.class, new Intent(app(), StoreDetilActivity.class).putExtra("id", 1));
        waitFor("the goods' detail", () -> texts(detail).contains("食用油5L"));
        click(detail, R.id.bt_joincar);
        // The popup view from the first add is used again for the second; one add click takes its
        // count to 2.
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.add).performClick();
        pop.findViewById(R.id.ll_bottom).performClick();
        waitFor("the first add", () -> "加入购物车成功".equals(toast()));
        click(detail, R.id.bt_joincar);
        ((ViewGroup) pop.findViewById(R.id.tg_shopdetil)).getChildAt(1).performClick();
        pop.findViewById(R.id.min).performClick();
        pop.findViewById(R.id.tv_jf).performClick();
        pop.findViewById(R.id.ll_bottom).performClick();
        // The toast already reads the success text from the first add, so only the server's row
        // count shows the second add has landed.
        waitFor("the second add", () -> server.mall().cart("1").size() == 2);
        return detail;
    }
}
