/*
 * Opens the message screen with selectIndex 1 as the signed-in founder and waits for the pending
 * join requests to load. It approves one request and rejects another. Each answer is checked on
 * screen (the row disappears and a toast shows) and in the server's group: approving adds 105 to
 * the members, rejecting leaves 101 out.
 */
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
        messageActivity messages = start(messageActivity.class,
                new Intent(app(), messageActivity.class).putExtra("selectIndex", 1));
        // The list arrives asynchronously, so the other applicant's request text is awaited before
        // the full row is checked.
        waitFor("requests", () -> texts(messages).contains("想和孩子一起读书"));
        assertTrue(texts(messages).contains("刘奶奶\n申请加入群\n我也爱读书"));

        clickText(messages, "同意");
        waitFor("approved", () -> !texts(messages).contains("刘奶奶"));
        assertEquals("已同意入群申请", toast());
        assertTrue(group.members.contains("105"));
        // The test expects apply to return null once a request has been answered either way.
        assertNull(group.apply("105"));

        clickText(messages, "拒绝");
        waitFor("rejected", () -> !texts(messages).contains("张阿姨"));
        assertEquals("已拒绝入群申请", toast());
        assertFalse(group.members.contains("101"));
        assertNull(group.apply("101"));
    }
}
