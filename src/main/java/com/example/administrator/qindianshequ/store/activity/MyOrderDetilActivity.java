/*
 * Shows the signed-in user's orders in a pull-to-refresh list, with five tabs that each pick a
 * status filter. Tab clicks, pull gestures and a ReshEvent from EventBus all end in getData, which
 * records the filter in currentFilter and requests one page of page and pageSize. The reply
 * replaces the list when page is 1 and appends to it otherwise. Each row's holder is chosen from
 * the order's status, and holders call OnResh to remove their own row. page and currentFilter are
 * the state shared by all these paths.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userLoginIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.adapter.RecyclerViewAdapter;
import com.example.administrator.qindianshequ.store.adapter.ViewHolderDelegate;
import com.example.administrator.qindianshequ.store.event.ReshEvent;
import com.example.administrator.qindianshequ.store.holder.CommentHolder;
import com.example.administrator.qindianshequ.store.holder.ReceviceHolder;
import com.example.administrator.qindianshequ.store.holder.SendHolder;
import com.example.administrator.qindianshequ.store.holder.WaitBuyHolder;
import com.example.administrator.qindianshequ.store.inter.OnReshListener;
import com.example.administrator.qindianshequ.store.model.OrderListModel;
import com.example.administrator.qindianshequ.store.model.OrderModel;
import com.example.administrator.qindianshequ.store.view.FullyLinearLayoutManager;
import com.example.administrator.qindianshequ.store.view.StoreTopView;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
* 我的订单
* */
public class MyOrderDetilActivity extends BaseAppCompatActivity implements StoreTopView.TopBack, PullToRefreshBase.OnRefreshListener2, OnReshListener {
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.tv_receive)
    TextView tvReceive;
    @Bind(R.id.tv_back)
    TextView tvComment;
    @Bind(R.id.my_order_rc)
    PullToRefreshRecyclerView myOrderRc;
    @Bind(R.id.tv_waitbuy)
    TextView tvWaitbuy;
    /**
     * 1-based page number sent with each request. Tab clicks, pull-down and ReshEvent reset it to
     * 1, and pull-up raises it by one before asking.
     */
    private int page = 1;
    /**
     * Rows asked for per request.
     */
    private int pageSize = 10;
    private RecyclerView recyclerView;
    private RecyclerViewAdapter myrecycle;
    private LinearLayout ll_empty;
    /**
     * Filter of the most recent request: "" for all orders, "0", "2", "3" or "6,7,8,9" for the
     * other tabs. Refreshes reuse it, and onNext compares against it to drop late replies.
     */
    private String currentFilter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.myorderdetil;
    }

    @Override
    protected void initViewsAndEvents() {
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        StoreTopView storeTopView = new StoreTopView(this);
        storeTopView.setOnBack(this);
        storeTopView.setTitle("我的订单");
        container.addView(storeTopView.getView());
        recyclerView = myOrderRc.getRefreshableView();
        myrecycle = new RecyclerViewAdapter();
        // The view type of a row is the order's status itself, so the same status numbers drive
        // both creating and binding a holder.
        myrecycle.setViewHolderDelegate(new ViewHolderDelegate<OrderModel, RecyclerView.ViewHolder>() {

            @Override
            public int getViewType(OrderModel model) {
                return model.getStatus();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder viewHolder = null;
                // Status 0 uses WaitBuyHolder, 1 or 2 ReceviceHolder, 3 CommentHolder, and 6 to 9
                // SendHolder. For example, status 7 inflates sendholderitem.
                switch (viewType) {
                    case 0:
                        viewHolder = new WaitBuyHolder(LayoutInflater.from(MyOrderDetilActivity.this).inflate(R.layout.waitbuyholderitem, parent, false), MyOrderDetilActivity.this);
                        break;
                    case 1:
                    case 2:
                        viewHolder = new ReceviceHolder(LayoutInflater.from(MyOrderDetilActivity.this).inflate(R.layout.receviceholderitem, parent, false), MyOrderDetilActivity.this);
                        break;
                    case 3:
                        viewHolder = new CommentHolder(LayoutInflater.from(MyOrderDetilActivity.this).inflate(R.layout.commentholderitem, parent, false), MyOrderDetilActivity.this);
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        viewHolder = new SendHolder(LayoutInflater.from(MyOrderDetilActivity.this).inflate(R.layout.sendholderitem, parent, false), MyOrderDetilActivity.this);
                        break;
                    default:
                        // Any other status (4, 5, above 9 or negative) gets a holder around an
                        // empty plain View, so the row takes up no content instead of failing.
                        viewHolder = new RecyclerView.ViewHolder(new View(MyOrderDetilActivity.this)) {
                            @Override
                            public String toString() {
                                return super.toString();
                            }
                        };
                }
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, OrderModel item) {
                // Each cast must match the holder type that onCreateViewHolder made for the same
                // status. Statuses without a case fall through and bind nothing, which fits the
                // empty holder.
                switch (item.getStatus()) {
                    case 0:
                        ((WaitBuyHolder) holder).setData(item);
                        ((WaitBuyHolder) holder).setOnReshListener(MyOrderDetilActivity.this);
                        break;
                    case 1:
                    case 2:
                        ((ReceviceHolder) holder).setData(item);
                        ((ReceviceHolder) holder).setOnReshListener(MyOrderDetilActivity.this);
                        break;
                    case 3:
                        ((CommentHolder) holder).setData(item);
                        ((CommentHolder) holder).setOnReshListener(MyOrderDetilActivity.this);
                        break;
                    // SendHolder rows only receive data; no OnReshListener is set on them here.
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        ((SendHolder) holder).setData(item);
                        break;
                }
            }

        });
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.setAdapter(myrecycle);
        myOrderRc.setOnRefreshListener(this);
        // BOTH allows pull-down and pull-up. onNext narrows this to pull-down only when a reply's
        // sum is not above zero.
        myOrderRc.setMode(PullToRefreshBase.Mode.BOTH);
        // First load shows all orders, with an empty filter and page 1.
        getData("");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reloads the first page with the last filter, replacing the list whatever page was loaded
     * last.
     */
    @Subscribe
    public void onEventMainThread(ReshEvent event) {
        page = 1;
        getData(currentFilter);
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
        // Fills the @Bind fields from the inflated layout.
        ButterKnife.bind(this);
        // Registration lets ReshEvent reach onEventMainThread. onDestroy unregisters, so the bus
        // keeps no reference to a finished screen.
        EventBus.getDefault().register(this);
    }

    /**
     * Gives the tab with the given id the store color and the other four storetitle. For example,
     * tv_receive colors only tvReceive as chosen. An id that matches no tab changes nothing.
     */
    public void settitle(int id) {
        switch (id) {
            case R.id.tv_total:
                tvTotal.setTextColor(getResources().getColor(R.color.store));
                tvWaitbuy.setTextColor(getResources().getColor(R.color.storetitle));
                tvSend.setTextColor(getResources().getColor(R.color.storetitle));
                tvReceive.setTextColor(getResources().getColor(R.color.storetitle));
                tvComment.setTextColor(getResources().getColor(R.color.storetitle));
                break;
            case R.id.tv_send:
                tvTotal.setTextColor(getResources().getColor(R.color.storetitle));
                tvSend.setTextColor(getResources().getColor(R.color.store));
                tvReceive.setTextColor(getResources().getColor(R.color.storetitle));
                tvComment.setTextColor(getResources().getColor(R.color.storetitle));
                tvWaitbuy.setTextColor(getResources().getColor(R.color.storetitle));

                break;
            case R.id.tv_receive:
                tvTotal.setTextColor(getResources().getColor(R.color.storetitle));
                tvSend.setTextColor(getResources().getColor(R.color.storetitle));
                tvReceive.setTextColor(getResources().getColor(R.color.store));
                tvComment.setTextColor(getResources().getColor(R.color.storetitle));
                tvWaitbuy.setTextColor(getResources().getColor(R.color.storetitle));

                break;
            case R.id.tv_back:
                tvTotal.setTextColor(getResources().getColor(R.color.storetitle));
                tvSend.setTextColor(getResources().getColor(R.color.storetitle));
                tvReceive.setTextColor(getResources().getColor(R.color.storetitle));
                tvComment.setTextColor(getResources().getColor(R.color.store));
                tvWaitbuy.setTextColor(getResources().getColor(R.color.storetitle));

                break;
            case R.id.tv_waitbuy:
                tvTotal.setTextColor(getResources().getColor(R.color.storetitle));
                tvWaitbuy.setTextColor(getResources().getColor(R.color.store));
                tvSend.setTextColor(getResources().getColor(R.color.storetitle));
                tvReceive.setTextColor(getResources().getColor(R.color.storetitle));
                tvComment.setTextColor(getResources().getColor(R.color.storetitle));
                break;
        }
    }

    /**
     * The tab is highlighted, and page is reset to 1 before the request, so the reply replaces the
     * list instead of adding to it. The filters are "" for all, "2" for tv_send, "3" for
     * tv_receive, "6,7,8,9" for tv_back and "0" for tv_waitbuy.
     */
    @OnClick({R.id.tv_total, R.id.tv_send, R.id.tv_receive, R.id.tv_back, R.id.tv_waitbuy})
    public void onClick(View view) {
        settitle(view.getId());
        page = 1;
        switch (view.getId()) {
            case R.id.tv_total:
                getData("");
                break;
            case R.id.tv_send:
                getData("2");

                break;
            case R.id.tv_receive:
                getData("3");

                break;
            case R.id.tv_back:
                getData("6,7,8,9");

                break;
            case R.id.tv_waitbuy:
                getData("0");

                break;
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The same filter is fetched from page 1 again, so the reply replaces the current rows.
        page = 1;
        getData(currentFilter);
        // The pull indicator is closed right after the request starts, not when the reply arrives.
        refreshView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // page is raised before the request, so the reply's onNext sees a value above 1 and
        // appends. For example, after two pull-ups page is 3.
        page++;
        getData(currentFilter);
        refreshView.onRefreshComplete();
    }

    /**
     * Saves stuta as currentFilter first, so the reply check in onNext and later refreshes use
     * this filter. It then sends the user id, the filter, page and pageSize. A status of 1 counts
     * as success; any other status only shows the reply's info as a toast.
     */
    void getData(String stuta) {
        currentFilter = stuta;
        SubscriberOnNextListener<HttpResult<OrderListModel>> subscriberOnNextListener = new SubscriberOnNextListener<HttpResult<OrderListModel>>() {
            @Override
            public void onNext(HttpResult<OrderListModel> result) {
                // A reply for a filter that is no longer chosen (an earlier tab still on its way)
                // would overwrite the chosen tab's list, so it is dropped.
                if (!stuta.equals(currentFilter)) {
                    return;
                }
                if (result.getStatus() == 1) {
                    // A sum of 0 or less turns off pull-up; any positive sum turns it back on.
                    if (result.getSum() <= 0) {
                        myOrderRc.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        myOrderRc.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // On the first page a sum of exactly 0 shows the empty view instead of the
                    // list. A negative sum keeps the list visible, while pull-up stays off.
                    if (page == 1) {
                        if (result.getSum() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            myOrderRc.setVisibility(View.GONE);
                        } else {
                            myOrderRc.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        }
                        // The adapter's current list is emptied before the reply's order list is
                        // handed over as the new contents.
                        myrecycle.getmListItems().clear();
                        myrecycle.setmListItems(result.getResources().getOrderList());
                    } else {
                        // Later pages are added to the end of the list the adapter already holds.
                        myrecycle.getmListItems().addAll(result.getResources().getOrderList());
                    }
                    myrecycle.notifyDataSetChanged();
                } else {
                    showToast(result.getInfo());
                }
            }
        };

        // Needs a logged-in model in userLoginIntance, since its id is read here without a check.
        // ProgressSubscriber is given this activity along with the listener.
        HttpMethods.getInstance().getOrderList(new ProgressSubscriber<HttpResult<OrderListModel>>(subscriberOnNextListener, this), userLoginIntance.getInstance().getmLoginModel().getId(), stuta, page, pageSize);
    }

    @Override
    public void OnResh(int pos) {
        // Only the local row is removed here, with no reload. page stays with the pages the list
        // holds, so the next pull-up asks for the page after them.
        myrecycle.deleteItem(pos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
