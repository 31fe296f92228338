/*
 * Lists neighbour groups that match a search key. The key comes from the launch extras and is also
 * used as the title. One request with that key fills a list of sticky-header sections, and the
 * adapter serves both as row source and header provider. getBundleExtras must store key before
 * initViewsAndEvents uses it for the title and the request.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.nerghborGroupModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.findgroupRecyGroupAdapter;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

public class SearchTagResult extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.searchtagresult_recy)
    RecyclerView searchtagresultRecy;
    @Bind(R.id.searchtagresult_nav)
    NavigationView searchtagresultNav;
    private String key;
    private findgroupRecyGroupAdapter recyAdapter;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.searchtagresult;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras is dereferenced directly, so it must be non-null; a missing "key" leaves key
        // null, which then reaches the title and the request.
        key = extras.getString("key");
    }

    @Override
    protected void initViewsAndEvents() {
        searchtagresultNav.setClickCallback(this);
        searchtagresultNav.setTitle(key);
        recyAdapter = new findgroupRecyGroupAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        searchtagresultRecy.setLayoutManager(manager);
        searchtagresultRecy.setAdapter(recyAdapter);
        // The decoration takes its headers from the same adapter, so headers always follow the
        // data set in GetData.
        searchtagresultRecy.addItemDecoration(new StickyRecyclerHeadersDecoration(recyAdapter));
        GetData();
    }
    private void GetData(){
        // Each response replaces the adapter's data and redraws the full list.
        SubscriberOnNextListener sub = new SubscriberOnNextListener<HttpResult<List<nerghborGroupModel>>>() {
            @Override
            public void onNext(HttpResult<List<nerghborGroupModel>> httpResult) {
                recyAdapter.setDatas(httpResult.getResources());
                recyAdapter.notifyDataSetChanged();
            }
        };
        // Sends an empty first argument and the search key, followed by the fixed strings "3000",
        // "1" and "40"; the ProgressSubscriber forwards the result to sub.
        HttpMethods.getInstance().GetGroupFind(new ProgressSubscriber<HttpResult<List<nerghborGroupModel>>>(sub,mContext),"",key
                                                            ,"3000","1","40");
    }
    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    public void onBackClick() {
        // Back on the navigation bar closes this screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }


}
