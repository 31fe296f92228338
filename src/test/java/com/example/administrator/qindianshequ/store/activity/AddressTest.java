/*
 * Tests the delivery address screens against the local mall server, for user 1, who starts with
 * one seed address. The first test adds an address, goes back to the list to pick a default, and
 * then edits and deletes through a fresh list. The second checks that reopening the region picker
 * does not repeat provinces and that an empty field blocks saving an edit. provinces finds the
 * picker's first wheel in a dialog's view tree.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.server.MallApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 39: add a delivery address (region from city.json), make another the default, edit one, delete one. */
public class AddressTest extends MallStandIns {

    @Test
    public void addChooseEditAndDeleteAddresses() {
        signIn();
        // Built through a controller so that the same list can later be paused and resumed in
        // place.
        ActivityController<ReceivingActivity> controller = Robolectric.buildActivity(ReceivingActivity.class).setup();
        ReceivingActivity receiving = controller.get();
        RecyclerView rows = receiving.findViewById(R.id.receving_re);
        waitFor("the seed address", () -> texts(receiving).contains("广东省 深圳市 南山区 文心五路33号海岸城花园3栋1单元101"));

        click(receiving, R.id.bt_add);
        AddAdressActivity add = start(AddAdressActivity.class, waitForStart(AddAdressActivity.class));
        type(add, R.id.et_receive, "李四");
        type(add, R.id.et_tel, "13900139000");
        type(add, R.id.et_addre, "科技园1号");
        click(add, R.id.iv_shopcar);
        // Receiver, phone and street are filled, but the region is still empty, so saving is
        // refused.
        assertEquals("亲，有些选项没填啦，这样货物没法送给你哟^*^", toast());
        click(add, R.id.cityandprv);
        // Confirming without turning a wheel takes the first entry of each, giving the region
        // checked next.
        clickInDialog("确定");
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.cityandprv)).getText().toString());
        ((CheckBox) add.findViewById(R.id.rd_defult)).setChecked(true);
        click(add, R.id.iv_shopcar);
        // The screen finishes once the server has saved the address.
        waitFor("the new address saved", add::isFinishing);
        assertEquals("添加成功", toast());
        List<MallApi.Address> saved = server.mall().addresses("1");
        // The new address is appended after the seed one.
        assertEquals(2, saved.size());
        assertEquals("李四", saved.get(1).receiver);
        assertEquals("南山区", saved.get(1).region);
        // Marking the new address as default clears the flag on the seed address, so exactly one
        // is default.
        assertEquals(1, saved.get(1).is_default);
        assertEquals(0, saved.get(0).is_default);

        // 回到列表：点张三那一行，它又成为默认地址
        controller.pause().resume();
        waitFor("both addresses", () -> rows.getAdapter().getItemCount() == 2 && texts(receiving).contains("科技园1号"));
        // Tapping a row chooses it as the default and closes the list.
        rows.getChildAt(0).performClick();
        waitFor("the default chosen", receiving::isFinishing);
        // The flags swap back: the first address is default and the second is not.
        assertEquals(1, server.mall().addresses("1").get(0).is_default);
        assertEquals(0, server.mall().addresses("1").get(1).is_default);

        // A fresh list replaces the finished one for the edit and the delete.
        ReceivingActivity again = start(ReceivingActivity.class);
        RecyclerView rows2 = again.findViewById(R.id.receving_re);
        waitFor("both addresses", () -> rows2.getAdapter().getItemCount() == 2);
        // Row 1 is the added address; its edit link opens the edit screen filled in from it.
        rows2.getChildAt(1).findViewById(R.id.tv_bianji).performClick();
        EditAdressActivity edit = start(EditAdressActivity.class, waitForStart(EditAdressActivity.class));
        assertEquals("李四", ((TextView) edit.findViewById(R.id.et_receive)).getText().toString());
        type(edit, R.id.et_tel, "13900139001");
        click(edit, R.id.iv_shopcar);
        waitFor("the edit saved", () -> "13900139001".equals(server.mall().addresses("1").get(1).tel));

        // Delete on the same row asks for confirmation first.
        rows2.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        clickInDialog("确定");
        waitFor("the address deleted", () -> server.mall().addresses("1").size() == 1);
        assertEquals("张三", server.mall().addresses("1").get(0).receiver);
        // The row leaves the list as well as the server.
        assertEquals(1, rows2.getAdapter().getItemCount());
    }

    @Test
    public void theRegionPickerListsEachProvinceOnceAndAnEmptyFieldKeepsTheEdit() {
        signIn();
        AddAdressActivity add = start(AddAdressActivity.class);
        click(add, R.id.cityandprv);
        clickInDialog("确定");
        // The picker is opened a second time to check that its province list is not filled again
        // on top of the first.
        click(add, R.id.cityandprv);
        assertArrayEquals(new String[]{"广东省", "北京市", "浙江省"}, provinces(dialog().getWindow().getDecorView()));

        ReceivingActivity receiving = start(ReceivingActivity.class);
        RecyclerView rows = receiving.findViewById(R.id.receving_re);
        waitFor("the seed address", () -> rows.getAdapter().getItemCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv_bianji).performClick();
        EditAdressActivity edit = start(EditAdressActivity.class, waitForStart(EditAdressActivity.class));
        click(edit, R.id.cityandprv);
        clickInDialog("确定");
        click(edit, R.id.cityandprv);
        assertArrayEquals(new String[]{"广东省", "北京市", "浙江省"}, provinces(dialog().getWindow().getDecorView()));
        clickInDialog("确定");

        // An empty phone blocks saving with a toast, and the screen stays open so the edit is
        // kept.
        type(edit, R.id.et_tel, "");
        click(edit, R.id.iv_shopcar);
        assertEquals("亲，有些选项没填唷，这样货物没法送给你哟^*^", toast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_tel, "13900139001");
        click(edit, R.id.iv_shopcar);
        waitFor("the edit saved", edit::isFinishing);
        assertEquals("13900139001", server.mall().addresses("1").get(0).tel);
    }

    /** The first wheel of the region picker: the provinces it offers. */
    private static String[] provinces(View v) {
        // The first NumberPicker in depth-first order is taken as the province wheel.
        if (v instanceof NumberPicker) {
            return ((NumberPicker) v).getDisplayedValues();
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups, which then give null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String[] found = provinces(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
