/*
 * Edits a group's name. The current name from extras is placed in the text field, the navigation
 * bar's right button sends the new value for the group id, and the clear icon empties the field.
 * The screen closes only after the server replies, and the reply's info text is shown as a toast.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.HashMap;
import java.util.Map;

public class mygroup_name_change extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.mygroup_name_change_nav)
    NavigationView mygroupNameChangeNav;
    @Bind(R.id.mygroup_name_newname)
    EditText mygroupNameNewname;
    @Bind(R.id.mygroup_name_clear)
    ImageView mygroupNameClear;
    String gid;
    String name;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mygroup_name_change;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        gid = extras.getString("gid");
        name = extras.getString("name");
    }

    @Override
    protected void initViewsAndEvents() {
        mygroupNameChangeNav.setTitle("群名称");
        mygroupNameChangeNav.setRightTxtView("确定");
        mygroupNameChangeNav.setClickCallback(this);
        mygroupNameNewname.setText(name);
        // Places the cursor after the last character so that typing appends to the prefilled name.
        // A null name leaves the field empty with the cursor at 0.
        mygroupNameNewname.setSelection(mygroupNameNewname.getText().length());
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
        // TextUtils.isEmpty rejects only zero length, so a name made of spaces passes the check
        // and is sent exactly as typed.
        if (TextUtils.isEmpty(mygroupNameNewname.getText())) {
            showToast("群名称不能为空!");
        } else {
            // finish is called only inside this callback, so a request that never reaches onNext
            // leaves the screen open with the edit intact.
            SubscriberOnNextListener sub = new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult o) {
                    showToast(o.getInfo());
                    finish();
                }
            };
            Map<String, String> map = new HashMap<>();
            // The new name is sent under the key "names", and gid selects the group to update.
            map.put("names", mygroupNameNewname.getText().toString());
            HttpMethods.getInstance().PutGroupUp(new NoProgressSubscriber(sub,mContext),gid,map);
        }
    }

    @OnClick(R.id.mygroup_name_clear)
    public void onClick() {
        mygroupNameNewname.setText("");
    }
}
