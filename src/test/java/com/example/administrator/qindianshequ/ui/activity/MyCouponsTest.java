/*
 * Signs in, switches the bottom tab bar to its second tab and opens the coupon list. Its rows come
 * from the server and show a title, the coupon text and a picture. With no com.taobao.taobao
 * package installed, tapping a row only raises a toast. Once Robolectric's package manager has
 * that package, the same tap must start its detail activity with the item URL. A second test opens
 * the list without a session and expects a refusal toast and an empty adapter.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 35: my coupons from the app API (打电话 tab → 我的优惠券); a tap opens the item in the Taobao app. */
public class MyCouponsTest extends StandIns {

    @Test
    public void listsMyCouponsAndOpensOneInTaobao() {
        mainActivity main = signIn();
        ((ViewGroup) main.findViewById(R.id.navigateTabBar)).getChildAt(1).performClick();
        idle();
        click(main, R.id.layout_my_coupon);
        MyCouponListActivity mine = start(MyCouponListActivity.class, waitForStart(MyCouponListActivity.class));
        // The list loads asynchronously, so one coupon title is awaited before the screen text is
        // read.
        waitFor("coupons", () -> texts(mine).contains("坚果礼盒 1kg"));
        String shown = texts(mine);
        // The expected block is one row's texts in view order, preceded by the screen title.
        assertTrue(shown, shown.contains("我的优惠券\n蓝牙耳机 降噪款\n优惠券：¥满100元减30元\n20"));
        waitFor("coupon picture", () -> ((ImageView) mine.findViewById(R.id.img_coupon)).getDrawable() != null);

        RecyclerView coupons = (RecyclerView) mine.findViewById(R.id.recycler_coupon);
        // Child 1 is the second laid-out row; the URL asserted below shows the test expects it to
        // be item 201.
        coupons.getChildAt(1).performClick();
        assertEquals("请先前往应用市场安装手机淘宝", toast());

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        taobao.applicationInfo = new ApplicationInfo();
        taobao.applicationInfo.packageName = taobao.packageName;
        shadowOf(app().getPackageManager()).installPackage(taobao);
        coupons.getChildAt(1).performClick();
        Intent item;
        // Earlier activities may be queued as well, so started intents are drained until the first
        // one aimed at com.taobao.taobao.
        do {
            item = shadowOf(app()).getNextStartedActivity();
        } while (!"com.taobao.taobao".equals(item.getComponent().getPackageName()));
        assertEquals("com.taobao.tao.detail.activity.DetailActivity", item.getComponent().getClassName());
        assertEquals("http://item.taobao.com/item.htm?id=201", item.getDataString());
    }

    @Test
    public void withoutASessionTheServerGivesNoRights() {
        MyCouponListActivity mine = start(MyCouponListActivity.class);
        waitFor("no rights", () -> "无权查询优惠券".equals(toast()));
        // The refused request must leave the adapter with zero items.
        assertEquals(0, ((RecyclerView) mine.findViewById(R.id.recycler_coupon)).getAdapter().getItemCount());
    }
}
