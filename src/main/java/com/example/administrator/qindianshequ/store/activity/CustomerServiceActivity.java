/*
 * Shows the refund or return progress of one order as four steps, and lets the user send return
 * shipping details. The order number comes from the launch extras. initViewsAndEvents adds a title
 * bar and calls getRefunds, whose response sets each step's icon and text and may reveal the
 * shipping-entry row. The confirm button checks the two text fields and calls postLogis, which on
 * success hides that row and calls getRefunds again to redraw the steps. Both requests send
 * orderNo together with appManager.userId.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.example.administrator.qindianshequ.store.model.RefundsModel;
import com.example.administrator.qindianshequ.store.view.StoreTopThreeView;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 退款进度
 */

public class CustomerServiceActivity extends BaseAppCompatActivity implements StoreTopThreeView.TopBack {

    /**
     * The fields below are filled by the generated ViewBinder when ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.rb_1)
    RadioButton rb1;
    @Bind(R.id.rb_2)
    RadioButton rb2;
    @Bind(R.id.rb_3)
    RadioButton rb3;
    @Bind(R.id.rb_4)
    RadioButton rb4;
    @Bind(R.id.et_company)
    EditText etCompany;
    @Bind(R.id.et_No)
    EditText etNo;
    @Bind(R.id.bt_ok)
    Button btOk;
    /**
     * This row holds the company and tracking-number inputs. Status 1 is the only response that
     * shows it, and a successful postLogis hides it again.
     */
    @Bind(R.id.ll_danhao)
    LinearLayout llDanhao;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    /**
     * The order whose progress is shown. It is sent with every request from this screen.
     */
    private String orderNo;

    /**
     * This screen does not react to connectivity changes.
     */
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
    protected void getBundleExtras(Bundle extras) {
        // The key must match the one the launching screen uses. If the key is missing, getString
        // returns null and orderNo is sent as null.
        orderNo = extras.getString("orderNo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.backdetil;
    }

    @Override
    protected void initViewsAndEvents() {

        // The title bar is built in code and inserted into container. This activity is registered
        // as its back handler, which leads to onBack.
        StoreTopThreeView storeTopThreeView = new StoreTopThreeView(this);
        storeTopThreeView.setTitle("退货进度");
        storeTopThreeView.setOnBack(this);
        container.addView(storeTopThreeView.getView());
        getRefunds();

    }

    /**
     * Fetches the refund state for orderNo and redraws the four steps. The response is used only
     * when its outer status is 1, and the model's own status then picks the stage. A value outside
     * 0 to 5 leaves the views as they were. Each case sets all four steps, so a redraw after
     * postLogis fully replaces the earlier display.
     */
    void getRefunds(){
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult<RefundsModel>>() {
            @Override
            public void onNext(HttpResult<RefundsModel> result) {
                if (result.getStatus()==1){
                    // For example, status 3 gives rb1 to rb3 the tuihuo icon with the texts under
                    // review, approved and returning, while rb4 is blank with tuihuo_no. Status 5
                    // is the only case that uses tuihuo_ok, and only on rb4.
                    switch (result.getResources().getStatus()){
                        case 0://审核中
                            rb1.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb1.setText("审核中");
                            rb2.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo_no),null,null);
                            rb2.setText("");
                            rb3.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo_no),null,null);
                            rb3.setText("");
                            rb4.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo_no),null,null);
                            rb4.setText("");
                            break;
                        case 1://审核通过  未填写单号
                            rb1.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb1.setText("审核中");
                            rb2.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb2.setText("审核通过");
                            rb3.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo_no),null,null);
                            rb3.setText("");
                            rb4.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo_no),null,null);
                            rb4.setText("");
                            // Status 1 is the only stage that asks for a tracking number, so only
                            // this case shows the entry row and displays the server's info text.
                            // Other cases leave the row's visibility unchanged.
                            llDanhao.setVisibility(View.VISIBLE);
                            tvInfo.setText(result.getResources().getInfo());
                            break;

                        case 2://审核未通过
                            rb1.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb1.setText("审核中");
                            rb2.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            // A rejection reuses the second step, marked as reached, to carry the
                            // message; steps three and four stay unreached.
                            rb2.setText("审核没通过，请联系客服");
                            rb3.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo_no),null,null);
                            rb3.setText("");
                            rb4.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo_no),null,null);
                            rb4.setText("");
                            break;
                        case 3:   //退货中
                            rb1.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb1.setText("审核中");
                            rb2.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb2.setText("审核通过");
                            rb3.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb3.setText("退货中");
                            rb4.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo_no),null,null);
                            rb4.setText("");
                            break;
                        case 4:  //收到退货
                            rb1.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb1.setText("审核中");
                            rb2.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb2.setText("审核通过");
                            rb3.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb3.setText("收到退货");
                            rb4.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo_no),null,null);
                            rb4.setText("");
                            break;
                        case 5: //收到退款
                            rb1.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb1.setText("审核中");
                            rb2.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb2.setText("审核通过");
                            rb3.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo),null,null);
                            rb3.setText("收到退货");
                            // At the final stage all four steps are marked, and the last one uses
                            // its own drawable.
                            rb4.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.tuihuo_ok),null,null);
                            rb4.setText("收到退款");
                            break;

                    }
                }
            }
        };
        // The request is wrapped in a ProgressSubscriber built with this activity, and the
        // listener above receives the parsed result.
        HttpMethods.getInstance().getRefunds(new ProgressSubscriber<HttpResult<RefundsModel>>(subscriber,this),orderNo,appManager.userId);
    }

    @Override
    public void onBack() {
        finish();
    }

    /**
     * Sends the courier name and tracking number for orderNo. On status 1 it hides the entry row,
     * shows the server's message and reloads the progress. Any other status changes nothing on
     * screen.
     */
    void postLogis(String logistics_name, String logisticsNo){
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (result.getStatus()==1){
                    llDanhao.setVisibility(View.GONE);
                    showToast(result.getInfo());
                    getRefunds();
                }
            }
        };
        // The map carries the user, the order and the two inputs under the key names that
        // PostLogis receives.
        Map<String,Object> map = new HashMap<>();
        map.put("userId",appManager.userId);
        map.put("orderNo",orderNo);
        map.put("logistics_name",logistics_name);
        map.put("logisticsNo",logisticsNo);
        HttpMethods.getInstance().PostLogis(new ProgressSubscriber<HttpResult>(subscriber,this),map);
    }

    @OnClick(R.id.bt_ok)
    public void onClick() {
        // Both fields must be non-empty. The text is not trimmed, so input of only spaces passes
        // and is sent as typed.
        if (etCompany.getText().toString().isEmpty()||etNo.getText().toString().isEmpty()){
            showToast("请输入完整的物流信息");
        }else {
            postLogis(etCompany.getText().toString(),etNo.getText().toString());
        }
    }
}
