/*
 * Shows a paged list of the neighbours the user follows, with pull-to-refresh, load-more and a
 * search popup. initViewsAndEvents wires the bar, adapter and listeners, then fetches page 1.
 * GetPeople requests one page of 8 at the current pageNo, and its reply fills the adapter, updates
 * the count label and tells the list whether more pages remain. The refresh, load-more and reply
 * handlers share pageNo and SumPage. Tapping a row opens nerghbor_info for that user.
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

public class myConcern extends BaseAppCompatActivity implements NavigationView.ClickCallback, myNerghborAdapter.OnItemSelect {
    @Bind(R.id.myconcern_recy)
    LoadMoreRecyclerView myconcernRecy;
    @Bind(R.id.myconcern_refresh)
    SwipeRefreshLayout myconcernRefresh;
    @Bind(R.id.myconcern_nav)
    NavigationView myconcernNav;
    @Bind(R.id.myconcernr_search)
    RelativeLayout myConcernSearch;
    @Bind(R.id.myconcern_num)
    TextView myconcernNum;
    private myNerghborAdapter mAdapter;
    private searchBar searchview;
    private SubscriberOnNextListener sub;
    /**
     * Page last requested, counted from 1; load-more raises it before each request and refresh
     * puts it back to 1.
     */
    private int pageNo=1;
    /**
     * Page count derived from the last reply's total; 0 until a reply arrives and again after a
     * refresh.
     */
    private int SumPage=0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.myconcern;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        myconcernNav.setTitle("我的关注");
        myconcernNav.setClickCallback(this);
        mAdapter=new myNerghborAdapter(mContext);
        RecyclerView.LayoutManager layoutManager= new LinearLayoutManager(this);
        myconcernRecy.setLayoutManager(layoutManager);
        myconcernRecy.setAdapter(mAdapter);
        mAdapter.setmOnItemSelect(this);
        myconcernRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, before the reload is sent, so it never waits on
                // the reply.
                myconcernRefresh.setRefreshing(false);
                myconcernRecy.removeAllViews();
                // Empties the list and resets paging so the reload below asks for page 1.
                mAdapter.clearData();
                pageNo=1;
                SumPage=0;
                GetPeople("");
            }
        });
        myConcernSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchview=new searchBar(myConcern.this,2);
                searchview.showAtLocation((View) findViewById(R.id.myconcern),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        myconcernRecy.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the call so GetPeople asks for the next page, e.g. 2 after the
                // first load.
                pageNo++;
                GetPeople("");
            }
        });
        GetPeople("");
    }

    /**
     * key goes into the request unchanged; every caller here passes an empty string.
     */
    private void GetPeople(String key){
        sub=new SubscriberOnNextListener<HttpResult<List<nerghborModel>>>() {

            @Override
            public void onNext(final HttpResult<List<nerghborModel>> o) {
                mAdapter.setData(o.getResources());
                // total number of pages at 8 items per page
                SumPage=o.getSum() % 8==0 ? o.getSum() / 8 : (o.getSum() / 8 + 1);
                // Posted with runOnUiThread so the label changes on the UI thread whichever thread
                // delivers onNext.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myconcernNum.setText("我关注的邻居（"+String.valueOf(o.getSum())+"）");
                    }
                });
                // With a total of 17, SumPage is 3 (17/8 = 2, remainder 1), so pages 1 and 2 pass
                // true and page 3 passes false; a total of 0 gives SumPage 0 and passes false at
                // once.
                if (pageNo<SumPage){
                    myconcernRecy.notifyMoreFinish(true);
                }else{
                    myconcernRecy.notifyMoreFinish(false);
                }
            }
        };
        // The page size "8" must match the divisor used for SumPage, or load-more would stop too
        // early or too late.
        HttpMethods.getInstance().GetFollow(new ProgressSubscriber<HttpResult<List<nerghborModel>>>(sub,mContext),String.valueOf(pageNo),"8",key);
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

    }

    @Override
    public void onItemSelect(View v) {
        Bundle bundle=new Bundle();
        // The tapped row's tag, turned into a string, becomes the userid extra for nerghbor_info.
        bundle.putString("userid",v.getTag().toString());
        readyGo(nerghbor_info.class,bundle);
    }
}
