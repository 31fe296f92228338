/*
 * Checks the RongIM chat with neighbour 101. The badge on the third tab must stay hidden until an
 * incoming private message sets it to 1. The chat opened from the neighbour's page must show the
 * sender's name and clear the badge. A reply typed into the input box must then appear under the
 * current user's name.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.StandIns;

import org.junit.Test;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 51: the chat session of the signed-in user: names from the server, the unread badge on the tab. */
public class ChatSessionTest extends StandIns {

    @Test
    public void unreadBadgeAndNamesInTheChat() {
        mainActivity main = signIn();
        // the badge of the third tab, "我的消息"
        TextView badge = (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.navigateTabBar)).getChildAt(2)).getChildAt(1);
        idle();
        assertEquals(View.GONE, badge.getVisibility());

        // neighbour 101 writes to the user
        RongIM.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "101", "101", "明天一起去买菜吗？");
        // Both visibility and the count are checked, because a visible badge with a stale number
        // would pass a visibility check alone.
        waitFor("unread badge", () -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));

        nerghbor_info info = start(nerghbor_info.class, new Intent(app(), nerghbor_info.class).putExtra("userid", "101"));
        waitFor("neighbour", () -> "张阿姨".equals(((TextView) info.findViewById(R.id.nerghbor_info_nick)).getText().toString()));
        click(info, R.id.nerghbor_info_chat);
        ConversationActivity chat = start(ConversationActivity.class, waitForStart(ConversationActivity.class));
        // The sender line joins the name and the message with a full-width colon: "张阿姨：" followed
        // by the text.
        waitFor("sender's name from GetUserInfoById", () -> texts(chat).contains("张阿姨：明天一起去买菜吗？"));
        waitFor("badge cleared once read", () -> badge.getVisibility() == View.GONE);

        // The input box is reached by position only: the content view's first child, then that
        // view's third child. Inside it, child 0 is the edit text and child 1 the send button, so
        // any change to that layout breaks these lookups.
        ViewGroup box = (ViewGroup) ((ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        ((EditText) box.getChildAt(0)).setText("好的");
        box.getChildAt(1).performClick();
        idle();
        assertTrue(texts(chat), texts(chat).contains("亲点用户：好的")); // the current user set on connect
    }
}
