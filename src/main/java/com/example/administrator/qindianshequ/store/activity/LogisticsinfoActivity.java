/*
 * Shows shipping details for one order. The order number taken from the extras is sent to getLogis
 * as soon as the views are set up. The reply fills in the carrier name, the tracking number, a
 * status label and a vertical list of tracking entries. Each entry becomes a MyLin row appended to
 * llView, showing the entry's address and a formatted time. When the status is not 1, only the
 * server's info text is shown and the labels stay empty.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.model.LogisticsModel;
import com.example.administrator.qindianshequ.store.view.MyLin;
import com.example.administrator.qindianshequ.store.view.StoreTopThreeView;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogisticsinfoActivity extends BaseAppCompatActivity implements StoreTopThreeView.TopBack {

    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.ll_view)
    LinearLayout llView;
    @Bind(R.id.tv_statu)
    TextView tvStatu;
    private String orderNo;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_num)
    TextView tvNum;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // orderNo stays null when the extra is absent and is passed to getLogis without a check.
        orderNo = extras.getString("orderNo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.logisticsinfo;
    }

    @Override
    protected void initViewsAndEvents() {
        StoreTopThreeView storeTopView = new StoreTopThreeView(this);
        storeTopView.setOnBack(this);
        storeTopView.setTitle("物流信息");
        container.addView(storeTopView.getView());
        // The request starts right after the top bar is added, so the views that its reply fills
        // must already be bound by then.
        getData();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    void getData() {
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult<LogisticsModel>>() {
            @Override
            public void onNext(HttpResult<LogisticsModel> result) {
                if (result.getStatus() == 1) {
                    tvCompany.setText("物流公司：" + result.getResources().getLogistics_name());
                    tvNum.setText("订单编号：" + result.getResources().getLogisticsNo());
                    // Order statuses 2 and 3 each get their own label, shipped and received. Every
                    // other value, including unexpected ones, shows the awaiting-receipt label.
                    switch (result.getResources().getOrderstatus()) {
                        case 2:
                            tvStatu.setText("已发货");
                            break;
                        case 3:
                            tvStatu.setText("已收货");
                            break;
                        default:
                            tvStatu.setText("待收货");
                    }
                    // Entries are walked from last to first, so the last entry of the reply ends
                    // up at the top. With three entries, indices 2, 1 and 0 are added in that
                    // order. An empty list adds no rows.
                    for (int i = result.getResources().getLogisticsOrder().size() - 1; i >= 0; i--) {
                        MyLin myLin = new MyLin(LogisticsinfoActivity.this);
                        // Only the first row added, the one with the highest index, gets the
                        // border and no top line. Every later row gets a top line instead.
                        if ((result.getResources().getLogisticsOrder().size() - 1) == i) {
                            myLin.setBorder(true);
                            myLin.setTopLine(false);
                        } else {
                            myLin.setBorder(false);
                            myLin.setTopLine(true);
                        }
                        // getUpdated is treated as epoch milliseconds. A new SimpleDateFormat is
                        // made for each row and formats the time in the device's default time
                        // zone.
                        myLin.setTextView(result.getResources().getLogisticsOrder().get(i).getAddress() +
                                "\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(result.getResources().getLogisticsOrder().get(i).getUpdated()))
                        );
                        // Rows are appended to whatever llView already holds, without clearing it
                        // first.
                        llView.addView(myLin);

                    }
                } else
                    showToast(result.getInfo());
            }
        };
        HttpMethods.getInstance().getLogis(new ProgressSubscriber<HttpResult<LogisticsModel>>(subscriber, this), orderNo);
    }

    @Override
    public void onBack() {
        finish();
    }
}
