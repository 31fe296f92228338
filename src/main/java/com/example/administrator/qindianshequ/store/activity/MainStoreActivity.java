/*
 * Shows a store screen with an image carousel, up to four category tabs, a goods grid and a cart
 * link, inside a scroll view that can be pulled at either end. initViewsAndEvents sets up the
 * views and calls getData(), which loads the category types, labels the tabs and then loads the
 * first type's goods through getData(sort, typeid). Tab clicks and both pull gestures reload
 * through that same method and share page, pageSize and currentTypeId: page 1 replaces the grid
 * and higher pages append to it.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.example.administrator.qindianshequ.store.holder.ThingHolder;
import com.example.administrator.qindianshequ.store.model.BaseStoreModel;
import com.example.administrator.qindianshequ.store.model.GoodsListModel;
import com.example.administrator.qindianshequ.store.model.GoodsTypeModel;
import com.example.administrator.qindianshequ.store.utils.LiveUtil;
import com.example.administrator.qindianshequ.store.view.FullyGridLayoutManager;
import com.example.administrator.qindianshequ.store.view.SpaceItemDecoration;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.ImageCycleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainStoreActivity extends BaseAppCompatActivity implements PullToRefreshBase.OnRefreshListener2 {

    private static String TAG = MainStoreActivity.class.getSimpleName();
    @Bind(R.id.main_CycleViewPager)
    ImageCycleView mainCycleViewPager;
    @Bind(R.id.main_store)
    RecyclerView mainStore;
    @Bind(R.id.tv_rm)
    TextView tvRm;
    @Bind(R.id.tv_jd)
    TextView tvJd;
    @Bind(R.id.tv_sh)
    TextView tvSh;
    @Bind(R.id.tv_bx)
    TextView tvBx;
    @Bind(R.id.tv_shopcar)
    TextView tvShopcar;
    @Bind(R.id.pull_scro)
    PullToRefreshScrollView pullScro;
    /**
     * The empty list the adapter starts with. The first goods page clears it and then hands the
     * adapter the response list instead.
     */
    private List<BaseStoreModel> list;
    RecyclerViewAdapter recyclerViewAdapter;
    private SubscriberOnNextListener subscriber;
    /**
     * The category types from the last successful type load, with tab i (0 to 3) mapped to
     * model.get(i). It stays null until that load returns.
     */
    private List<GoodsTypeModel.Type> model;
    /**
     * page counts from 1: pull-down and tab clicks reset it, and pull-up increments it. pageSize
     * goes with every goods request.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The type id of the latest goods request, which both pull gestures reload.
     */
    private String currentTypeId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.storemain;
    }

    @Override
    protected void initViewsAndEvents() {
        // BOTH allows pull-down and pull-up. A goods response with getSum() not above zero narrows
        // this to pull-down only.
        pullScro.setMode(PullToRefreshBase.Mode.BOTH);
        pullScro.setOnRefreshListener(this);
        mainCycleViewPager.setFocusable(true);
        mainCycleViewPager.setFocusableInTouchMode(true);
        mainCycleViewPager.requestFocus();
        // The carousel is full screen width and half as tall, so a screenWidth of 1080 gives a
        // height of 540.
        mainCycleViewPager.setLayoutParams(new LinearLayout.LayoutParams(appManager.screenWidth
                , appManager.screenWidth / 2));
        // The first tab starts highlighted, to match the first type that getData() loads.
        settitle(R.id.tv_rm);
        list = new ArrayList<>();
        mainCycleViewPager.setImagesUrl(
                new String[]{"https://img30.360buyimg.com/da/jfs/t3154/60/5885123461/159213/b57a16fb/5895394fN217b2585.jpg",
                        "https://img1.360buyimg.com/da/jfs/t3961/363/1692984267/179404/b3e72f14/588734aaNc7b4064f.jpg",
                        "https://img20.360buyimg.com/da/jfs/t3046/190/5808287062/106061/9f4225e/5885d7cbN5db2f9b0.jpg",
                        "https://img13.360buyimg.com/da/jfs/t3964/128/1642447800/81649/6d7b8aae/58845722Ndb2d7beb.jpg",
                        "https://img13.360buyimg.com/da/jfs/t3154/103/5893312747/236622/466df9cb/58953435N8edcefbf.jpg"});
        recyclerViewAdapter = new RecyclerViewAdapter();
        recyclerViewAdapter.setmListItems(list);
        mainStore.setLayoutManager(new FullyGridLayoutManager(this, 3, LiveUtil.dipToPx(this, 10)));
        mainStore.setAdapter(recyclerViewAdapter);
        mainStore.addItemDecoration(new SpaceItemDecoration(10));
        // Every item gets view type 0, so each BaseStoreModel is inflated from the thingholder
        // layout into a ThingHolder, which also receives the activity.
        recyclerViewAdapter.setViewHolderDelegate(new ViewHolderDelegate<BaseStoreModel, ThingHolder>() {
            @Override
            public int getViewType(BaseStoreModel model) {
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(MainStoreActivity.this).inflate(R.layout.thingholder, parent, false);
                return new ThingHolder(view, MainStoreActivity.this);
            }

            @Override
            public void onBindViewHolder(ThingHolder holder, BaseStoreModel baseStoreModel) {
                holder.setData(baseStoreModel);
            }
        });
        // Goods are requested only after this type load succeeds.
        getData();
    }

    /**
     * On status 1 with a non-empty list, names the tabs from the first four types and loads goods
     * for the first one. Any other status, or an empty list, leaves the tabs and grid unchanged.
     */
    public void getData() {
        subscriber = new SubscriberOnNextListener<HttpResult<GoodsTypeModel>>() {
            @Override
            public void onNext(HttpResult<GoodsTypeModel> httpResult) {
                if (httpResult.getStatus() == 1) {
                    if (httpResult.getResources().getList().size() > 0) {
                        model = httpResult.getResources().getList();
                        // A tab with no type left for it is blanked, and onClick ignores it.
                        tvRm.setText(model.get(0).getName());
                        tvJd.setText(model.size() > 1 ? model.get(1).getName() : "");
                        tvSh.setText(model.size() > 2 ? model.get(2).getName() : "");
                        tvBx.setText(model.size() > 3 ? model.get(3).getName() : "");
                        // The sort argument is empty here, as in every goods request made in this
                        // class.
                        getData("",String.valueOf(model.get(0).getId()));
                    }
                }

            }
        };
        HttpMethods.getInstance().getgoodsType(new ProgressSubscriber(subscriber,this));

    }
    /**
     * Requests one page of goods for typeid, using the current page and pageSize, and stores
     * typeid so later pulls reload the same type. Callers set page first: 1 replaces the grid and
     * a higher page appends to it.
     */
    public void getData(String sort,String typeid) {
        currentTypeId = typeid;
        subscriber = new SubscriberOnNextListener<HttpResult<GoodsListModel>>() {
            @Override
            public void onNext(HttpResult<GoodsListModel> httpResult) {
                if (httpResult.getStatus() == 1) {
                    // A sum above zero keeps both pull directions. Zero or less shows a toast and
                    // allows only pull-down, so pull-up stays unavailable until a later response
                    // with a positive sum restores BOTH.
                    if (httpResult.getSum() > 0) {
                        pullScro.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        showToast("没有更多商品了");
                        pullScro.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Page 1 clears the adapter's current list and swaps in the response list.
                    // Later pages append to it, so with pageSize 10 and full pages, page 2 brings
                    // the grid from 10 to 20 items.
                    if (page == 1) {
                        recyclerViewAdapter.getmListItems().clear();
                        recyclerViewAdapter.setmListItems(httpResult.getResources().getList());
                    } else {
                        recyclerViewAdapter.getmListItems().addAll(httpResult.getResources().getList());
                    }
                    // Both branches change the list without item-level notifications, so the whole
                    // grid is refreshed.
                    recyclerViewAdapter.notifyDataSetChanged();
                }else{
                    // Any status other than 1 changes nothing on screen. Only the server's info
                    // message is logged.
                    Log.d(TAG, "onNext: "+httpResult.getInfo());
                }

            }
        };
        HttpMethods.getInstance().getgoodsList(new ProgressSubscriber(subscriber,this),sort ,typeid,page,pageSize);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Colors the tab with the given id in R.color.store and the other three in R.color.storetitle.
     * Any other id, such as the cart label's, matches no case and leaves all colors as they were.
     */
    public void settitle(int id) {
        switch (id) {
            case R.id.tv_rm:
                tvRm.setTextColor(getResources().getColor(R.color.store));
                tvJd.setTextColor(getResources().getColor(R.color.storetitle));
                tvSh.setTextColor(getResources().getColor(R.color.storetitle));
                tvBx.setTextColor(getResources().getColor(R.color.storetitle));
                break;
            case R.id.tv_bx:
                tvRm.setTextColor(getResources().getColor(R.color.storetitle));
                tvJd.setTextColor(getResources().getColor(R.color.storetitle));
                tvSh.setTextColor(getResources().getColor(R.color.storetitle));
                tvBx.setTextColor(getResources().getColor(R.color.store));
                break;
            case R.id.tv_jd:
                tvRm.setTextColor(getResources().getColor(R.color.storetitle));
                tvJd.setTextColor(getResources().getColor(R.color.store));
                tvSh.setTextColor(getResources().getColor(R.color.storetitle));
                tvBx.setTextColor(getResources().getColor(R.color.storetitle));
                break;
            case R.id.tv_sh:
                tvRm.setTextColor(getResources().getColor(R.color.storetitle));
                tvJd.setTextColor(getResources().getColor(R.color.storetitle));
                tvSh.setTextColor(getResources().getColor(R.color.store));
                tvBx.setTextColor(getResources().getColor(R.color.storetitle));
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler for this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * index is a tab's position from 0 to 3, or -1 for the cart label, which skips the guard. With
     * three types loaded, tapping tv_bx gives index 3, which is not below model.size() of 3, so
     * the method returns.
     */
    @OnClick({R.id.tv_rm, R.id.tv_jd, R.id.tv_sh, R.id.tv_bx, R.id.tv_shopcar})
    public void onClick(View view) {
        // A tab does nothing until the types have arrived, nor when there is no type for it.
        int index = Arrays.asList(R.id.tv_rm, R.id.tv_jd, R.id.tv_sh, R.id.tv_bx).indexOf(view.getId());
        if (index >= 0 && (model == null || index >= model.size())) {
            return;
        }
        // The guard above ensures that model.get for the tapped tab exists. Resetting page makes
        // the new type's goods replace the grid.
        page=1;
        settitle(view.getId());
        switch (view.getId()) {
            case R.id.tv_rm:
                getData("",String.valueOf(model.get(0).getId()));
                break;
            case R.id.tv_jd:
                getData("",String.valueOf(model.get(1).getId()));
                break;

            case R.id.tv_sh:
                getData("",String.valueOf(model.get(2).getId()));
                break;

            case R.id.tv_bx:
                getData("",String.valueOf(model.get(3).getId()));
                break;

            case R.id.tv_shopcar:
                // The cart label opens ShopCarActivity. page was reset above, but no goods request
                // is sent, and settitle left the tab colors unchanged.
                readyGo(ShopCarActivity.class);
                break;

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        getData("",currentTypeId);
        pullScro.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page++;
        getData("",currentTypeId);
        pullScro.onRefreshComplete();
    }
}
