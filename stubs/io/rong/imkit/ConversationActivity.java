// Stand-in for RongCloud IMKit's conversation screen (io.rong.imkit): the conversation's title, its messages with their
// senders' names and a box to send one; opening it reads the conversation's unread messages.
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import io.rong.imlib.model.Conversation;

public class ConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Conversation.ConversationType type = Conversation.ConversationType.valueOf(getIntent().getStringExtra("type"));
        String targetId = getIntent().getStringExtra("targetId");
        final RongIM rongIM = RongIM.getInstance();
        final ArrayList<RongIM.Message> messages = rongIM.messages(type, targetId);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        title.setText(rongIM.conversationTitle(type, targetId, getIntent().getStringExtra("title")));
        root.addView(title);
        ListView list = new ListView(this);
        final ArrayAdapter<RongIM.Message> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        list.setAdapter(adapter);
        rongIM.mOnUserInfoRefreshed = new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        };
        rongIM.read(type, targetId);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bottom = new LinearLayout(this);
        final EditText input = new EditText(this);
        bottom.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(input.getText())) {
                    // Sending only adds the message to this screen's list in memory; unlike IMKit,
                    // nothing is delivered and no other user receives it.
                    messages.add(rongIM.new Message(null, input.getText().toString()));
                    adapter.notifyDataSetChanged();
                    input.setText("");
                }
            }
        });
        bottom.addView(send);
        root.addView(bottom);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        RongIM.getInstance().mOnUserInfoRefreshed = null;
        super.onDestroy();
    }
}
