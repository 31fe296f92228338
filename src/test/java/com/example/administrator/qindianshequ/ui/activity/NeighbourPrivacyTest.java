/*
 * Signs in and, for each of three settings rows, checks the row's label, opens the option screen
 * from it, picks an option and confirms with 完成. The server's user record must then hold that
 * option's code in alllook, outlook or talk, for example 3 for 仅自己.
 */
package com.example.administrator.qindianshequ.ui.activity;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11: the three privacy rows of the settings, each labelled as the screen it opens, save the chosen option. */
public class NeighbourPrivacyTest extends StandIns {

    @Test
    public void savesTheThreePrivacySettings() {
        signIn();
        State.User me = server.state().user(PHONE);
        GeneralSettings settings = start(GeneralSettings.class);

        choose(settings, R.id.generalsetting_alllook, "谁可以看我的资料", "仅自己");
        // Waiting lets the save request reach the server before the next row is opened.
        waitFor("alllook saved", () -> "3".equals(me.alllook));
        choose(settings, R.id.generalsetting_outlook, "小区外的人可以看我", "不允许");
        waitFor("outlook saved", () -> "2".equals(me.outlook));
        choose(settings, R.id.generalsetting_talk, "谁可以和我聊天", "仅我关注的人");
        waitFor("talk saved", () -> "2".equals(me.talk));
        assertEquals("修改成功", toast());
    }

    private void choose(GeneralSettings settings, int row, String title, String option) {
        // The row must show exactly its title and a newline, the same title the opened screen must
        // contain.
        assertEquals(title + "\n", texts(settings.findViewById(row)));
        click(settings, row);
        nerghbor_setting screen = start(nerghbor_setting.class, waitForStart(nerghbor_setting.class));
        assertTrue(texts(screen).contains(title));
        clickText(screen, option);
        clickText(screen, "完成");
        // The option screen must close by itself after 完成; waiting for this keeps the next call
        // from using a screen that is still open.
        waitFor(title + " closed", screen::isFinishing);
    }
}
