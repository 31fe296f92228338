/*
 * Order detail screen for one order number taken from the launching bundle. On every resume it
 * requests that order, writes the order's delivery address into the header and makes the order the
 * single row of a RecyclerView drawn by OrderHolder2. A loadview dialog is built and cancelled
 * here, and its button only closes it. The address row opens ReceivingActivity.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.administrator.qindianshequ.Model.OrderDetilModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.adapter.RecyclerViewAdapter;
import com.example.administrator.qindianshequ.store.adapter.ViewHolderDelegate;
import com.example.administrator.qindianshequ.store.holder.OrderHolder2;
import com.example.administrator.qindianshequ.store.utils.DialogUtils;
import com.example.administrator.qindianshequ.store.view.StoreTopView;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;

public class OrderDetilActivity extends BaseAppCompatActivity implements StoreTopView.TopBack {

    @Bind(R.id.contair)
    LinearLayout contair;

    @Bind(R.id.order_re)
    RecyclerView orderRe;

    private RecyclerViewAdapter recyclerViewAdapter;

    //所有数据
    private List<OrderDetilModel> list;

    @Bind(R.id.tv_receive)
    TextView tvReceive;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_reve)
    LinearLayout llReve;

    //订单编号
    private String orderNo;

    private SubscriberOnNextListener subscriber;

    private Dialog dialog;

    /**
     * Labels in the dialog content; this class looks them up but never sets their text.
     */
    TextView tv_name, tv_money;

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderNo = extras.getString("orderNo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.orderdetil;
    }

    @Override
    protected void initViewsAndEvents() {

        //设置顶端切换页面样式，并添加到视图上
        StoreTopView topView = new StoreTopView(this);
        topView.setTitle("订单详情");
        topView.setOnBack(this);
        contair.addView(topView.getView());

        // Starts empty, so the list shows no rows until the first successful detail reply.
        list = new ArrayList<>();
        recyclerViewAdapter = new RecyclerViewAdapter();
        recyclerViewAdapter.setViewHolderDelegate(new ViewHolderDelegate<OrderDetilModel, OrderHolder2>() {

            @Override
            public int getViewType(OrderDetilModel orderDetilModel) {
                return 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(OrderDetilActivity.this).inflate(R.layout.orderitem2, parent, false);
                return new OrderHolder2(view);
            }

            @Override
            public void onBindViewHolder(OrderHolder2 holder, OrderDetilModel orderDetilModel) {
                holder.setData(orderDetilModel);
            }
        });
        recyclerViewAdapter.setmListItems(list);

        orderRe.setLayoutManager(new LinearLayoutManager(this));
        orderRe.setAdapter(recyclerViewAdapter);

        // The dialog content is inflated with no parent, apart from the activity layout; its OK
        // button only cancels the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.loadview, null, false);
        Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_money = (TextView) view.findViewById(R.id.tv_moneny);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog = DialogUtils.getInstence(this, view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the order after returning from ReceivingActivity.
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
        // The dialog is cancelled before finish so it does not outlive the screen.
        dialog.cancel();
        finish();
    }


    @OnClick(R.id.ll_reve)
    public void onReClick() {
        readyGo(ReceivingActivity.class);
    }

    /**
     * Fills the address header from the order's own address, not the user's default, and shows the
     * order as the list's only row.
     */
    void getData() {
        subscriber = new SubscriberOnNextListener<HttpResult<OrderDetilModel>>() {
            @Override
            public void onNext(HttpResult<OrderDetilModel> httpResult) {
                // With status 1 the header comes from the order's nested address; any other status
                // leaves the header and list unchanged and shows the server message.
                if (httpResult.getStatus() == 1) {
                    tvReceive.setText("收件人：" + httpResult.getResources().getAddress().getReceiver());
                    tvTel.setText(httpResult.getResources().getAddress().getTel());
                    tvAddress.setText("收货地址：" + httpResult.getResources().getAddress().getProvince() + httpResult.getResources().getAddress().getCity() +
                            httpResult.getResources().getAddress().getRegion() + httpResult.getResources().getAddress().getAddress());
                    // Clearing first keeps exactly one row even when the reply arrives again on a
                    // later resume.
                    list.clear();
                    list.add(httpResult.getResources());
                    // The adapter holds the same list instance, so notifying it is enough to show
                    // the order.
                    recyclerViewAdapter.notifyDataSetChanged();
                } else {
                    showToast(httpResult.getInfo());
                }
            }
        };
        // The listener is recreated on each call and handed to the progress subscriber together
        // with this activity.
        HttpMethods.getInstance().GetOrderDetil(new ProgressSubscriber<HttpResult<OrderDetilModel>>(subscriber, this), orderNo);

    }

}
