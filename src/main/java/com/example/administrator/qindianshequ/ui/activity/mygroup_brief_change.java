/*
 * Lets the user edit a group's description and save it. It relies on getBundleExtras having stored
 * brief before initViewsAndEvents, which puts that text into the EditText. The confirm button
 * sends the edited text for gid through HttpMethods.PutGroupUp and closes the screen when the
 * reply arrives.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;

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

public class mygroup_brief_change extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.mygroup_brief_change)
    NavigationView mygroupBriefChange;
    @Bind(R.id.mygroup_name_newname)
    EditText mygroupNameNewname;
    String gid;
    String brief;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mygroup_brief_change;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both values are read without a null check on extras, so the caller must supply a Bundle,
        // and gid names the group being updated.
        gid = extras.getString("gid");
        brief = extras.getString("brief");
    }

    @Override
    protected void initViewsAndEvents() {
        mygroupBriefChange.setTitle("群介绍");
        mygroupBriefChange.setRightTxtView("确定");
        mygroupBriefChange.setClickCallback(this);
        mygroupNameNewname.setText(brief);
        // Places the cursor after the last character of the pre-filled text.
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
        SubscriberOnNextListener sub=new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                // On reply the server's info message is toasted and the screen closes.
                showToast(o.getInfo());
                finish();
            }
        };
        // Only the descr key is put in the map, so this request carries no other group fields.
        Map<String,String> map=new HashMap();
        map.put("descr",mygroupNameNewname.getText().toString());
        HttpMethods.getInstance().PutGroupUp(new NoProgressSubscriber(sub,mContext),gid,map);
    }
}
