/*
 * Sends feedback from the call tab's advice entry and checks that the server keeps it with the
 * signed-in mobile. The screen must show a success toast and close.
 */
package com.example.administrator.qindianshequ.ui.activity;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.widget.TabBar;

import org.junit.Test;

import standin.server.VoipApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 31: feedback from the call tab. */
public class FeedBackTest extends StandIns {

    @Test
    public void feedbackIsKept() {
        mainActivity main = signIn();
        ((TabBar) main.findViewById(R.id.navigateTabBar)).getChildAt(1).performClick();
        idle();
        click(main, R.id.txt_advice);
        feedBack feedback = start(feedBack.class, waitForStart(feedBack.class));
        type(feedback, R.id.feedback_message, "回拨电话总是占线");
        clickText(feedback, "保存");

        // The toast appears only after the server answers, so the test waits for it rather than
        // reading it once.
        waitFor("the feedback sent", () -> "提交成功".equals(toast()));
        assertTrue(feedback.isFinishing());
        // The first stored report is the one just sent, because nothing else files feedback in
        // this test.
        VoipApi.Report kept = server.voip().feedbacks().get(0);
        assertEquals(PHONE, kept.mobile);
        assertEquals("回拨电话总是占线", kept.text);
    }
}
