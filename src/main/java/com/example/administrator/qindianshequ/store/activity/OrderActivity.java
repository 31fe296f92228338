/*
 * Order confirmation screen for a store purchase, built from either one goods item or a list of
 * cart entries passed in the launching bundle. Both sources become GoodsModel rows shown in a
 * RecyclerView, and the cart prices in two currencies are summed into money and point. Each resume
 * reloads the user's default address into the header and keeps its id. The confirm button submits
 * an order list carrying that id, and a successful reply fills and shows a dialog whose own button
 * pays the returned order numbers and moves to the order detail screen.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.example.administrator.qindianshequ.store.holder.OrderHolder;
import com.example.administrator.qindianshequ.store.model.AddressModel;
import com.example.administrator.qindianshequ.store.model.GoodsModel;
import com.example.administrator.qindianshequ.store.model.OrderModel;
import com.example.administrator.qindianshequ.store.model.OrderModelList;
import com.example.administrator.qindianshequ.store.model.ShopCarModel;
import com.example.administrator.qindianshequ.store.utils.DialogUtils;
import com.example.administrator.qindianshequ.store.view.StoreTopView;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseAppCompatActivity implements StoreTopView.TopBack {

    @Bind(R.id.contair)
    LinearLayout contair;

    @Bind(R.id.order_re)
    RecyclerView orderRe;

    @Bind(R.id.bt_ok)
    Button btOk;

    private RecyclerViewAdapter recyclerViewAdapter;

    //所有数据
    private List<GoodsModel> list;

    @Bind(R.id.tv_receive)
    TextView tvReceive;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_reve)
    LinearLayout llReve;

    /**
     * Labels inside the payment dialog, not part of the bound layout; getAddOrderData fills them
     * before the dialog is shown.
     */
    TextView tv_name, tv_money;

    //传过来的单个商品数据
    private GoodsModel goodsModel;
    //购物车传过来的数据
    private List<ShopCarModel> listShop;

    private SubscriberOnNextListener subscriber;

    /**
     * Id of the default address from the last successful getData reply; it stays 0 until one
     * arrives and is sent as address_id in every order entry.
     */
    private int address;

    private Dialog dialog;

    //钱和积分
    private float money;
    /**
     * Both totals only grow, in initViewsAndEvents, where each cart entry adds its getCoin or
     * getPoint value once; they are shown together when the order reply holds more than one order.
     */
    private float point;

    private boolean isResume = false;

    private int payTime = 1;

    /**
     * Comma-joined order numbers from the last add-order reply, each followed by a comma, e.g.
     * orders A and B give "A,B,"; payData sends the string unchanged.
     */
    private StringBuffer orderNo;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Either extra may be absent: initViewsAndEvents handles a null goods item and a null or
        // empty cart list, and getAddOrderData uses the cart list whenever it is non-empty.
        goodsModel = (GoodsModel) extras.getSerializable("goods");
        listShop = extras.getParcelableArrayList("listShop");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.orderview;
    }

    @Override
    protected void initViewsAndEvents() {

        //设置顶端切换页面样式，并添加到视图上
        StoreTopView topView = new StoreTopView(this);
        topView.setTitle("订单详情");
        topView.setOnBack(this);
        contair.addView(topView.getView());

        list = new ArrayList<>();
        // The single goods item comes first; when both extras are present, the list holds it
        // followed by the cart rows.
        if (goodsModel != null) {
            list.add(goodsModel);
        }

        if (listShop != null && listShop.size() > 0) {
            for (ShopCarModel s : listShop) {
                GoodsModel model = new GoodsModel();
                model.setImg_url(s.getImg_url());
                model.setName(s.getName());
                // pay_type 0 marks an entry paid in 亲点 and any other value marks points; the row's
                // money is that price truncated to int, e.g. 12.9 becomes 12.
                model.setQd(s.getPay_type() == 0 ? true : false);
                model.setMoney(s.getPay_type() == 0 ? (int) s.getCoin() : (int) s.getPoint());
                model.setInfo(s.getInfo());
                model.setNumd(s.getNum());
                if (s.getPay_type() == 0) {   //亲点
                    money += s.getCoin();
                    // Free delivery is 0 when the delivery threshold exceeds the price and 1
                    // otherwise, e.g. a threshold of 100 with coin 80 gives 0, and a threshold of
                    // 50 with coin 80 gives 1.
                    if (s.getCoin_delivery() > s.getCoin()) {
                        model.setFree_delivery(0);
                    } else {
                        model.setFree_delivery(1);
                    }
                } else {  //积分
                    point += s.getPoint();
                    if (s.getPoint_delivery() > s.getPoint()) {
                        model.setFree_delivery(0);
                    } else {
                        model.setFree_delivery(1);
                    }
                }
                list.add(model);
                Log.d("tag", "initViewsAndEvents: " + model.toString() + "````````" + s.getCoin());
            }
        }

        recyclerViewAdapter = new RecyclerViewAdapter();
        // All rows use one view type, so every goods row is inflated from orderitem and filled by
        // OrderHolder.setData.
        recyclerViewAdapter.setViewHolderDelegate(new ViewHolderDelegate<GoodsModel, OrderHolder>() {
            @Override
            public int getViewType(GoodsModel storeModel) {
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(OrderActivity.this).inflate(R.layout.orderitem, parent, false);
                return new OrderHolder(view);
            }

            @Override
            public void onBindViewHolder(OrderHolder holder, GoodsModel storeModel) {
                holder.setData(storeModel);
            }
        });
        // The list is complete before it is handed to the adapter, so no change notification is
        // needed here.
        recyclerViewAdapter.setmListItems(list);

        orderRe.setLayoutManager(new LinearLayoutManager(this));
        orderRe.setAdapter(recyclerViewAdapter);

        // The dialog content is inflated separately with no parent; its bt_ok is a different view
        // from the bound btOk, so its listener pays rather than places an order.
        View view = LayoutInflater.from(this).inflate(R.layout.loadview, null, false);
        Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_money = (TextView) view.findViewById(R.id.tv_moneny);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this class the dialog is shown only after an add-order reply has filled
                // orderNo, which this button then pays.
                dialog.cancel();
                payData(orderNo.toString());
            }
        });
        dialog = DialogUtils.getInstence(this, view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the header after returning from ReceivingActivity,
        // which the address row opens.
        getData();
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
        ButterKnife.bind(this);
    }

    @Override
    public void onBack() {
        // The dialog is cancelled before finishing so it is not left showing over a closing
        // activity.
        dialog.cancel();
        finish();
    }

    @OnClick(R.id.bt_ok)
    public void onClick() {
        getAddOrderData();
    }


    @OnClick(R.id.ll_reve)
    public void onReClick() {
        readyGo(ReceivingActivity.class);
    }

    /**
     * Replaces the shared subscriber field. A reply with status 1 sets address and the three
     * header texts; any other status shows the server's info message.
     */
    void getData() {
        subscriber = new SubscriberOnNextListener<HttpResult<AddressModel>>() {
            @Override
            public void onNext(HttpResult<AddressModel> httpResult) {
                if (httpResult.getStatus() == 1) {
                    address = httpResult.getResources().getId();
                    tvReceive.setText("收件人：" + httpResult.getResources().getReceiver());
                    tvTel.setText(httpResult.getResources().getTel());
                    // The address line joins province, city, region and street after the label,
                    // with no separators between them.
                    tvAddress.setText("收货地址：" + httpResult.getResources().getProvince() + httpResult.getResources().getCity() +
                            httpResult.getResources().getRegion() + httpResult.getResources().getAddress());
                } else {
                    showToast(httpResult.getInfo());
                }

            }
        };
        HttpMethods.getInstance().getDefultAddress(new ProgressSubscriber<HttpResult<OrderModel>>(subscriber, this), appManager.userId);

    }

    /**
     * Builds one map per order entry under the orderList key and posts it. A reply with status 1
     * and at least one order fills the dialog and shows it; an empty or null list shows a 暂无订单
     * toast instead.
     */
    void getAddOrderData() {

        subscriber = new SubscriberOnNextListener<HttpResult<OrderModelList>>() {
            @Override
            public void onNext(HttpResult<OrderModelList> httpResult) {
                if (httpResult.getStatus() == 1) {

                    if (httpResult.getResources().getList() != null && httpResult.getResources().getList().size() > 0) {

                        orderNo = new StringBuffer("");
                        for (OrderModel orderModel : httpResult.getResources().getList()) {
                            orderNo.append(orderModel.getOrderNo() + ",");
                        }
                        // With one order, the dialog shows its name and order_money labelled by
                        // its pay_type; with several, it shows 购物车 with the locally summed money
                        // and point instead of server amounts.
                        if (httpResult.getResources().getList().size() == 1) {
                            tv_name.setText(httpResult.getResources().getList().get(0).getName());
                            if (httpResult.getResources().getList().get(0).getPay_type() == 0) {
                                tv_money.setText(httpResult.getResources().getList().get(0).getOrder_money()+"(亲点)");
                            } else {
                                tv_money.setText(httpResult.getResources().getList().get(0).getOrder_money()+"(积分)");
                            }

                        } else {
                            tv_name.setText("购物车");
                            tv_money.setText(money+"(亲点)\n"+point+"积分");
                            Log.d("tag", "onNext: "+httpResult.getInfo());
                        }
                        dialog.show();
                    } else {
                        showToast("暂无订单");
                    }

                } else {
                    showToast(httpResult.getInfo());
                }
            }
        };

        // Cart entries take priority over the single goods item; each entry copies its own
        // goods_id, spec, num and pay_type and shares userId and address_id.
        if (listShop != null && listShop.size() > 0) {
            List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < listShop.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("userId", appManager.userId);
                map.put("address_id", address);
                map.put("goods_id", listShop.get(i).getGoods_id());
                map.put("goods_spec", listShop.get(i).getGoods_spec());
                map.put("num", listShop.get(i).getNum());
                map.put("pay_type", listShop.get(i).getPay_type());
                mList.add(map);
            }
            Map<String, Object> mMap = new HashMap<String, Object>();
            mMap.put("orderList", mList);
            HttpMethods.getInstance().getaddOrder(new ProgressSubscriber<>(subscriber, this), mMap);

        } else {
            // Without cart entries, goodsModel must be non-null, since its fields are read
            // directly.
            Map<String, Object> map = new HashMap<String, Object>();
            List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
            map.clear();
            map.put("userId", appManager.userId);
            map.put("address_id", address);
            map.put("goods_id", goodsModel.getId());
            // The spec is sent as a string, and pay_type is rebuilt from isQd: true gives 0 and
            // false gives 1, the same encoding the cart entries use.
            map.put("goods_spec", String.valueOf(goodsModel.getGoods_spec()));
            map.put("num", goodsModel.getNumd());
            map.put("pay_type", goodsModel.isQd() ? 0 : 1);
            mList.add(map);
            Map<String, Object> mMap = new HashMap<String, Object>();
            mMap.put("orderList", mList);
            HttpMethods.getInstance().getaddOrder(new ProgressSubscriber<>(subscriber, this), mMap);

        }
    }



    /**
     * Posts the user id and the comma-joined order numbers. On status 1 it shows the info message,
     * opens MyOrderDetilActivity and closes this screen; otherwise it only shows the message.
     */
    void payData(String no) {
        subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getStatus() == 1) {
                    showToast(httpResult.getInfo());
                    readyGoThenKill(MyOrderDetilActivity.class);
                } else {
                    showToast(httpResult.getInfo());
                }
            }
        };

        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", appManager.userId);
        map.put("orderNo", no);

        HttpMethods.getInstance().postPay(new ProgressSubscriber<>(subscriber, this), map);
    }
}
