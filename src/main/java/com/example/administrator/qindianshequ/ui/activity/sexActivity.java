/*
 * Lets the user pick male or female and saves the choice to the server. The current value arrives
 * as the "sex" extra. getBundleExtras must therefore run before initViewsAndEvents, which
 * preselects the matching row by simulating a click. Each row click records the row in selectSex
 * and moves the check mark. Tapping 完成 maps that row to a code and sends it with PutUserInfo.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.HashMap;
import java.util.Map;

/**
 * 性别
 */
public class sexActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback, View.OnClickListener {
    @Bind(R.id.sexedit_nav)
    NavigationView sexeditNav;
    @Bind(R.id.sexedit_img1)
    ImageView sexeditImg1;
    @Bind(R.id.sexedit_man)
    RelativeLayout sexeditMan;
    @Bind(R.id.sexedit_img2)
    ImageView sexeditImg2;
    @Bind(R.id.sexedit_women)
    RelativeLayout sexeditWomen;
    String sex;
    /**
     * The row clicked last, or null while nothing has been chosen. onRightClick reads its id to
     * pick the code.
     */
    private RelativeLayout selectSex;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.sexedit;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extra must be present, because initViewsAndEvents calls sex.equals on this value.
        sex = extras.getString("sex");
    }

    @Override
    protected void initViewsAndEvents() {
        sexeditNav.setTitle("性别");
        sexeditNav.setRightTxtView("完成");
        sexeditNav.setClickCallback(this);
        sexeditMan.setOnClickListener(this);
        sexeditWomen.setOnClickListener(this);
        // performClick runs onClick, so the check mark and selectSex are set just as for a real
        // tap. Any value other than 男 or 女 leaves both rows unmarked.
        if (sex.equals("男")) {
            sexeditMan.performClick();
        }
        if (sex.equals("女")) {
            sexeditWomen.performClick();
        }

    }

    @Override
    public void onClick(View v) {
        // The cast holds because this listener is set only on the two RelativeLayout rows.
        selectSex = (RelativeLayout) v;
        switch (v.getId()) {
            case R.id.sexedit_man:
                sexeditImg1.setImageResource(R.mipmap.png_choose);
                // Clearing the other row's image keeps at most one check mark on screen.
                sexeditImg2.setImageBitmap(null);
                break;
            case R.id.sexedit_women:
                sexeditImg1.setImageBitmap(null);
                sexeditImg2.setImageResource(R.mipmap.png_choose);
                break;
        }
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
        // With no row chosen there is nothing to save. A row preselected from the extra counts as
        // chosen, so its value is sent again.
        if (selectSex == null) {
            finish();
        } else {
            String sexCode;
            // The men row sends "1", and the only other row, the women row, sends "2".
            if (selectSex.getId() == R.id.sexedit_man) {
                sexCode = "1";
            } else {
                sexCode = "2";
            }
            SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {

                @Override
                public void onNext(HttpResult result) {
                    if (result != null) {
                        // A non-zero status counts as saved: it shows the server's message and
                        // closes. Zero shows the message and stays open. A null result does
                        // nothing.
                        if (result.getStatus() != 0) {
                            showToast(result.getInfo());
                            finish();
                        } else {
                            showToast(result.getInfo());
                        }
                    }

                }
            };
            Map<String, String> map = new HashMap<String, String>();
            map.put("sex", sexCode);
            // The user id comes from aCache under "userId". NoProgressSubscriber delivers the
            // reply to onNext.
            HttpMethods.getInstance().PutUserInfo(new NoProgressSubscriber(subscriber, mContext), aCache.getAsString("userId"), map);
        }
    }
}
