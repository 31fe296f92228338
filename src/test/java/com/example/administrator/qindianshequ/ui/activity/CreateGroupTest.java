/*
 * Walks the three-step group creation flow of name, tags, then icon and description, and checks
 * what the server stored. Each step is a separate activity started by the previous one, and
 * finishing the last step must close all three. Stored tags, description, founder, community and
 * the uploaded icon bytes are then compared, and the find-group screen must list the new group
 * with its tags.
 */
package com.example.administrator.qindianshequ.ui.activity;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import standin.server.GroupApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 45: name, tags, icon and description make a new group in my community, which is then found. */
public class CreateGroupTest extends StandIns {

    @Test
    public void createsAGroupThatIsThenFound() throws Exception {
        signIn();
        find_group find = start(find_group.class);
        clickText(find, "创建群");

        create_group_name name = start(create_group_name.class, waitForStart(create_group_name.class));
        clickText(name, "下一步");
        // An empty name is refused with a toast and no next screen is started.
        assertEquals("群名称不能为空！", toast());
        type(name, R.id.create_group_name_edt, "海岸城摄影群");
        clickText(name, "下一步");

        create_group_tag tag = start(create_group_tag.class, waitForStart(create_group_tag.class));
        // The ten tags load asynchronously, so the taps wait until all ten views exist.
        waitFor("group tags", () -> tag.mygroupTagsTagFlow.getChildCount() == 10);
        clickText(tag, "摄影");
        clickText(tag, "旅行");
        clickText(tag, "下一步");

        create_group_info info = start(create_group_info.class, waitForStart(create_group_info.class));
        click(info, R.id.create_group_info_ges);
        // Keeps the placeholder drawable so the wait below can detect that the uploaded icon
        // replaced it.
        Object layoutPicture = info.createGroupInfoBack.getDrawable();
        File icon = pickImage(info);
        waitFor("icon uploaded", () -> info.createGroupInfoBack.getDrawable() != layoutPicture);
        type(info, R.id.create_group_info_desc, "周末一起拍照");
        clickText(info, "完成");
        // Completing the last step must finish the tag and name screens as well, not only this
        // one.
        waitFor("create flow closed", () -> info.isFinishing() && tag.isFinishing() && name.isFinishing());

        GroupApi.Group group = server.groups().groupNamed("海岸城摄影群");
        assertNotNull(group);
        // Tags are stored in tap order, each followed by a comma, so two tags give "摄影,旅行," with a
        // trailing comma.
        assertEquals("摄影,旅行,", group.tags);
        assertEquals("周末一起拍照", group.descr);
        assertEquals(server.state().user(PHONE).id, group.founderId);
        assertEquals(1, group.communityId);
        // The icon reference saved on the group must name an upload whose bytes equal the picked
        // file.
        assertArrayEquals(Files.readAllBytes(icon.toPath()), server.profile().upload(group.ico));

        find_group again = start(find_group.class);
        waitFor("the new group found", () -> texts(again).contains("海岸城摄影群"));
        // On the list the stored tags are shown separated by spaces instead of commas.
        assertTrue(texts(again).contains("摄影 旅行"));
    }
}
