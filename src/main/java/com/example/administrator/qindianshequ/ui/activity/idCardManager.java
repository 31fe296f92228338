/*
 * Lists the user's ID cards and opens screens to bind or apply for a card, or to view one card's
 * details. initViewsAndEvents builds the adapter and the shared subscriber. onStart then asks the
 * server for the cards through getCardInfo, and the subscriber fills the adapter and saves the
 * list as JSON in a per-user cache. When the network drops, GetCaChe reads that JSON back and
 * shows it instead.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.IdCardManager;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.idcardRecyAdapter;
import com.example.administrator.qindianshequ.utils.CaCheUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

//idcard管理
public class idCardManager extends BaseAppCompatActivity implements NavigationView.ClickCallback, View.OnClickListener, idcardRecyAdapter.OnItemClick {
    @Bind(R.id.idcard_manager_nav)
    NavigationView navigationView;
    @Bind(R.id.idcard_bang)
    Button btn_bang;
    @Bind(R.id.idcard_shen)
    Button btn_shen;
    @Bind(R.id.idcard_manager_recy)
    RecyclerView recyclerView;
    private idcardRecyAdapter adapter;
    /**
     * Built once in initViewsAndEvents and reused by every getCardInfo call, so it must be set
     * before onStart runs.
     */
    private SubscriberOnNextListener subscriber;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.idcardmanager;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        navigationView.setTitle("ID卡管理");
        navigationView.setClickCallback(this);
        btn_bang.setOnClickListener(this);
        btn_shen.setOnClickListener(this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The activity is passed both as context and as the item click listener that receives
        // onItemClick.
        adapter = new idcardRecyAdapter(this,this);
        recyclerView.setAdapter(adapter);
        subscriber = new SubscriberOnNextListener<HttpResult<List<IdCardManager>>>() {
            @Override
            public void onNext(HttpResult<List<IdCardManager>> o) {
                adapter.setmData(o.getResources());
                adapter.notifyDataSetChanged();
                //把后台返回的数据缓存到本地
                Gson gson=new Gson();
                // Only the resources list is serialized, the form GetCaChe reads back.
                String json=gson.toJson(o.getResources());
                // The cache is keyed by the userId stored in aCache, so each user's card list is
                // saved separately.
                CaCheUtils caCheUtils=new CaCheUtils(idCardManager.this,aCache.getAsString("userId"));
                caCheUtils.UserIdCardCache(json);
            }
        };
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {
        // Only the cached copy is shown here. Nothing is fetched again when the network returns,
        // since onNetworkConnected is empty.
        GetCaChe();
    }

    //从缓存中获取数据
    private void GetCaChe() {
        CaCheUtils caCheUtils=new CaCheUtils(this,aCache.getAsString("userId"));
        String cache=caCheUtils.getUserIdCardCache();
        Gson gson=new Gson();
        Type typeOfT=new TypeToken<List<IdCardManager>>(){}.getType();
        // If nothing was cached, Gson returns null for a null string, and that null goes to the
        // adapter.
        List<IdCardManager> listData=gson.fromJson(cache,typeOfT);
        adapter.setmData(listData);
        adapter.notifyDataSetChanged();
    }

    //获取Id卡信息
    private void getCardInfo() {
        HttpMethods.getInstance().GetIdCardManager(new ProgressSubscriber(subscriber, this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running in onStart reloads the list each time the screen comes back into view, such as
        // after returning from the bind screen.
        getCardInfo();
    }

    @Override
    public void onItemClick(View view) {
        Bundle bundle=new Bundle();
        // The clicked row's tag holds the card number, which idcard_info receives under the key
        // cardNo.
        bundle.putString("cardNo",view.getTag().toString());
        readyGo(idcard_info.class,bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.idcard_bang:
                readyGo(idcard_bang.class);
                break;
            case R.id.idcard_shen:
                readyGo(idcard_shen.class);
                break;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
