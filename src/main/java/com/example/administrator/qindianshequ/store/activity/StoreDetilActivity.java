/*
 * Shows one goods item: an image banner, its name, prices, shipping note and HTML description, a
 * paged list of buyer comments, and buy and add-to-cart actions. initViewsAndEvents starts two
 * requests. The detail request fills the views and keeps goodsModel, and the comment request loads
 * page 1; pulling up from the end of the scroll view asks for the next page. Both buttons open the
 * same spec-picking pop-up and record in isShopCar which button was pressed. OnBuyButton later
 * reads that flag to either open OrderActivity with goodsModel or post an add-to-cart request.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.example.administrator.qindianshequ.store.adapter.PingjiaAdapter;
import com.example.administrator.qindianshequ.store.event.MessageEvent;
import com.example.administrator.qindianshequ.store.model.CommenListModel;
import com.example.administrator.qindianshequ.store.model.CommentModel;
import com.example.administrator.qindianshequ.store.model.GoodsDetilModel;
import com.example.administrator.qindianshequ.store.model.GoodsModel;
import com.example.administrator.qindianshequ.store.utils.GreatPopWindow;
import com.example.administrator.qindianshequ.store.view.NoScrollListView;
import com.example.administrator.qindianshequ.store.view.StoreProxyView;
import com.example.administrator.qindianshequ.store.view.StoreTopView;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.ImageCycleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreDetilActivity extends BaseAppCompatActivity implements StoreTopView.TopBack, StoreProxyView.OnClickBuyButton, PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.containertop)
    LinearLayout containertop;
    @Bind(R.id.cy)
    ImageCycleView cy;
    @Bind(R.id.lv_pingjia)
    NoScrollListView lvPingjia;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_monenyQd)
    TextView tvMonenyQd;
    @Bind(R.id.tv_monenyJf)
    TextView tvMonenyJf;
    @Bind(R.id.tv_baoyou)
    TextView tvBaoyou;
    @Bind(R.id.wb_view)
    WebView wbView;
    @Bind(R.id.sc_resh)
    PullToRefreshScrollView scResh;
    @Bind(R.id.bt_joincar)
    LinearLayout btJoincar;
    @Bind(R.id.bt_buy)
    LinearLayout btBuy;

    /**
     * Goods id read from the launching Bundle. It keys both the detail and the comment requests
     * and is sent as goods_id when adding to the cart.
     */
    private int id;

    /**
     * Each getData or getCommentData call builds a new listener and hands that object to its
     * subscriber. Reassigning this field later does not change what an earlier request calls back.
     */
    private SubscriberOnNextListener subscriber;

    private StoreProxyView storeProxyView;
    private GreatPopWindow greatPopWindow;
    private List<CommentModel> commentList;
    private PingjiaAdapter pingjiaAdapter;
    /**
     * Set by onClick: false after the buy button and true after the cart button. OnBuyButton
     * branches on it.
     */
    private boolean isShopCar = false;
    /**
     * Comment page to request next. It starts at 1, and page 1 is the only page whose reply clears
     * the list first.
     */
    private int page = 1;
    private int pagesize = 10;

    private GoodsModel goodsModel;

    /**
     * Bundle.getInt returns 0 when "id" is absent, so both requests would then ask for goods 0.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        id = extras.getInt("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.shopdetil;
    }

    @Override
    protected void initViewsAndEvents() {
        StoreTopView storeTopView = new StoreTopView(this);
        storeTopView.setTitle("商品详情");
        storeTopView.setVisit(true);
        storeTopView.setOnBack(this);
        containertop.addView(storeTopView.getView());
        cy.IsNumOrCircle(true);
        //webview
        wbView.getSettings().setJavaScriptEnabled(true);//支持js
        wbView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小

        wbView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        wbView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); ////支持内容重新布局,多种方案

        wbView.getSettings().setDefaultFontSize(12);
        // The proxy view gets this activity as its buy-button callback, and its view is what the
        // pop-up shows, so OnBuyButton is reached through the pop-up.
        storeProxyView = new StoreProxyView(this, this);
        greatPopWindow = new GreatPopWindow(storeProxyView.getView(), this);
        // The adapter is built on this list instance. Comment replies therefore change it in place
        // (clear, addAll) and then notify the adapter, instead of assigning a new list.
        commentList = new ArrayList<>();
        pingjiaAdapter = new PingjiaAdapter(this, commentList);
        lvPingjia.setAdapter(pingjiaAdapter);
        // Both requests go out together. Their replies can arrive in either order because the
        // detail reply and the comment reply update different views.
        getData(id);
        getCommentData();
        // PULL_FROM_END enables only the pull-up gesture, so onPullUpToRefresh is the refresh
        // callback that matters here.
        scResh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scResh.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Registering here pairs with the unregister in onDestroy, so MessageEvents reach this
        // activity only while it is alive.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    /**
     * Requests the details for the given goods id with a progress subscriber. When status is 1 it
     * fills the detail views; otherwise it shows the server's info message.
     */
    public void getData(int id) {
        subscriber = new SubscriberOnNextListener<HttpResult<GoodsDetilModel>>() {
            @Override
            public void onNext(HttpResult<GoodsDetilModel> result) {
                if (result.getStatus() == 1) {
                    // goodsModel is kept so OnBuyButton can pass it on to OrderActivity. Until
                    // this reply arrives it stays null, and the buy path then does nothing.
                    goodsModel = result.getResources().getGoods();
                    int Coin_delivery = result.getResources().getGoods().getCoin_delivery();
                    int Point_delivery = result.getResources().getGoods().getPoint_delivery();

                    List<String> list = new ArrayList<String>();
                    // When no image list comes back, neither the banner nor the cover image is
                    // set.
                    if (result.getResources().getGoodsImg() != null) {
                        // the first image becomes the goods' cover image
                        goodsModel.setImg_url(result.getResources().getGoodsImg().get(0).getImg_url());
                        for (GoodsDetilModel.GoodsImg s : result.getResources().getGoodsImg()) {
                            list.add(s.getImg_url());
                        }
                        cy.setImagesUrl(list);

                    }

                    // Every img tag gets width="100%" so pictures fit the WebView width. For
                    // example, <img src="a.jpg"> becomes <img width="100%" src="a.jpg">.
                    String content = result.getResources().getGoodsDetail().getContent()
                            .replaceAll("<img", "<img width=\"100%\"");
                    Log.e("tag", "onNext: " + content);
                    // Loaded as it is, not as URL data, so a '#' or '%' in the HTML stays part of it.
                    wbView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

                    tvName.setText(result.getResources().getGoods().getName());
                    // Both prices come from the first entry of the spec list. For example, coin 30
                    // and re_point 5 give "价格:30(赠5积分)".
                    tvMonenyQd.setText("价格:" + result.getResources().getGoodsSpec().get(0).getCoin()
                            + "(赠" + result.getResources().getGoods().getRe_point() + "积分)");
                    tvMonenyJf.setText("积分:" + result.getResources().getGoodsSpec().get(0).getPoint());

                    // The shipping text depends on free_delivery. A value of 0 puts the
                    // free-shipping label before the sales volume, 1 shows only the sales volume,
                    // and 2 builds threshold lines. Any other value leaves the text unchanged.
                    switch (result.getResources().getGoods().getFree_delivery()) {
                        case 0://包邮
                            tvBaoyou.setText("包邮\n销量：" + result.getResources().getGoods().getSale_vol());
                            break;
                        case 1://不包邮
                            tvBaoyou.setText("销量：" + result.getResources().getGoods().getSale_vol());
                            break;
                        case 2://满足包邮
                            // In mode 2, a zero coin threshold shows only the point threshold, a
                            // zero point threshold shows only the coin one, and otherwise both
                            // appear. For example, Coin_delivery 0 and Point_delivery 200 give
                            // "满200包邮" as the first line.
                            if (Coin_delivery == 0) {
                                tvBaoyou.setText("满" + Point_delivery + "包邮\n" +
                                        "销量：" + result.getResources().getGoods().getSale_vol() + "\n" +
                                        "满" + result.getResources().getGoods().getRea_point() + "赠送" + result.getResources().getGoods().getRep_point());
                            } else if (Point_delivery == 0) {
                                tvBaoyou.setText("满" + Coin_delivery + "包邮\n" +
                                        "销量：" + result.getResources().getGoods().getSale_vol() + "\n" +
                                        "满" + result.getResources().getGoods().getRea_point() + "赠送" + result.getResources().getGoods().getRep_point());
                            } else {
                                tvBaoyou.setText("满" + Coin_delivery + "包邮或满" + Point_delivery + "积分包邮\n" +
                                        "销量：" + result.getResources().getGoods().getSale_vol() + "\n" +
                                        "满" + result.getResources().getGoods().getRea_point() + "赠送" + result.getResources().getGoods().getRep_point());
                            }

                            break;
                        default:
                            break;
                    }

                    // The pop-up's spec choices come from the same spec list used for the prices.
                    storeProxyView.setData(result.getResources().getGoodsSpec());
                } else
                    showToast(result.getInfo());
            }

        };
        HttpMethods.getInstance().getgoodsDetil(new ProgressSubscriber(subscriber, this), id);
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posts the event. Any
     * MessageEvent closes the spec pop-up.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {

        greatPopWindow.cancle();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both buttons show the same pop-up, and only isShopCar differs. Setting the flag after
     * opening the pop-up works because OnBuyButton runs only on a later user action.
     */
    @OnClick({R.id.bt_buy, R.id.bt_joincar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_buy://购买
                greatPopWindow.BottomToUp(this);
                isShopCar = false;
                break;
            case R.id.bt_joincar://加入购物车
                greatPopWindow.BottomToUp(this);
                isShopCar = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    /**
     * A goods_spec_id of 0 means no spec was picked, so the user is only asked to pick one. On the
     * buy path the choice is copied into goodsModel before it is passed to OrderActivity. On the
     * cart path the pop-up closes and the add-to-cart request is posted.
     */
    @Override
    public void OnBuyButton(int goods_spec_id, int num, String info, int money, boolean isQd) {

        if (goods_spec_id != 0) {
            if (!isShopCar) {
                Bundle bundle = new Bundle();
                if (goodsModel != null) {
                    goodsModel.setInfo(info);
                    goodsModel.setMoney(money);
                    goodsModel.setQd(isQd);
                    goodsModel.setNumd(num);
                    goodsModel.setGoods_spec(goods_spec_id);
                    bundle.putSerializable("goods", goodsModel);
                    readyGo(OrderActivity.class, bundle);
                }
            } else {
                greatPopWindow.cancle();
                // pay_type is 0 when isQd is true and 1 otherwise. The goods and spec ids are sent
                // as strings.
                getData(appManager.userId, String.valueOf(id), String.valueOf(goods_spec_id), num, isQd ? 0 : 1);
            }
        } else {

            showToast("请选择规格");
        }

    }

    //加入购物车
    public void getData(String userId, String goods_id, String goods_spec_id, int num, int type) {
        // Both branches show the server's info, so success and failure differ only in the message
        // text.
        subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                if (httpResult.getStatus() == 1) {
                    showToast(httpResult.getInfo());
                } else {
                    showToast(httpResult.getInfo());
                }
            }
        };
        // The ids go in as strings, while num and pay_type go in as Integer values.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("goods_id", goods_id);

        map.put("goods_spec_id", goods_spec_id);
        map.put("num", num);
        map.put("pay_type", type);

        HttpMethods.getInstance().PostaddShopCar(new ProgressSubscriber(subscriber, this), map);
    }

    //获取评价
    public void getCommentData() {
        // Loads the comment page numbered page, with pagesize entries, without a progress dialog.
        // A null estimate list leaves the shown comments as they are.
        subscriber = new SubscriberOnNextListener<HttpResult<CommenListModel>>() {
            @Override
            public void onNext(HttpResult<CommenListModel> result) {
                if (result.getStatus() == 1) {

                    if (result.getResources().getEstimateList() != null) {

                        // Page 1 replaces the list and later pages are appended. For example, a
                        // page-2 reply with 10 items grows a 10-item list to 20.
                        if (page == 1)
                            commentList.clear();
                        commentList.addAll(result.getResources().getEstimateList());
                        pingjiaAdapter.notifyDataSetChanged();
                    }

                } else
                    showToast(result.getInfo());
            }

        };
        HttpMethods.getInstance().getComment(new NoProgressSubscriber(subscriber, this), id, page, pagesize);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // page is incremented before the request and is not changed by the reply, so each pull
        // asks for the page after the previous one.
        page++;
        getCommentData();
        // onRefreshComplete runs right away, before the reply comes, so the pull indicator is
        // hidden while the request is still in flight.
        refreshView.onRefreshComplete();
    }
}
