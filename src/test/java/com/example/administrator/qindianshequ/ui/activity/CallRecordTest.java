/*
 * Places one callback from CallActivity so that the voip server records a call. It then opens the
 * call records from the call tab and checks the list: today's date, the number, the call time
 * exactly as the server recorded it, and a line showing zero seconds and zero cost. Tapping the
 * row must start CallActivity again with the same number in its phone extra.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;
import com.example.administrator.qindianshequ.widget.TabBar;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 30: today's calls, listed by the call-record server, and a redial from the list. */
public class CallRecordTest extends StandIns {

    @Test
    public void todaysCallsAndARedial() {
        mainActivity main = signIn();
        // a callback placed from the dial pad
        CallActivity call = start(CallActivity.class, new Intent(app(), CallActivity.class).putExtra("phone", "13900139000"));
        // The call button is found by its "call" tag, not by an id.
        call.getWindow().getDecorView().findViewWithTag("call").performClick();
        waitFor("the call placed", () -> server.voip().calls().size() == 1);

        ((TabBar) main.findViewById(R.id.navigateTabBar)).getChildAt(1).performClick();
        idle();
        click(main, R.id.txt_record);
        CallRecordActivity records = start(CallRecordActivity.class, waitForStart(CallRecordActivity.class));
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recycler_call_record);
        // An adapter count of one is not enough: the row must also be laid out and bound, with a
        // txt_phone view, before its text is read.
        waitFor("the records", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.txt_phone) != null);
        // Moves the main looper on by 100 ms so that any posts delayed during binding have run
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, ((TextView) records.findViewById(R.id.txt_date)).getText().toString());
        String shown = texts(records);
        assertTrue(shown, shown.contains("13900139000"));
        assertTrue(shown, shown.contains(server.voip().calls().get(0).calltime));
        assertTrue(shown, shown.contains("通话时长：0秒，扣除话费：0.00元"));

        list.getChildAt(0).performClick();
        assertEquals("13900139000", waitForStart(CallActivity.class).getStringExtra("phone"));
    }
}
