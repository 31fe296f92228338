/*
 * Opens a goods detail and exchanges its coupon against the coupon server, checking where the item
 * and coupon links open. With no shop app installed, both open in WebActivity with a url extra.
 * With the com.taobao.taobao package installed through the package manager shadow, they go to that
 * app's detail and browser screens with the link as intent data. The second test also checks that
 * a repeat exchange and a sold-out coupon are refused by toast and recorded once, and that a jd
 * coupon opens on the web.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 33: a goods item's detail, its coupon exchanged, then the coupon opened. */
public class ClaimCouponTest extends StandIns {

    @Test
    public void claimsACouponAndOpensItInTheWebScreen() {
        signIn();
        Intent tb = new Intent(app(), GoodsListActivity2.class).putExtra("platform", "tbgoods")
                .putExtra("type", "tb").putExtra("detail", "tbdetail").putExtra("title", "淘宝折扣");
        GoodsListActivity2 list = start(GoodsListActivity2.class, tb);
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.recycler_goods);
        // The first row must be bound and show its title before it is clicked.
        waitFor("goods", () -> goods.getChildCount() > 0 && texts(goods.getChildAt(0)).contains("蓝牙耳机 降噪款"));
        goods.getChildAt(0).performClick();
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, waitForStart(GoodsDetailActivity.class));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("蓝牙耳机 降噪款\n价格：199.00\n可抵扣：30.00"));

        // no Taobao app: the item opens in the web screen
        click(detail, R.id.txt_detail);
        // The item's link is passed through unchanged as the web screen's url extra.
        assertEquals("https://item.taobao.com/item.htm?id=101", waitForStart(WebActivity.class).getStringExtra("url"));

        exchange(detail);
        Intent coupon = waitForStart(WebActivity.class);
        assertEquals("淘宝优惠券", coupon.getStringExtra("title"));
        assertEquals("https://uland.taobao.com/coupon/edetail?e=tb101", coupon.getStringExtra("url"));
        // The exchange is recorded under the user's number with the goods id, and tb101 has 99
        // coupons left afterwards.
        assertEquals("tb101", server.coupons().exchanges(PHONE).get(0).gid);
        assertEquals(99, server.coupons().couponsLeft("tb101"));
    }

    @Test
    public void theShopAppOpensWhereInstalledTakenCouponsAreRefusedAndJdCouponsOpenOnTheWeb() {
        signIn();
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        taobao.applicationInfo = new ApplicationInfo();
        taobao.applicationInfo.packageName = taobao.packageName;
        // Installing a package under that name is enough for the detail screen to send links to
        // the app instead of the web screen.
        shadowOf(app().getPackageManager()).installPackage(taobao);
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, item("tb102", "https://item.taobao.com/item.htm?id=102"));

        click(detail, R.id.txt_detail);
        Intent app = shopApp();
        assertEquals("com.taobao.tao.detail.activity.DetailActivity", app.getComponent().getClassName());
        assertEquals("https://item.taobao.com/item.htm?id=102", app.getDataString());
        exchange(detail);
        Intent coupon = shopApp();
        assertEquals("com.taobao.browser.BrowserActivity", coupon.getComponent().getClassName());
        assertEquals("https://uland.taobao.com/coupon/edetail?e=tb102", coupon.getDataString());

        // A second exchange of the same item by the same user must be refused.
        exchange(detail);
        waitFor("refusal", () -> "您已兑换过该商品的优惠券".equals(toast()));

        // the last coupon of tb105 went to someone else
        assertNull(server.coupons().exchange("tb", "tb105", "13900000000"));
        GoodsDetailActivity last = start(GoodsDetailActivity.class, item("tb105", "https://item.taobao.com/item.htm?id=105"));
        exchange(last);
        waitFor("none left", () -> "优惠券已领完".equals(toast()));
        // Only the tb102 exchange is recorded; the repeat and the sold-out attempt add nothing.
        assertEquals(1, server.coupons().exchanges(PHONE).size());

        // no JD app: a JD coupon opens in the web screen
        GoodsDetailActivity jd = start(GoodsDetailActivity.class, item("jd102", "https://item.jd.com/100102.html")
                .putExtra("type", "jd").putExtra("detail", "jddetail"));
        exchange(jd);
        Intent jdCoupon = waitForStart(WebActivity.class);
        assertEquals("京东优惠券", jdCoupon.getStringExtra("title"));
        assertEquals("https://coupon.m.jd.com/coupons/show.action?key=jd102", jdCoupon.getStringExtra("url"));
    }

    /** The extras a GoodsListFragment row gives for an item (Taobao unless changed). */
    private static Intent item(String gid, String url) {
        // Builds a detail intent with the tb type and tbdetail by default; callers change the shop
        // by putting other values on the returned intent.
        return new Intent(app(), GoodsDetailActivity.class).putExtra("gid", gid).putExtra("type", "tb")
                .putExtra("detail", "tbdetail").putExtra("url", url).putExtra("pic", "")
                .putExtra("title", "商品").putExtra("originPrice", "1").putExtra("couponPrice", "1");
    }

    /** Taps 立即兑换 and confirms. */
    private static void exchange(GoodsDetailActivity detail) {
        click(detail, R.id.txt_exchange);
        // The latest dialog must be the AlertDialog that the exchange button opened; its positive
        // button confirms the exchange.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The next screen started in the Taobao app. */
    private static Intent shopApp() {
        Intent[] found = new Intent[1];
        waitFor("Taobao app", () -> {
            // Each call to getNextStartedActivity takes that intent off the queue, so intents
            // skipped here are consumed and not returned again.
            Intent i = shadowOf(app()).getNextStartedActivity();
            // Intents with no component, such as implicit ones, are skipped along with those aimed
            // at other packages.
            while (i != null && (i.getComponent() == null || !"com.taobao.taobao".equals(i.getComponent().getPackageName()))) {
                i = shadowOf(app()).getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        });
        return found[0];
    }
}
