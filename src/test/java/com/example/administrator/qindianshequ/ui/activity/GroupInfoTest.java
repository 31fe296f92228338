/*
 * Covers a group's page as seen by a member and then by a non-member. The first test opens the
 * group from the nearby list, decodes its QR code, visits the member list, quits the group,
 * applies to join again with a reason, and sees the pending state. The second test puts the user
 * in the pending state on the server, lets the founder's acceptance happen while the page is in
 * the background, and checks that returning to the page refreshes it to the member state. Group
 * membership and applications are read and changed directly on the server's group object.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import standin.server.GroupApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 46: a group's page, its QR code and members; quitting it, then asking to join it again. */
public class GroupInfoTest extends StandIns {

    @Test
    public void viewsQuitsAndAppliesToJoin() throws Exception {
        signIn();
        String me = server.state().user(PHONE).id;
        find_group find = start(find_group.class);
        waitFor("groups nearby", () -> texts(find).contains("海岸城篮球群"));
        clickText(find, "海岸城篮球群");
        // The group page gets the group id through the "gid" extra, and the same Intent is reused
        // below to reopen the page.
        Intent open = waitForStart(mygroup_info.class);
        GroupApi.Group group = server.groups().groupNamed("海岸城篮球群");
        assertEquals(group.id, open.getStringExtra("gid"));

        mygroup_info info = start(mygroup_info.class, open);
        waitFor("group info", () -> texts(info).contains("退出该群"));
        // The count of 3 includes the signed-in user, who is still a member here.
        assertTrue(texts(info).contains("3人"));
        assertTrue(texts(info).contains("每周六下午小区球场打球"));

        click(info, R.id.mygroup_info_qrcode);
        group_qrcode qr = start(group_qrcode.class, waitForStart(group_qrcode.class));
        assertTrue(texts(qr).contains("海岸城篮球群"));
        Bitmap image = ((BitmapDrawable) qr.groupQrcodeImg.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // Copies the bitmap's ARGB pixels row by row, as RGBLuminanceSource expects.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // PURE_BARCODE tells ZXing that the image holds only the code with no surrounding picture,
        // which lets it decode a cleanly rendered bitmap directly.
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // Only the end of the URL is checked, so the host can change without breaking the test.
        assertTrue(url, url.endsWith("group?gid=" + group.id));
        // "〈" is the back control; tapping it returns to the group page.
        clickText(qr, "〈");

        click(info, R.id.mygroup_info_alluser);
        mygroup_user_all all = start(mygroup_user_all.class, waitForStart(mygroup_user_all.class));
        assertTrue(texts(all).contains("海岸城篮球群群成员(3人)"));
        assertTrue(texts(all).contains("陈先生"));
        // The signed-in user appears as "我" instead of their name.
        assertTrue(texts(all).contains("我"));
        clickText(all, "李师傅");
        Intent neighbour = waitForStart(nerghbor_info.class);
        // The member's user id is passed as "userid", and founderId is false because that member
        // did not found the group.
        assertEquals("102", neighbour.getStringExtra("userid"));
        assertFalse(neighbour.getBooleanExtra("founderId", true));
        clickText(all, "〈");

        // For a member this button quits the group.
        click(info, R.id.mygroup_info_btn);
        // Quitting closes both the group page and the nearby list under it.
        waitFor("quit", () -> info.isFinishing() && find.isFinishing());
        assertFalse(group.members.contains(me));

        // Reopening with the same Intent now shows the apply button, because the user is no longer
        // a member.
        mygroup_info again = start(mygroup_info.class, open);
        waitFor("not a member", () -> texts(again).contains("申请入群"));
        click(again, R.id.mygroup_info_btn);
        mygroup_desc desc = start(mygroup_desc.class, waitForStart(mygroup_desc.class));
        type(desc, R.id.mygroupdesc_edt, "我也想打球");
        clickText(desc, "确定");
        waitFor("applied", desc::isFinishing);
        assertEquals("申请已提交，请等待群主审核", toast());
        // The reason typed on the apply screen is stored on the user's application.
        assertEquals("我也想打球", group.apply(me).reason);

        mygroup_info pending = start(mygroup_info.class, open);
        waitFor("pending", () -> texts(pending).contains("申请中"));
        // While an application is pending the button is disabled, so the user cannot apply twice.
        assertFalse(pending.mygroupInfoBtn.isEnabled());
    }

    @Test
    public void anApplicantLetInCanQuit() {
        signIn();
        String me = server.state().user(PHONE).id;
        GroupApi.Group group = server.groups().groupNamed("海岸城篮球群");
        // Removing membership and adding an application makes the page open in the pending state.
        group.members.remove(me);
        GroupApi.Apply apply = new GroupApi.Apply();
        apply.userId = me;
        group.applies.add(apply);
        ActivityController<mygroup_info> screen = Robolectric.buildActivity(mygroup_info.class,
                new Intent(app(), mygroup_info.class).putExtra("gid", group.id)).setup();
        mygroup_info info = screen.get();
        waitFor("pending", () -> texts(info).contains("申请中"));

        group.applies.remove(apply); // the founder lets me in while I am on another screen
        group.members.add(me);
        // Drives the activity through a background-and-return cycle; the page must reload
        // membership on this path, or it would stay on "申请中".
        screen.pause().stop().restart().resume();
        waitFor("a member", () -> texts(info).contains("退出该群"));
        assertTrue(info.mygroupInfoBtn.isEnabled());
    }
}
