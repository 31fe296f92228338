/*
 * Shows the find-group screen: a grid of tags above a list of groups with sticky section headers,
 * filled from one server request. The overrides supply the layout and the set-up hook.
 * initViewsAndEvents wires the navigation bar, the search row and both lists, then calls GetData,
 * whose response replaces the group adapter's data. Navigation-bar clicks and group-row clicks
 * come back through the two implemented callback interfaces and open other screens through
 * readyGo.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.nerghborGroupModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.findGroupTagAdapter;
import com.example.administrator.qindianshequ.ui.adapter.findgroupRecyGroupAdapter;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.example.administrator.qindianshequ.widget.SeachTag;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

public class find_group extends BaseAppCompatActivity implements NavigationView.ClickCallback, findgroupRecyGroupAdapter.OnitemClick {
    @Bind(R.id.find_group_nav)
    NavigationView findGroupNav;
    @Bind(R.id.find_group_recyTag)
    RecyclerView findGroupRecyTag;
    @Bind(R.id.find_group_recyGroup)
    RecyclerView findGroupRecyGroup;
    @Bind(R.id.findgroup_search)
    RelativeLayout findGroupSearch;
    private findGroupTagAdapter tagAdapter;
    private findgroupRecyGroupAdapter recyAdapter;
    /**
     * A new instance replaces this one on every tap of the search row, so only the most recent one
     * is held.
     */
    private SeachTag searchTag;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.find_group;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        findGroupNav.setTitle("发现群");
        findGroupNav.setRightTxtView("创建群");
        findGroupNav.setClickCallback(this);
        findGroupSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored on the root view with id find_group, centred horizontally
                // with no offset, and sized to fill the parent height.
                searchTag = new SeachTag(find_group.this);
                searchTag.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                searchTag.showAtLocation((View) findViewById(R.id.find_group), Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        tagAdapter = new findGroupTagAdapter(this);
        // Four columns, so the grid starts a new row after every fourth tag.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        findGroupRecyTag.setLayoutManager(layoutManager);
        findGroupRecyTag.setAdapter(tagAdapter);
        recyAdapter = new findgroupRecyGroupAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        findGroupRecyGroup.setLayoutManager(linearLayoutManager);
        findGroupRecyGroup.setAdapter(recyAdapter);
        // The decoration is built from recyAdapter itself, so the sticky headers it draws come
        // from that same adapter and its data.
        findGroupRecyGroup.addItemDecoration(new StickyRecyclerHeadersDecoration(recyAdapter));
        // Routes row taps to onItemClick below.
        recyAdapter.setmOnitemClick(this);
        GetData();
    }

    /**
     * Requests the group list once. The listener is wrapped in a ProgressSubscriber tied to
     * mContext. Its onNext swaps the adapter's data for the response's resources and calls
     * notifyDataSetChanged so the list redraws with them.
     */
    private void GetData() {

        SubscriberOnNextListener<HttpResult<List<nerghborGroupModel>>> subscriberOnNextListener = new SubscriberOnNextListener<HttpResult<List<nerghborGroupModel>>>() {
            @Override
            public void onNext(HttpResult<List<nerghborGroupModel>> o) {
                recyAdapter.setDatas(o.getResources());
                recyAdapter.notifyDataSetChanged();
            }
        };
        HttpMethods.getInstance().GetGroupFind(new ProgressSubscriber<HttpResult<List<nerghborGroupModel>>>(subscriberOnNextListener, mContext), "", "", "3000", "1", "40");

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
        // The right-hand "创建群" text opens the group-creation screen.
        readyGo(create_group_name.class);
    }

    /**
     * The tapped row view's tag is turned into a string and handed to mygroup_info under the key
     * "gid". Each row view therefore has to carry its group id as its tag.
     */
    @Override
    public void onItemClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("gid", view.getTag().toString());
        readyGo(mygroup_info.class, bundle);
    }
}
