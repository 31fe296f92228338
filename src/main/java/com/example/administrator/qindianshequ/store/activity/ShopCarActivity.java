/*
 * Shows a shopping cart: a top bar, a list of cart rows, a two-column grid of recommended goods, a
 * running total and a pay button. Each cart row reports amounts through MonPayListener, which adds
 * them to the coin or point total shown in tvTotal. Selection events from EventBus fill
 * chosenItems, keyed by row id, from shoplist. Deleting a row asks for confirmation, sends the
 * delete request, removes the row from chosenItems, the totals and the adapter. Paying needs a
 * nonzero total and passes the chosen rows to OrderActivity.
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
import com.example.administrator.qindianshequ.store.event.ShopCarIsChooseEvent;
import com.example.administrator.qindianshequ.store.holder.ShopCarHolder;
import com.example.administrator.qindianshequ.store.holder.ThingHolder;
import com.example.administrator.qindianshequ.store.inter.MonPayListener;
import com.example.administrator.qindianshequ.store.inter.OnItemListener;
import com.example.administrator.qindianshequ.store.model.BaseStoreModel;
import com.example.administrator.qindianshequ.store.model.PeoPleLikeModel;
import com.example.administrator.qindianshequ.store.model.ShopCarListModel;
import com.example.administrator.qindianshequ.store.model.ShopCarModel;
import com.example.administrator.qindianshequ.store.utils.LiveUtil;
import com.example.administrator.qindianshequ.store.view.FullyGridLayoutManager;
import com.example.administrator.qindianshequ.store.view.FullyLinearLayoutManager;
import com.example.administrator.qindianshequ.store.view.MyRecyleview;
import com.example.administrator.qindianshequ.store.view.SpaceItemDecoration;
import com.example.administrator.qindianshequ.store.view.StoreTopView;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopCarActivity extends BaseAppCompatActivity implements StoreTopView.TopBack {
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.shop_car)
    MyRecyleview shopCar;
    @Bind(R.id.shop_re)
    MyRecyleview shopRe;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private RecyclerViewAdapter recyclerViewAdapter;
    private RecyclerViewAdapter likeAdapter;
    /**
     * Running totals for the two pay types. Row listeners add to them, deletions subtract from
     * them, and onClick reads them to decide whether anything is chosen.
     */
    private float coin;
    private float point;
    private TipDialog tipDialog;
    // selected cart items, keyed by their cart row id
    Map<Integer, ShopCarModel> chosenItems;
    @Override
    protected void getBundleExtras(Bundle extras) {


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.shopcar;
    }

    @Override
    protected void initViewsAndEvents() {
        // The map is created before any data loads, so selection events and deletions always find
        // it.
        chosenItems=new HashMap<>();
        StoreTopView storeTopView=new StoreTopView(this);
        storeTopView.setTitle("购物车");
        storeTopView.setOnBack(this);
        // The top bar is added to the container at runtime, with this activity as its back
        // handler, so onBack closes the screen.
        container.addView(storeTopView.getView());
        recyclerViewAdapter=new RecyclerViewAdapter();
        // Cart rows use one view type and inflate shopcaritem into a ShopCarHolder.
        recyclerViewAdapter.setViewHolderDelegate(new ViewHolderDelegate<ShopCarModel, ShopCarHolder>() {

            @Override
            public int getViewType(ShopCarModel shopCarModel) {
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view= LayoutInflater.from(ShopCarActivity.this).inflate(R.layout.shopcaritem,parent,false);
                return new ShopCarHolder(view);
            }

            @Override
            public void onBindViewHolder(ShopCarHolder holder, ShopCarModel shopCarModel) {
                holder.setData(shopCarModel);
                // The holder reports an amount and a type. Type 0 adds to coin, type 1 adds to
                // point, and any other type changes neither total but still rewrites the text. For
                // example, coin 3.0 plus money 2.0 of type 0 gives coin 5.0 in the text.
                holder.setMonPayListener(new MonPayListener() {
                    @Override
                    public void getMonPay(float money, int type) {
                        switch (type){
                            case 0:
                                coin=coin+money;
                                break;
                            case 1:
                                point=point+money;
                                break;
                        }
                        tvTotal.setText("合计："+coin+"(亲点) "+point+"(积分）");
                    }
                });
                holder.setOnItemListener(new OnItemListener() {
                    @Override
                    public void itemclick(int postion, View view, LinearLayout linearLayout, int id) {
                    }

                    @Override
                    public void itemclick(int postion, View view, LinearLayout linearLayout) {
                    }

                    @Override
                    public void itemclick(int postion, View view) {
                        // A click asks for confirmation before deleting, passing the row's
                        // position, its id, the model and the holder.
                        tip(postion, shopCarModel.getId(), shopCarModel, holder);

                    }
                });
            }
        });
        shopRe.setAdapter(recyclerViewAdapter);
        // The cart list uses FullyLinearLayoutManager, a vertical linear layout.
        shopRe.setLayoutManager(new FullyLinearLayoutManager(ShopCarActivity.this));
        likeAdapter=new RecyclerViewAdapter();
        likeAdapter.setViewHolderDelegate(new ViewHolderDelegate<BaseStoreModel, ThingHolder>() {
            @Override
            public int getViewType(BaseStoreModel o) {
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view= LayoutInflater.from(ShopCarActivity.this).inflate(R.layout.thingholder,parent,false);
                return new ThingHolder(view, ShopCarActivity.this);
            }

            @Override
            public void onBindViewHolder(ThingHolder holder, BaseStoreModel o) {
                holder.setData(o);
            }
        });
        // The recommendations grid has two columns. It passes 20 dp converted to pixels, and an
        // item decoration of 5.
        shopCar.setLayoutManager(new FullyGridLayoutManager(this, 2, LiveUtil.dipToPx(this, 20.0F)));
        shopCar.addItemDecoration(new SpaceItemDecoration(5));
        shopCar.setAdapter(likeAdapter);
        // Both loads start here, and each one reassigns the shared subscriber field with its own
        // listener.
        getData();
        getLikeData();
        // The dialog is created after the loads start. It is only used in tip, which runs after a
        // row click.
        tipDialog=new TipDialog(this);


    }

    /**
     * A chosen item is stored with the quantity carried by the event. Unchoosing removes that
     * item. getPos must be a valid index into shoplist.
     */
    @Subscribe
    public void onEventMainThread(ShopCarIsChooseEvent event) {

        if (event.isChoose()) {
            // The chosen model in shoplist takes the event's quantity, so a later delete subtracts
            // price times this number. The same object is stored in the map, so both see the new
            // count.
            shoplist.get(event.getPos()).setNum(event.getNum());
            chosenItems.put(shoplist.get(event.getPos()).getId(), shoplist.get(event.getPos()));
        } else {
            chosenItems.remove(shoplist.get(event.getPos()).getId());
        }


    }

    /**
     * Shows the confirm dialog. Only its confirm button deletes; cancel just closes it.
     */
    private void tip(final int pos, final int id, final ShopCarModel shopCarModel, final ShopCarHolder holder) {
        tipDialog.show();
        tipDialog.setTitle("提示");
        // The dialog is not cancelable, so it closes only through its two buttons.
        tipDialog.setCancelable(false);
        tipDialog.showCancel();
        tipDialog.setOnClickListener(new TipDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                // The delete request is sent and the local state changes at once. A failed request
                // only shows the server message, and the row is removed here anyway.
                getDelete(id);
                // The row leaves the chosen items. Only a selected row changes the totals, which
                // lose its coin or point times its count.
                chosenItems.remove(id);
                // Only a row whose holder reports a click changes the totals. For example, pay
                // type 0, coin 2.5 and num 3 take 7.5 off coin. A pay type other than 0 or 1
                // leaves the text unchanged.
                if (holder.getIsClick()) {
                    switch (shopCarModel.getPay_type()) {
                        case 0:
                            tvTotal.setText("合计："+(coin-=shopCarModel.getCoin()*shopCarModel.getNum())+"(亲点)"+point+"(积分)");
                            break;
                        case 1:
                            tvTotal.setText("合计："+coin+"(亲点)"+(point-=shopCarModel.getPoint()*shopCarModel.getNum())+"(积分)");
                            break;
                    }
                }
                // pos must still match the row's index. The adapter shows shoplist, so removing
                // the row here also removes it from that list.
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
    /**
     * Sends the row id both as an argument and in the map, together with the current user id. A
     * status other than 1 shows the server's info text; success shows nothing.
     */
    void getDelete(int id) {
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {

                if (o.getStatus() != 1) {
                    showToast(o.getInfo());
                }

            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", appManager.userId);
        HttpMethods.getInstance().delete(new ProgressSubscriber(subscriber, this), id, map);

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
        // Views are bound before the activity registers for events.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive selection events. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Event positions index into this list. Each successful load appends to it rather than
     * replacing it. The adapter shows this same list, so a deleted row leaves it too.
     */
    private  List<ShopCarModel> shoplist=new ArrayList<>();


    /**
     * Shared by getData and getLikeData. Each call overwrites it, and each request keeps its own
     * ProgressSubscriber.
     */
    private SubscriberOnNextListener subscriber;
    void getData(){
        subscriber=new SubscriberOnNextListener<HttpResult<ShopCarListModel>>() {
            @Override
            public void onNext(HttpResult<ShopCarListModel> o) {
                if (o.getStatus()==1){
                    // Null resources mean an empty cart: the empty view shows, and shoplist and
                    // the adapter stay unchanged.
                    if (o.getResources()==null){
                        shopRe.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                        return;
                    }else {
                        shopRe.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                    shoplist.addAll(o.getResources().getList());
                    Log.d("tag", "onNext: ");
                    // The adapter gets shoplist itself, so event positions and adapter positions
                    // refer to the same rows.
                    recyclerViewAdapter.setmListItems(shoplist);
                    recyclerViewAdapter.notifyDataSetChanged();
                }else {
                    showToast(o.getInfo());
                }
            }
        };
        // Requests the cart for the current user id as a string, with the fixed arguments 1 and
        // 10.
        HttpMethods.getInstance().getShopCar(new ProgressSubscriber<HttpResult<ShopCarListModel>>(subscriber,this),String.valueOf(appManager.userId),1,10);
    }
    void getLikeData(){
        subscriber=new SubscriberOnNextListener<HttpResult<PeoPleLikeModel>>() {
            @Override
            public void onNext(HttpResult<PeoPleLikeModel> o) {
                if (o.getStatus()==1){
                    // Replaces the recommendations with the returned list on each successful load.
                    likeAdapter.setmListItems(o.getResources().getList());
                    likeAdapter.notifyDataSetChanged();
                }else {
                    showToast(o.getInfo());
                }
            }
        };
        HttpMethods.getInstance().getPeopleLike(new ProgressSubscriber<HttpResult<PeoPleLikeModel>>(subscriber,this));
    }
    @Override
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_pay)
    public void onClick() {
        // Paying is blocked only when both totals are exactly zero. For example, coin 0 and point
        // 4.0 still go on to the order screen.
        if (coin==0&&point==0){
           showToast("请选择商品");
        }else {
            Bundle bundle=new Bundle();
            ArrayList<ShopCarModel> chosenList=new ArrayList();
            // The chosen rows are copied into a list in the map's iteration order, and HashMap
            // does not fix that order.
            for (int i:chosenItems.keySet()){
               chosenList.add(chosenItems.get(i));
            }
            Log.d("tag", "onClick: "+chosenList.toString());
            // putParcelableArrayList needs ShopCarModel to be Parcelable. The order screen reads
            // the rows under the key listShop.
            bundle.putParcelableArrayList("listShop", chosenList);
            readyGo(OrderActivity.class,bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so a destroyed activity gets no
        // more events.
        EventBus.getDefault().unregister(this);
    }
}
