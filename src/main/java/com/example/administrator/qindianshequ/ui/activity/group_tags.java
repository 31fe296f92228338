/*
 * Lets the user pick tags for one group and saves them. The group id comes from the "gid" extra.
 * initViewsAndEvents loads the tag titles into a flow layout and tracks which positions are
 * selected. The navigation bar's right button then sends the chosen titles to the server for that
 * group. mVals and selectTag are shared by the load response, the select listener and
 * onRightClick. Positions in selectTag index into mVals, so a save relies on the titles having
 * arrived.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.tagmodels;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class group_tags extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.mygroup_tags_nav)
    NavigationView mygroupTagsNav;
    @Bind(R.id.mygroup_tags_tagFlow)
    TagFlowLayout mygroupTagsTagFlow;
    @Bind(R.id.mygroup_tags_add)
    Button mygroupTagsAdd;
    private String gid;

    /**
     * Builds one TextView per title from R.layout.tv. Inflating with the flow layout as parent but
     * attach set to false gives the view that parent's layout params without adding it.
     * AutoUtils.autoSize then scales its sizes to the screen.
     */
    class mFlowAdapter extends TagAdapter<String> {

        public mFlowAdapter(List<String> dataList) {
            super(dataList);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.tv, mygroupTagsTagFlow, false);
            AutoUtils.autoSize(tv);
            tv.setText(s);
            return tv;
        }
    }

    private mFlowAdapter adapter;
    /**
     * Holds titles in response order, and the flow layout's positions are indexes into this list.
     */
    private List<String> mVals = new ArrayList<>();
    /**
     * Starts empty, so saving before any selection sends an empty tags string. The select listener
     * replaces this set as a whole.
     */
    private Set<Integer> selectTag = new HashSet<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mygroup_tags;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        gid = extras.getString("gid");
    }

    @Override
    protected void initViewsAndEvents() {
        mygroupTagsNav.setTitle("群标签");
        mygroupTagsNav.setClickCallback(this);
        mygroupTagsNav.setRightTxtView("确定");
        SubscriberOnNextListener<HttpResult<List<tagmodels>>> subscriber = new SubscriberOnNextListener<HttpResult<List<tagmodels>>>() {
            @Override
            public void onNext(HttpResult<List<tagmodels>> o) {
                // The adapter is created only after the loop has filled mVals, so the layout
                // receives every title at once.
                for (tagmodels tag : o.getResources()) {
                    mVals.add(tag.getTitle());
                }
                adapter = new mFlowAdapter(mVals);
                mygroupTagsTagFlow.setAdapter(adapter);
            }
        };

        HttpMethods.getInstance().GetTags(new NoProgressSubscriber<HttpResult<List<tagmodels>>>(subscriber, mContext), "1");
        mygroupTagsTagFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Keeps the latest selection the layout reports, which onRightClick reads when
                // saving.
                selectTag = selectPosSet;
            }
        });
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // When the update response arrives, the server's info message is shown and the screen
        // closes.
        SubscriberOnNextListener<HttpResult> subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                showToast(o.getInfo());
                finish();
            }
        };
        String tags = "";
        Iterator<Integer> iterator = selectTag.iterator();
        // Each selected position is mapped back to its title and followed by a comma. For example,
        // positions {0, 2} over titles [a, b, c] give "a,c,". The order follows the set's
        // iteration order, not the order of the taps.
        while (iterator.hasNext()) {
            tags += mVals.get(iterator.next()) + ",";
        }
        Map<String, String> map = new HashMap<>();
        map.put("tags", tags);
        // Sends the joined string under the "tags" key as the update for the group named by gid.
        HttpMethods.getInstance().PutGroupUp(new NoProgressSubscriber<HttpResult>(subscriber, mContext), gid, map);
    }

    @OnClick({R.id.mygroup_tags_add})
    public void onClick() {

    }
}
