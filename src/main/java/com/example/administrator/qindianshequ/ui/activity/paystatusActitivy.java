/*
 * Shows the result screen for a charge or a top-up. The launcher passes an int type and a title in
 * the extras, and getBundleExtras stores them. initViewsAndEvents then uses type to pick the
 * heading, icon, message and message colour. The navigation back arrow and the back button both
 * just close the screen.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class paystatusActitivy extends BaseAppCompatActivity implements NavigationView.ClickCallback{

    @Bind(R.id.paystatus_nav)
    NavigationView paystatusNav;
    @Bind(R.id.pay_status_img)
    ImageView payStatusImg;
    @Bind(R.id.pay_status_title)
    TextView payStatusTitle;
    @Bind(R.id.pay_status_back)
    Button payStatusBack;
    /**
     * Set from the extras. As the switch below shows, 1 is charge success, 2 charge failure, 3
     * top-up success and 4 top-up failure.
     */
    private Integer type;
    private String title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.paystatusactivity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 when the key is absent, so a missing type matches no case below and the
        // views keep their layout defaults.
        type= extras.getInt("type");
        title=extras.getString("title");
    }

    @Override
    protected void initViewsAndEvents() {
        switch (type){
            case 1:
                paystatusNav.setTitle("充电成功");
                payStatusImg.setImageResource(R.mipmap.png_ok);
                payStatusTitle.setText("充电成功");
                payStatusTitle.setTextColor(getResources().getColor(R.color.business_price_text));
                break;
            case 2:
                paystatusNav.setTitle("充电失败");
                payStatusImg.setImageResource(R.mipmap.png_error);
                // Failure messages start with the passed title: a title X gives "X,充电失败", and a
                // missing title gives "null,充电失败" through string concatenation.
                payStatusTitle.setText(title+",充电失败");
                payStatusTitle.setTextColor(getResources().getColor(R.color.colorDelete));
                break;
            case 3:
                paystatusNav.setTitle("充值成功");
                payStatusImg.setImageResource(R.mipmap.png_ok);
                payStatusTitle.setText("充值成功");
                payStatusTitle.setTextColor(getResources().getColor(R.color.business_price_text));
                break;
            case 4:
                paystatusNav.setTitle("充值失败");
                payStatusImg.setImageResource(R.mipmap.png_error);
                payStatusTitle.setText(title+",充值失败");
                payStatusTitle.setTextColor(getResources().getColor(R.color.colorDelete));
                break;
        }
        // Registered after the switch, so back clicks work whatever the type. onBackClick finishes
        // the activity.
        paystatusNav.setClickCallback(this);
        payStatusBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
