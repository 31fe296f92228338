package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;

import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import standin.server.GroupApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 48: the founder approves one request to join his group and rejects another. */
public class JoinRequestsTest extends StandIns {

    @Test
    public void approvesAndRejectsJoinRequests() {
        signIn();
        GroupApi.Group group = server.groups().groupNamed("海岸城读书会");
        String lin = server.state().user("13800138002").id;
        String wang = server.state().user("13800138003").id;
        messageActivity messages = start(messageActivity.class,
                new Intent(app(), messageActivity.class).putExtra("selectIndex", 1));
        waitFor("requests", () -> texts(messages).contains("想和孩子一起读书"));
        assertTrue(texts(messages).contains("书虫小林\n申请加入群\n我也爱读书"));

        clickText(messages, "同意");
        waitFor("approved", () -> !texts(messages).contains("书虫小林"));
        assertEquals("已同意入群申请", toast());
        assertTrue(group.members.contains(lin));
        assertNull(group.apply(lin));

        clickText(messages, "拒绝");
        waitFor("rejected", () -> !texts(messages).contains("遛狗大叔"));
        assertEquals("已拒绝入群申请", toast());
        assertFalse(group.members.contains(wang));
        assertNull(group.apply(wang));
    }
}
