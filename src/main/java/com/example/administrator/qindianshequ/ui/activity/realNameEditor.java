/*
 * Screen for editing the user's real name: it loads the current name from the launch extras, shows
 * it in one input and submits the edited value to the server. The filter in the text listener
 * rewrites disallowed characters as the user types. The nav bar's right "save" button sends the
 * name, keyed under the cached user id, through a subscriber without a progress dialog. The screen
 * closes only on a non-zero status.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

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

/*
实名修改
 */
public class realNameEditor extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.realnameedit_nav)
    NavigationView realnameeditNav;
    @Bind(R.id.realnameedit_name)
    EditText realnameeditName;
    /**
     * Initial name passed in under the "name" extra; it is shown once in initViewsAndEvents and
     * not read again.
     */
    private String name;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.realnameedit;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Requires the launching intent to carry a bundle, since extras is dereferenced directly.
        name = extras.getString("name");

    }

    @Override
    protected void initViewsAndEvents() {

        realnameeditNav.setTitle("真实姓名");
        realnameeditNav.setRightTxtView("保存");
        realnameeditNav.setClickCallback(this);

        // The cursor is set after the text is filled, so editing starts at the end of the existing
        // name.
        realnameeditName.setText(name);
        realnameeditName.setSelection(realnameeditName.getText().length());
        realnameeditName.addTextChangedListener(new TextWatcher() {
            int selectionEnd = 0;
            private int cou = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Both cou assignments are overwritten before anything reads them.
                cou = before + count;
                //过滤非法字符，光标移到末尾
                 String content = realnameeditName.getText().toString();
                 String after = PublicUtils.StringFilter(content);
                // setText re-enters this listener, so the comparison keeps a pass that changes
                // nothing from setting the text again.
                if (!content.equals(after)) {
                   realnameeditName.setText(after);
                }
                 // The cursor is moved to the end on every change, including after a filtered
                 // rewrite that would otherwise reset it.
                 realnameeditName.setSelection(realnameeditName.getText().length());
                 cou = realnameeditName.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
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
        // Empty input is rejected locally with a toast, and no request is sent.
        if (TextUtils.isEmpty(realnameeditName.getText())) {

            showToast("用户昵称不能为空！");
        } else {
            SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult result) {
                    if (null != result) {
                        // Non-zero status is taken as success: the server message is shown and the
                        // screen closes. Status 0 shows the message and leaves the screen open for
                        // another try.
                        if (result.getStatus() != 0) {
                            showToast(result.getInfo());
                            finish();
                        } else {
                            showToast(result.getInfo());
                        }
                    }
                }
            };

            Map<String, String> map = new HashMap<>();

            // Only the userName key is sent; the user id comes from the cache under "userId".
            map.put("userName", realnameeditName.getText().toString());
            HttpMethods.getInstance().PutUserInfo(new NoProgressSubscriber<>(subscriber, mContext), aCache.getAsString("userId"), map);
        }


    }
}
