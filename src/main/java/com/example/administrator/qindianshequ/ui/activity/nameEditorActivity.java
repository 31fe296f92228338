/*
 * Lets the user edit their nickname. The field starts with the name passed in the launch extras,
 * and characters that PublicUtils.StringFilter rejects are stripped as the user types. The
 * navigation bar's right button sends the new nick to the server, and the server's status decides
 * whether the screen closes. getBundleExtras must run before initViewsAndEvents, because the
 * latter reads name to fill the field.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.PublicUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.HashMap;
import java.util.Map;

public class nameEditorActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback {

    @Bind(R.id.nameeditor_nav)
    NavigationView nameeditorNav;
    @Bind(R.id.nameeditor_name)
    EditText nameeditorName;
    @Bind(R.id.nameeditor_clear)
    ImageView nameeditorClear;
    /**
     * Nickname from the launcher. It is set in getBundleExtras and used only to prefill the field.
     */
    private String name;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.nameeditor;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        name = extras.getString("name");
    }

    @Override
    protected void initViewsAndEvents() {
        nameeditorNav.setTitle("昵称");
        nameeditorNav.setRightTxtView("确定");
        nameeditorNav.setClickCallback(this);
        nameeditorName.setText(name);
        // Requires the "name" extra: if it was absent, name is null and length() throws here.
        nameeditorName.setSelection(name.length()); //将光标移至文字末尾
        nameeditorName.addTextChangedListener(new TextWatcher() {
            private int cou = 0;
            int selectionEnd = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cou = before + count;
                // Reads the whole field rather than s, so each check covers the full text. When
                // the filter changes the text, setText re-enters this method, and the nesting ends
                // once the filter returns its input unchanged.
                String text = nameeditorName.getText().toString();
                String filtered = PublicUtils.StringFilter(text);
                if (!text.equals(filtered)) {
                    nameeditorName.setText(filtered);
                }
                // Puts the cursor at the end after every change, including a filtered rewrite, so
                // it never sits in the middle of the text.
                nameeditorName.setSelection(nameeditorName.getText().length());
                cou = nameeditorName.length();
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nameeditorClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the text watcher above like any other edit.
                nameeditorName.setText("");
            }
        });
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // An empty field is refused with a toast, and no request is sent.
        if (TextUtils.isEmpty(nameeditorName.getText())) {
            showToast("用户昵称不能为空！");
        } else {
            SubscriberOnNextListener sub = new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult result) {
                    if (result != null) {
                        // A non-zero status counts as success: the server's message is shown and
                        // the screen closes. Status 0 shows the message and keeps the user on the
                        // screen. A null result does nothing.
                        if (result.getStatus() != 0) {
                            showToast(result.getInfo());
                            finish();
                        } else {
                            showToast(result.getInfo());
                        }
                    }
                }
            };
            // Only the nick key is sent. The user is identified by the userId string read from
            // aCache.
            Map<String, String> map = new HashMap<>();
            map.put("nick", nameeditorName.getText().toString());
            HttpMethods.getInstance().PutUserInfo(new NoProgressSubscriber<>(sub, mContext), aCache.getAsString("userId"), map);
        }
    }
}
