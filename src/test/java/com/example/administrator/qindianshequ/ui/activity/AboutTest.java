package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 56: 关于亲点 from the 我的 tab — the version, sharing the app, feedback and 关于我们. */
public class AboutTest extends StandIns {

    @Test
    public void showsTheVersionSharesAndOpensFeedbackAndAboutUs() {
        mainActivity main = signIn();
        ((ViewGroup) main.findViewById(R.id.navigateTabBar)).getChildAt(3).performClick();
        idle();
        click(main, R.id.person_center_about);
        aboutQd about = start(aboutQd.class, waitForStart(aboutQd.class));
        assertTrue(texts(about).contains("关于亲点"));
        assertTrue(texts(about).contains("3.8.5版本"));

        click(about, R.id.aboutqindian_share);
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("亲点社区", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("我是分享文本 http://sharesdk.cn", send.getStringExtra(Intent.EXTRA_TEXT));

        click(about, R.id.aboutqindian_message);
        waitForStart(feedBack.class);

        click(about, R.id.aboutqindian_aboutus);
        aboutUs us = start(aboutUs.class, waitForStart(aboutUs.class));
        assertTrue(texts(us).contains("关于我们\n"));
        // The year is read from Calendar when the test runs, so the expected line follows the
        // clock rather than a fixed number.
        assertTrue(texts(us).contains("Version 3.8.5\nCopyright2014-" + Calendar.getInstance().get(Calendar.YEAR)));
    }
}
