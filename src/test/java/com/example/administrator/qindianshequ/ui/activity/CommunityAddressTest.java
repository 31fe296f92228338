/*
 * Drives the community and detailed-address screens against the server state the tests share. The
 * first test clears the user's community and address on the server, shows that the address screen
 * refuses to open, and picks a district and community in the area chooser. It then checks that the
 * community id is written to the server user and saves a detailed address. The second test opens
 * the area picker twice and checks that the province wheel does not gain duplicates.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 13: a user without a community picks one by province, city and district, then saves a detailed address. */
public class CommunityAddressTest extends StandIns {

    @Test
    public void choosesMyCommunityAndAddress() {
        // Editing the server's user record before signIn makes the app load a user with no
        // community and an empty address.
        State.User me = server.state().user(PHONE);
        me.communityId = 0;
        me.address = "";
        signIn();
        baseUserInfo info = start(baseUserInfo.class);
        click(info, R.id.baseuserinfo_address);
        addressIndetail first = start(addressIndetail.class, waitForStart(addressIndetail.class));
        // Without a community the detail screen shows this toast and finishes at once, and the
        // flow goes on in the area chooser.
        assertEquals("请先选择小区", toast());
        assertTrue(first.isFinishing());

        chooseAreaActivity area = start(chooseAreaActivity.class, waitForStart(chooseAreaActivity.class));
        click(area, R.id.ll_choosearea);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(picker).contains("选择省市区"));
        // Confirming without turning any wheel takes the default selection, which the next lines
        // show resolves to 南山区 and its communities.
        clickText(picker, "确定");
        waitFor("communities in 南山区", () -> texts(area).contains("蔚蓝海岸社区"));
        assertTrue(texts(area).contains("广东省深圳市南山区"));
        assertTrue(texts(area).contains("海岸城花园"));
        clickText(area, "蔚蓝海岸社区");
        waitFor("community set", area::isFinishing);
        // The tapped community has id 2 on the server, and the chooser closes only after that id
        // is stored.
        assertEquals(2, me.communityId);

        baseUserInfo again = start(baseUserInfo.class);
        waitFor("community shown", () -> texts(again).contains("蔚蓝海岸社区"));
        click(again, R.id.baseuserinfo_address);
        addressIndetail detail = start(addressIndetail.class, waitForStart(addressIndetail.class));
        // The read-only address line joins province, city, district and the chosen community with
        // no separators.
        assertEquals("广东省深圳市南山区蔚蓝海岸社区", detail.addressindetailAddr.getText().toString());
        clickText(detail, "保存");
        // Saving with an empty detail field is refused before any request.
        assertEquals("详细地址不能为空", toast());
        type(detail, R.id.addressindetail_detail, "5栋2单元302");
        clickText(detail, "保存");
        waitFor("address saved", detail::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("5栋2单元302", me.address);
    }

    @Test
    public void aSecondTapOffersEachProvinceOnce() {
        // No signIn is needed here, because only the local province list is checked.
        chooseAreaActivity area = start(chooseAreaActivity.class);
        click(area, R.id.ll_choosearea);
        // Cancelling and reopening is the case under test: the second opening must not append the
        // provinces again, so exactly three stay in this order.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        click(area, R.id.ll_choosearea);
        Dialog picker = ShadowDialog.getLatestDialog();
        // the picker's second row holds the three wheels, provinces first
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker provinces = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertEquals(Arrays.asList("广东省", "北京市", "浙江省"), Arrays.asList(provinces.getDisplayedValues()));
    }
}
