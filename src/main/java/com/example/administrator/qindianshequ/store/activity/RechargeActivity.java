/*
 * Lets the user buy 亲点 coins from the account balance. On each resume it fetches the balance and
 * the list of purchasable amounts, shows the amounts in a three-column grid, and records the id of
 * the tapped amount in moneyID. The buy button asks for confirmation and then calls getData, which
 * sends the purchase for moneyID and passes RechargeOkActivity to readyGo on success. The charge
 * text leads to payActivity and the navigation bar's right text leads to the purchase history. All
 * three requests share the subscriber field, and each call replaces it just before its own request
 * starts.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.model.BalanceModel;
import com.example.administrator.qindianshequ.store.model.QDListModel;
import com.example.administrator.qindianshequ.store.model.QDModel;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.activity.payActivity;
import com.example.administrator.qindianshequ.ui.adapter.QDExchangeAdapter;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class RechargeActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback {

    @Bind(R.id.nav)
    NavigationView mNav;
    @Bind(R.id.txt_balance)
    TextView mTxtBalance;
    @Bind(R.id.txt_qd)
    TextView mTxtQd;
    @Bind(R.id.recycler)
    RecyclerView recyclerExchange;

    private QDExchangeAdapter mExchangeAdapter;
    /**
     * getAccountBalance and getMoney overwrite this field one after the other in onResume. Each
     * request keeps the listener object it was constructed with, so the first reply is still
     * handled by its own listener.
     */
    private SubscriberOnNextListener subscriber;
    /**
     * 0 means no amount is chosen, and onViewClicked refuses to buy in that case. Only a grid tap
     * sets it, and nothing here resets it when the grid reloads.
     */
    private int moneyID;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.rechargeview;
    }

    @Override
    protected void initViewsAndEvents() {
        mNav.setTitle("充值");
        mNav.setRightTxtView("购买记录");
        mNav.setClickCallback(this);
        mExchangeAdapter = new QDExchangeAdapter(R.layout.item_qd_exchange);
        // Three columns, so for example six amounts fill two rows.
        recyclerExchange.setLayoutManager(new GridLayoutManager(this, 3));
        mExchangeAdapter.bindToRecyclerView(recyclerExchange);
        mExchangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter data is the QDModel list from getQDList.
                QDModel qdModel = mExchangeAdapter.getData().get(position);
                moneyID=qdModel.getId();
                // The tapped position marks the chosen cell. Tapping the third cell gives position
                // 2, and moneyID becomes that QDModel's id.
                mExchangeAdapter.setSelectedIndex(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fetches run on every resume, so the balance and the amount list are refreshed after
        // returning from a purchase or a charge.
        getAccountBalance();
        getMoney();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Reached only from the confirmation dialog, which opens only when moneyID is not 0.
     */
    void getData(){
        subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                if (o.getStatus() == 1) {
                    // On success the next screen is opened before the server's message is shown.
                    // On failure only the message appears.
                    readyGo(RechargeOkActivity.class);
                    showToast(o.getInfo());
                } else {
                    showToast(o.getInfo());
                }
            }
        };

        HttpMethods.getInstance().getBuyQD(new ProgressSubscriber<HttpResult>(subscriber, this),moneyID);
    }

    /***
     * 获取qd 钱
     */
    private void getMoney() {
        subscriber = new SubscriberOnNextListener<HttpResult<QDListModel>>() {
            @Override
            public void onNext(HttpResult<QDListModel> o) {
                if (o.getStatus() == 1) {
                    // setNewData replaces all grid items with the server's exchange list.
                    mExchangeAdapter.setNewData(o.getResources().getExchange());
                } else {
                    showToast(o.getInfo());
                }
            }
        };
        HttpMethods.getInstance().getQDList(new ProgressSubscriber<HttpResult<QDListModel>>(subscriber, this));
    }

    /***
     * 获取账户余额
     */
    private void getAccountBalance() {
        subscriber = new SubscriberOnNextListener<HttpResult<BalanceModel>>() {
            @Override
            public void onNext(HttpResult<BalanceModel> o) {
                if (o.getStatus() == 1) {
                    // getBalance fills the ¥ line and getCoin fills the 亲点 line. For example,
                    // balance "12.5" shows "¥12.5" above the safety notice.
                    mTxtBalance.setText(String.format("¥%s\n资金安全提示", o.getResources().getBalance()));
                    // For example, a coin value of "30" shows "30(亲点)" above the 商城通用币 label.
                    mTxtQd.setText(String.format("%s(亲点)\n商城通用币", o.getResources().getCoin()));
                } else {
                    showToast(o.getInfo());
                }
            }
        };
        HttpMethods.getInstance().getBanlance(new ProgressSubscriber<HttpResult<BalanceModel>>(subscriber, this));
    }

    @OnClick({R.id.txt_charge, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_charge:
                readyGo(payActivity.class);
                break;
            case R.id.btn_buy://购买
                // With no amount chosen, the user sees a toast and no dialog.
                if (moneyID!=0) {
                    // The cancel button has a null listener, so it only dismisses the dialog.
                    // Confirming sends the purchase through getData.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("一经兑换后将无法退还").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getData();
                        }
                    });
                    builder.create().show();
                }else{
                    showToast("请选择金额");
                }
                break;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // The right text of the navigation bar leads to the balance history screen.
        readyGo(BanlanceHistoryActivity.class);
    }
}
