/*
 * Lists the signed-in user's saved delivery addresses, lets the user delete one, and leads to the
 * add-address screen. initViewsAndEvents builds the title bar and a RecyclerView with a single
 * view type that binds each AddressModel into a ReceivingHolder. Tapping a row stores that
 * address's id in address_id and opens a confirmation dialog. Each onResume fetches the list again
 * for appManager.userId and replaces the adapter items when the request succeeds. Confirming a
 * delete sends the stored id to the server and removes the row from the adapter at once.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.appManager;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.adapter.RecyclerViewAdapter;
import com.example.administrator.qindianshequ.store.adapter.ViewHolderDelegate;
import com.example.administrator.qindianshequ.store.holder.ReceivingHolder;
import com.example.administrator.qindianshequ.store.inter.OnItemListener;
import com.example.administrator.qindianshequ.store.model.AddressListModel;
import com.example.administrator.qindianshequ.store.model.AddressModel;
import com.example.administrator.qindianshequ.store.view.StoreTopThreeView;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceivingActivity extends BaseAppCompatActivity implements StoreTopThreeView.TopBack {
    @Bind(R.id.contair)
    LinearLayout contair;
    @Bind(R.id.receving_re)
    RecyclerView recevingRe;
    /**
     * Shared by getData and delete, and each call overwrites it. Every request still keeps the
     * listener it was built with, because the ProgressSubscriber receives that object before the
     * field is replaced.
     */
    private SubscriberOnNextListener subscriber;
    private RecyclerViewAdapter recyclerViewAdapter;
    /**
     * An empty list, so the adapter has items to show before the first fetch. A successful getData
     * then hands the adapter the server's list instead.
     */
    private List<AddressModel> list;
    private TipDialog tipDialog;
    /**
     * Set by a row tap just before tip runs, and read later by delete. It stays 0 until the first
     * tap.
     */
    private int address_id;//地址id


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.receiving;
    }

    @Override
    protected void initViewsAndEvents() {
        tipDialog = new TipDialog(this);
        StoreTopThreeView store = new StoreTopThreeView(this);
        store.setTitle("收货地址");
        store.setOnBack(this);
        contair.addView(store.getView());
        list=new ArrayList<>();
        recyclerViewAdapter = new RecyclerViewAdapter();
        // getViewType always returns 0, so every row uses the receivingitem layout and a
        // ReceivingHolder.
        recyclerViewAdapter.setViewHolderDelegate(new ViewHolderDelegate<AddressModel, ReceivingHolder>() {
            @Override
            public int getViewType(AddressModel storeModel) {
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View converView = LayoutInflater.from(ReceivingActivity.this).inflate(R.layout.receivingitem, null, false);
                return new ReceivingHolder(converView, ReceivingActivity.this);
            }

            @Override
            public void onBindViewHolder(ReceivingHolder holder, AddressModel storeModel) {
                // A new listener is set on every bind, so a recycled holder's callback refers to
                // the model bound most recently. Only the two-argument itemclick does anything.
                holder.setOnItemListener(new OnItemListener() {
                    @Override
                    public void itemclick(int postion, View view, LinearLayout linearLayout, int id) {

                    }

                    @Override
                    public void itemclick(int postion, View view, LinearLayout linearLayout) {

                    }

                    @Override
                    public void itemclick(int postion, View view) {
                        // The id comes from the bound model and the position goes to tip. The
                        // server delete and the local removal therefore refer to the same row.
                        address_id=storeModel.getId();
                        tip(postion);
                    }
                });
                holder.setData(storeModel);
            }
        });
        recyclerViewAdapter.setmListItems(list);
        recevingRe.setLayoutManager(new LinearLayoutManager(this));
        recevingRe.setAdapter(recyclerViewAdapter);
    }

    /**
     * The dialog cannot be cancelled from outside, so only its two buttons close it. Both
     * listeners are set again on each call, which replaces the ones from the previous tap, so pos
     * is always the latest tapped row.
     */
    private void tip(final int pos) {
        tipDialog.show();
        tipDialog.setTitle("提示");
        tipDialog.setCancelable(false);
        tipDialog.showCancel();
        tipDialog.setOnClickListener(new TipDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                // delete reads address_id, which the same tap set, before the row disappears from
                // the adapter.
                delete();
                // The row is removed as soon as the request is sent, not in the reply callback.
                // The next onResume reloads the list from the server.
                recyclerViewAdapter.deleteItem(pos);
            }
        });
        tipDialog.setOnCanceClicklListener(new TipDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds contair, recevingRe and the bt_add click handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the add-address screen shows the new address.
        getData();
    }

    @Override
    public void onBack() {
        finish();
    }

    @OnClick(R.id.bt_add)
    public void onClick() {//添加地址
        // This activity is not finished here, so onResume fetches the list again when the user
        // returns.
        readyGo(AddAdressActivity.class);
    }

    void getData() {
        subscriber = new SubscriberOnNextListener<HttpResult<AddressListModel>>() {
            @Override
            public void onNext(HttpResult<AddressListModel> o) {
                // Status 1 replaces the adapter items with the server's address list and redraws
                // the list. Any other status only shows the server's message.
                if (o.getStatus() == 1) {
                    recyclerViewAdapter.setmListItems(o.getResources().getAddressList());
                    recyclerViewAdapter.notifyDataSetChanged();
                } else {
                    showToast(o.getInfo());
                }
            }

        };
        HttpMethods.getInstance().GetAddress(new ProgressSubscriber<HttpResult<AddressListModel>>(subscriber, this), appManager.userId);
    }

    void delete(){
        subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                // Both branches show the server's message, so success and failure differ only in
                // that text.
                if (o.getStatus() == 1) {
                    showToast(o.getInfo());
                } else {
                    showToast(o.getInfo());
                }
            }

        };

        // The raw map sends userId and id, with id as a string. For example, address_id 7 gives
        // "7". address_id is also passed to deleteAddress separately.
        Map parameter=new HashMap();
        parameter.put("userId", appManager.userId);
        parameter.put("id", String.valueOf(address_id));
        HttpMethods.getInstance().deleteAddress(new ProgressSubscriber<HttpResult>(subscriber, this), address_id, parameter);
    }
}
