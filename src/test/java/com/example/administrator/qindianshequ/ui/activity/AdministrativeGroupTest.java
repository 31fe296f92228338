/*
 * Drives a group founder through the admin screens while checking the server's record for one
 * group. Each edit screen is started from the intent its click produced, and the test waits until
 * that screen finishes. The icon upload is compared byte for byte with the picked file. The name,
 * tags and introduction are checked on the GroupApi.Group object and again on a freshly started
 * admin screen. A member is then removed through the member list and a confirm dialog, and the
 * group is dissolved; this must close the admin, info and finder screens and leave no record on
 * the server.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.app.Dialog;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.server.GroupApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 47: the founder changes the icon, name, tags and introduction, removes a member, then dissolves the group. */
public class AdministrativeGroupTest extends StandIns {

    @Test
    public void founderAdministersHisGroup() throws Exception {
        signIn();
        // The later asserts on names, tags, descr and members read this object, so the edits are
        // checked against the server's record rather than only against what the screens show.
        GroupApi.Group group = server.groups().groupNamed("海岸城读书会");
        find_group find = start(find_group.class);
        waitFor("groups nearby", () -> texts(find).contains("海岸城读书会"));
        clickText(find, "海岸城读书会");
        mygroup_info info = start(mygroup_info.class, waitForStart(mygroup_info.class));
        waitFor("group info", () -> texts(info).contains("每月共读一本书"));
        click(info, R.id.mygroup_info_admin);
        AdministrativeGroup admin = start(AdministrativeGroup.class, waitForStart(AdministrativeGroup.class));
        waitFor("group details", () -> texts(admin).contains("读书 亲子"));

        click(admin, R.id.administrativegrop_img);
        File icon = pickImage(admin);
        // Polls the upload store under the group's ico key until it holds bytes; the next line
        // then requires those bytes to equal the picked file exactly.
        waitFor("new icon", () -> server.profile().upload(group.ico) != null);
        assertArrayEquals(Files.readAllBytes(icon.toPath()), server.profile().upload(group.ico));

        click(admin, R.id.administrativegrop_name);
        mygroup_name_change name = start(mygroup_name_change.class, waitForStart(mygroup_name_change.class));
        assertEquals("海岸城读书会", name.mygroupNameNewname.getText().toString());
        // Clearing the field first sets up the empty-name case: 确定 must be refused with a toast
        // and the screen must stay open before a real name is typed.
        click(name, R.id.mygroup_name_clear);
        clickText(name, "确定");
        assertEquals("群名称不能为空!", toast());
        type(name, R.id.mygroup_name_newname, "海岸城亲子读书会");
        clickText(name, "确定");
        waitFor("name saved", name::isFinishing);
        assertEquals("修改成功", toast());

        click(admin, R.id.administrativegrop_tags);
        group_tags tags = start(group_tags.class, waitForStart(group_tags.class));
        // All ten tags must be in the flow layout before one is chosen, so that clickText can find
        // 手工.
        waitFor("group tags", () -> tags.mygroupTagsTagFlow.getChildCount() == 10);
        clickText(tags, "手工");
        clickText(tags, "确定");
        waitFor("tags saved", tags::isFinishing);

        click(admin, R.id.administrativegrop_brief);
        mygroup_brief_change brief = start(mygroup_brief_change.class, waitForStart(mygroup_brief_change.class));
        type(brief, R.id.mygroup_name_newname, "每月共读一本绘本");
        clickText(brief, "确定");
        waitFor("introduction saved", brief::isFinishing);

        assertEquals("海岸城亲子读书会", group.names);
        // A single chosen tag is saved with a trailing comma, so "手工," is the expected form.
        assertEquals("手工,", group.tags);
        assertEquals("每月共读一本绘本", group.descr);
        // A new admin screen started from the same intent has to load the details again, which
        // shows that the edits come back from the server and not only from the open screen.
        AdministrativeGroup back = start(AdministrativeGroup.class, admin.getIntent());
        waitFor("new details", () -> texts(back).contains("海岸城亲子读书会") && texts(back).contains("每月共读一本绘本"));
        // Both admin screens are backed out with their 〈 arrow, the new one first, to return to
        // the group info screen.
        clickText(back, "〈");
        clickText(admin, "〈");

        click(info, R.id.mygroup_info_alluser);
        mygroup_user_all all = start(mygroup_user_all.class, waitForStart(mygroup_user_all.class));
        clickText(all, "王老师");
        nerghbor_info neighbour = start(nerghbor_info.class, waitForStart(nerghbor_info.class));
        waitFor("the member's page", () -> texts(neighbour).contains("读书  书法"));
        click(neighbour, R.id.nerghbor_info_remove);
        Dialog tip = ShadowDialog.getLatestDialog();
        // The removal confirm is a Dialog rather than part of an activity layout, so its 确定 is
        // searched for in the dialog window's decor view.
        clickText(tip.getWindow().getDecorView(), "确定");
        waitFor("member removed", () -> neighbour.isFinishing() && all.isFinishing());
        // The member tapped as 王老师 is expected to be id "103"; after removal that id must be gone
        // from the group's members.
        assertFalse(group.members.contains("103"));

        click(info, R.id.mygroup_info_admin);
        AdministrativeGroup last = start(AdministrativeGroup.class, waitForStart(AdministrativeGroup.class));
        waitFor("the group's details", () -> texts(last).contains("每月共读一本绘本"));
        click(last, R.id.administrativegrop_exit);
        // Dissolving must finish the admin, info and finder screens together, and after that the
        // group's id must have no record on the server.
        waitFor("dissolved", () -> last.isFinishing() && info.isFinishing() && find.isFinishing());
        assertEquals("该群已解散", toast());
        assertNull(server.groups().group(group.id));
    }
}
