/*
 * Lists the groups the user belongs to and opens a group chat when one is tapped. The list is
 * cleared and fetched again on every onStart and on pull-to-refresh, each time as a single request
 * with no paging. getData's reply either fills the adapter and count label, or swaps the list
 * container for an empty-state view when the result is null. That view is created once and later
 * swapped back out when groups return. The bar's right button opens a popup menu.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.mygroupModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.mygroupAdapter;
import com.example.administrator.qindianshequ.widget.LoadMoreRecyclerView;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.example.administrator.qindianshequ.widget.rightPopupWindow;
import com.example.administrator.qindianshequ.widget.searchBar;

import io.rong.imkit.RongIM;

import java.util.List;

public class myGroup extends BaseAppCompatActivity implements NavigationView.ClickCallback, mygroupAdapter.OnItemClick {
    @Bind(R.id.mygroup_nav)
    NavigationView mygroupNav;
    @Bind(R.id.mygroup_search)
    RelativeLayout mygroupSearch;
    @Bind(R.id.mygroup_num)
    TextView mygroupNum;
    @Bind(R.id.mygroup_recy)
    LoadMoreRecyclerView mygroupRecy;
    @Bind(R.id.mygroup_refresh)
    SwipeRefreshLayout mygroupRefresh;
    @Bind(R.id.mygroup_view)
    LinearLayout mygroupView;
    @Bind(R.id.mygroup)
    LinearLayout myGroupParent;
    private mygroupAdapter mAdapter;
    private searchBar searchview;
    private rightPopupWindow mPopWin;
    /**
     * Created on the first empty reply and reused after that; null until then, so a null check
     * tells whether the button below has been wired yet.
     */
    private View noGroupView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mygroup;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        mygroupNav.setTitle("我的群组");
        mygroupNav.setClickCallback(this);
        mygroupNav.setRightTxtView("更多");
        mAdapter=new mygroupAdapter(this);
        RecyclerView.LayoutManager layoutManager= new LinearLayoutManager(this);
        mygroupRecy.setLayoutManager(layoutManager);
        mygroupRecy.setAdapter(mAdapter);
        // Load-more is switched off here, and notifyMoreFinish(false) after each reply keeps it
        // off, because all groups arrive in one request.
        mygroupRecy.setLoadingMore(false);
        mAdapter.setmOnItemClick(this);
        mygroupRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner at once, then clears the list and fetches all groups again.
                mygroupRefresh.setRefreshing(false);
                mygroupRecy.removeAllViews();
                mAdapter.clearData();
                getData("","");
            }
        });
        mygroupSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchview=new searchBar(myGroup.this,3);
                searchview.showAtLocation((View) findViewById(R.id.mygroup),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * onStart runs again whenever the user comes back from another screen, such as find_group, so
     * the list is cleared and refetched each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mygroupRecy.removeAllViews();
        mAdapter.clearData();
        getData("","");
    }

    private void getData(String key,String userid){
        SubscriberOnNextListener sub=new SubscriberOnNextListener<HttpResult<List<mygroupModel>>>() {
            @Override
            public void onNext(HttpResult<List<mygroupModel>> o) {
                if (o.getResources()==null) {
                    // no groups: swap the list for the empty-state view
                    if (noGroupView==null) {
                        ViewGroup parent = (ViewGroup) mygroupView.getParent();
                        // With a null root, the attachToRoot flag has no effect and the inflated
                        // layout's own root view is returned, unattached.
                        noGroupView = LayoutInflater.from(mContext).inflate(R.layout.nogroupview, null, true);
                        // If mygroupView is already detached, the empty view is still built and
                        // wired but not added here.
                        if (parent != null) {
                            parent.removeView(mygroupView);
                            parent.addView(noGroupView);
                        }
                        // This button is wired only once, because this branch runs only while
                        // noGroupView is still null.
                        Button NoGroupBtn = (Button) noGroupView.findViewById(R.id.nogroupview_btn);
                        NoGroupBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                readyGo(find_group.class);
                            }
                        });
                    } else if (mygroupView.getParent() != null) {
                        // groups were shown since: swap the list out again
                        ViewGroup parent = (ViewGroup) mygroupView.getParent();
                        parent.removeView(mygroupView);
                        parent.addView(noGroupView);
                    }
                }else {
                    // Swaps the list back in only while the empty view is attached; when it is
                    // already detached its parent is null and nothing changes.
                    if (noGroupView!=null){
                        ViewGroup parent = (ViewGroup) noGroupView.getParent();
                        if (parent != null) {
                            parent.removeView(noGroupView);
                            parent.addView(mygroupView);
                        }
                    }
                    // The label shows the number of groups returned, e.g. 3 groups give "我的群(3)".
                    mygroupNum.setText("我的群" + "(" + o.getResources().size() + ")");
                    mAdapter.setData(o.getResources());
                    mygroupRecy.notifyMoreFinish(false);
                }
            }
        };
        // Sent without a progress subscriber, so the reply goes straight to sub's onNext; both
        // trailing arguments are empty strings.
        HttpMethods.getInstance().GetGroupSelect(new NoProgressSubscriber<HttpResult<List<mygroupModel>>>(sub,this),"","");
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
        // A new rightPopupWindow is built on each tap and shown at the bottom centre of the
        // mygroup root view with the popwin_anim_style animation.
        mPopWin=new rightPopupWindow(this);
        mPopWin.setAnimationStyle(R.style.popwin_anim_style);
        mPopWin.showAtLocation((View) findViewById(R.id.mygroup), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onItemClick(View view) {
        // Each row's tag holds its mygroupModel; its id becomes the chat target and its names the
        // chat title. The chat starts only when RongIM.getInstance() is not null.
        if (RongIM.getInstance()!=null){
            RongIM.getInstance().startGroupChat(this, ((mygroupModel)view.getTag()).getId(), ((mygroupModel)view.getTag()).getNames());
        }
    }
}
