/*
 * Shows a paged list of neighbors with their total count, asking HttpMethods.GetNeighbor for 20 at
 * a time. initViewsAndEvents wires the navigation bar, search, pull-to-refresh and load-more, then
 * fetches the first page. Every fetch goes through GetPeople, which reads the shared pageNo and
 * sets SumPage from the reply. Refresh resets both counters before refetching, while load-more
 * advances pageNo first, so pageNo always names the page being requested.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.nerghborModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.myNerghborAdapter;
import com.example.administrator.qindianshequ.widget.LoadMoreRecyclerView;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.example.administrator.qindianshequ.widget.searchBar;

import java.util.List;

public class myNeighbor extends BaseAppCompatActivity implements NavigationView.ClickCallback, myNerghborAdapter.OnItemSelect {
    @Bind(R.id.myneighbor_nav)
    NavigationView myneighborNav;
    @Bind(R.id.mynerghbor_num)
    TextView mynerghborNum;
    @Bind(R.id.mynerghbor_refresh)
    SwipeRefreshLayout mynerghborrefresh;
    @Bind(R.id.mynerghbor_recy)
    LoadMoreRecyclerView mynerghborRecy;
    @Bind(R.id.mynerghbor_search)
    RelativeLayout myneighborsearch;

    private myNerghborAdapter mAdapter;
    private List<nerghborModel> ListFriends;
    /**
     * Starts at 1 because the first request asks for page 1; onNext compares it with SumPage to
     * decide whether more pages remain.
     */
    private int pageNo = 1;
    private SubscriberOnNextListener sub;
    private int SumPage = 0;
    private searchBar searchview;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.myneighbor;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        myneighborNav.setTitle("我的邻居");
        myneighborNav.setRightTxtView("我关注的");
        myneighborNav.setClickCallback(this);
        mAdapter = new myNerghborAdapter(mContext);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mynerghborRecy.setLayoutManager(layoutManager);
        mynerghborRecy.setAdapter(mAdapter);
        // Item clicks from the adapter come back to onItemSelect.
        mAdapter.setmOnItemSelect(this);
        myneighborsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new searchBar is built on each tap and shown at the bottom centre of the view
                // with id myneighbor.
                searchview=new searchBar(myNeighbor.this,1);
                searchview.showAtLocation((View) findViewById(R.id.myneighbor), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mynerghborrefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is hidden at once, not when the reply arrives.
                mynerghborrefresh.setRefreshing(false);
                mynerghborRecy.removeAllViews();
                mAdapter.clearData();
                // Resetting pageNo makes the next request ask for page 1 again, and SumPage stays
                // 0 until the new reply sets it.
                pageNo = 1;
                SumPage = 0;
                GetPeople(1,"");
            }
        });
        mynerghborRecy.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the call because GetPeople sends the current pageNo, so after
                // page 1 the next load asks for page 2.
                pageNo++;
                GetPeople(2,"");
            }
        });
        GetPeople(1,"");
    }

    private void GetPeople(int type,String key) {
        // Each call replaces the shared sub field with a fresh listener, whose reply drives the
        // count label, the adapter and the load-more state.
        sub = new SubscriberOnNextListener<HttpResult<List<nerghborModel>>>() {

            @Override
            public void onNext(final HttpResult<List<nerghborModel>> o) {
                ListFriends = o.getResources();
                // Ceiling division by the 20 asked per page: a sum of 41 gives 41 / 20 + 1 = 3
                // pages, a sum of 40 gives exactly 2.
                if (o.getSum() % 20 == 0) {
                    SumPage = o.getSum() / 20;
                } else {

                    SumPage = o.getSum() / 20 + 1;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted with runOnUiThread so the count text is set on the main thread.
                        mynerghborNum.setText("本小区邻居（"+String.valueOf(o.getSum())+"）");
                    }
                });

                mAdapter.setData(o.getResources());
                // With a sum of 41, SumPage is 3, so pages 1 and 2 report more to load (true) and
                // page 3 reports none (false).
                if (pageNo < SumPage) {
                    mynerghborRecy.notifyMoreFinish(true);
                } else {
                    mynerghborRecy.notifyMoreFinish(false);
                }
            }
        };
        // Page number and page size go as strings, and the size "20" must stay in step with the
        // divisor used for SumPage.
        HttpMethods.getInstance().GetNeighbor(new ProgressSubscriber<HttpResult<List<nerghborModel>>>(sub, mContext), String.valueOf(pageNo), "20",key);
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
        readyGo(myConcern.class);
    }

    @Override
    public void onItemSelect(View v) {
        Bundle bundle=new Bundle();
        // The clicked view's tag holds the user id, so each item view needs a non-null tag or
        // toString throws.
        bundle.putString("userid",v.getTag().toString());
        readyGo(nerghbor_info.class,bundle);
    }
}
