/*
 * Edits the seeded user's profile screen by screen. Each change is checked in three places: the
 * server's user record, the profile screen reopened, and the "me" tab's personCenter fragment.
 * Every editor saves and then finishes, so the test waits for isFinishing before its next click.
 * The tag editor also lets the user add a tag of their own through a dialog, and saved tags are
 * stored with a comma after each. Further tests check which tags are saved when none or one is
 * tapped, and that adding a tag during a token refresh does not close the editor.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.ui.activity.baseUserInfo;
import com.example.administrator.qindianshequ.ui.activity.mainActivity;
import com.example.administrator.qindianshequ.ui.activity.nameEditorActivity;
import com.example.administrator.qindianshequ.ui.activity.realNameEditor;
import com.example.administrator.qindianshequ.ui.activity.sexActivity;
import com.example.administrator.qindianshequ.ui.activity.tagEditor;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import standin.server.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: my profile — nickname, sex, real name, tags (one of my own) and avatar; the "me" tab shows them. */
public class ProfileTest extends StandIns {

    @Test
    public void editsMyProfile() throws Exception {
        mainActivity main = signIn();
        State.User me = server.state().user(PHONE);
        clickText(main, "我的");
        // Before any edit, the "me" tab shows the seeded nickname and the city with the community.
        assertTrue(texts(main).contains("亲点用户"));
        assertTrue(texts(main).contains("深圳市 海岸城花园"));
        click(main, R.id.person_center_info);
        baseUserInfo info = start(baseUserInfo.class, waitForStart(baseUserInfo.class));
        assertTrue(texts(info).contains("张三"));

        click(info, R.id.baseuserinfo_nick);
        nameEditorActivity nick = start(nameEditorActivity.class, waitForStart(nameEditorActivity.class));
        type(nick, R.id.nameeditor_name, "老张");
        clickText(nick, "确定");
        // Saving finishes the editor; waiting keeps the next click on the profile screen.
        waitFor("nick saved", nick::isFinishing);

        click(info, R.id.baseuserinfo_sex);
        sexActivity sex = start(sexActivity.class, waitForStart(sexActivity.class));
        click(sex, R.id.sexedit_women);
        clickText(sex, "完成");
        waitFor("sex saved", sex::isFinishing);

        click(info, R.id.baseuserinfo_realname);
        realNameEditor real = start(realNameEditor.class, waitForStart(realNameEditor.class));
        type(real, R.id.realnameedit_name, "张小三");
        clickText(real, "保存");
        waitFor("real name saved", real::isFinishing);

        click(info, R.id.baseuserinfo_tag);
        tagEditor tags = start(tagEditor.class, waitForStart(tagEditor.class));
        waitFor("user tags", () -> texts(tags).contains("音乐"));
        // Tapping a shown tag selects it; 遛娃 is added below and then tapped so that it is selected
        // too.
        clickText(tags, "跑步");
        click(tags, R.id.tageditor_add);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.alterTitle)).setText("遛娃");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        clickText(tags, "遛娃");
        clickText(tags, "保存");
        waitFor("tags saved", tags::isFinishing);

        click(info, R.id.baseuserinfo_head);
        // pickImage answers the image pick with a file and returns it, so its bytes can be
        // compared with the upload.
        File avatar = pickImage(info);
        waitFor("avatar saved", () -> !me.imageURL.isEmpty());
        // The server's stored upload for the saved URL must equal the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), server.profile().upload(me.imageURL));

        assertEquals("老张", me.nick);
        // Choosing women stores sex as "2".
        assertEquals("2", me.sex);
        assertEquals("张小三", me.userName);
        // Worked value: the seeded 篮球 and 读书, plus the tapped 跑步 and 遛娃, each followed by a comma.
        assertEquals("篮球,读书,跑步,遛娃,", me.tag);

        // A fresh profile screen must show the saved values as loaded from the server.
        baseUserInfo again = start(baseUserInfo.class);
        waitFor("profile shown", () -> texts(again).contains("张小三") && texts(again).contains("篮球,读书,跑步,遛娃,"));
        assertTrue(texts(again).contains("女"));

        mainActivity reopened = start(mainActivity.class);
        clickText(reopened, "我的");
        // The fragment is looked up with its class name as its tag.
        personCenter center = (personCenter) reopened.getSupportFragmentManager().findFragmentByTag(personCenter.class.getName());
        assertEquals("老张", center.person_name.getText().toString());
        // The sex icon is identified by the resource it was created from.
        assertEquals(R.mipmap.png_women, shadowOf(center.person_sex.getDrawable()).getCreatedFromResId());
        // The avatar loads asynchronously and is a bitmap once shown.
        waitFor("avatar shown", () -> center.person_img.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void savesTheTagsShown() {
        State.User me = server.state().user(PHONE);
        signIn();
        tagEditor kept = start(tagEditor.class);
        waitFor("user tags", () -> texts(kept).contains("音乐"));
        // With nothing tapped, saving keeps the tags already shown, which are the seeded ones.
        clickText(kept, "保存"); // nothing tapped
        waitFor("tags saved", kept::isFinishing);
        assertEquals("篮球,读书,", me.tag);

        // Empties the user's tags on the server and signs in again, so the editor starts with none
        // and the save holds only the one tap.
        me.tag = "";
        signIn();
        tagEditor none = start(tagEditor.class);
        waitFor("user tags", () -> texts(none).contains("音乐"));
        clickText(none, "跑步");
        clickText(none, "保存");
        waitFor("tags saved", none::isFinishing);
        assertEquals("跑步,", me.tag);
    }

    @Test
    public void addsATagBeforeTheTagsCome() {
        signIn();
        String old = server.state().tokenOf(PHONE);
        // Expiring the token makes the editor's tag request refresh it first; once the new token
        // appears, the tags have not yet arrived.
        server.state().expireToken(PHONE);
        tagEditor tags = start(tagEditor.class);
        waitFor("the refreshed token", () -> !old.equals(server.state().tokenOf(PHONE)));
        click(tags, R.id.tageditor_add);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.alterTitle)).setText("遛娃");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Adding a tag before the tags have loaded must leave the editor open.
        assertFalse(tags.isFinishing());
    }
}
