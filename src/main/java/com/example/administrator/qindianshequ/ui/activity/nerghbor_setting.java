/*
 * Shows one privacy question, chosen by the "type" extra, as a list of options and remembers the
 * tapped row. On the bar's right button it saves that row as a one-entry PutUserInfo map for the
 * question's field. type, field and the option labels are fixed together in initViewsAndEvents, so
 * the row order of each data array defines the stored values.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.nerghbor_setting_adapter;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.HashMap;
import java.util.Map;

/**
 * 邻居隐私设置，GeneralSettings 的三行共用：type 1 alllook，2 outlook，3 talk。
 * 选中一项后“完成”以 PutUserInfo{字段: 第几项(从1起)} 保存。
 */
public class nerghbor_setting extends BaseAppCompatActivity implements NavigationView.ClickCallback, nerghbor_setting_adapter.OnItemClick {

    @Bind(R.id.nerghbor_setting_nav)
    NavigationView nerghborSettingNav;
    @Bind(R.id.nerghbor_setting_recy)
    RecyclerView nerghborSettingRecy;
    /**
     * Read with getInt, so a missing "type" extra gives 0. The switch treats 0 like 3 and shows
     * the chat question.
     */
    private int type;
    /**
     * field is set once in initViewsAndEvents. value stays null until a row is tapped, and
     * onRightClick uses that null to mean no choice was made.
     */
    private String field;
    private String value;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.nerghbor_setting;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getInt("type");
    }

    @Override
    protected void initViewsAndEvents() {
        String title;
        String[] data;
        switch (type) {
            case 1:
                title = "谁可以看我的资料";
                field = "alllook";
                // Reordering these labels changes what is saved, because the row index is sent,
                // not the label; "仅自己" here is stored as "3".
                data = new String[]{"所有人", "仅邻居", "仅自己"};
                break;
            case 2:
                title = "小区外的人可以看我";
                field = "outlook";
                data = new String[]{"允许", "不允许"};
                break;
            default:
                title = "谁可以和我聊天";
                field = "talk";
                data = new String[]{"所有人", "仅我关注的人", "不允许"};
                break;
        }
        nerghborSettingNav.setTitle(title);
        nerghborSettingNav.setRightTxtView("完成");
        nerghborSettingNav.setClickCallback(this);
        nerghbor_setting_adapter adapter = new nerghbor_setting_adapter(mContext);
        adapter.setData(data);
        adapter.setmOnItemClick(this);
        nerghborSettingRecy.setLayoutManager(new LinearLayoutManager(mContext));
        nerghborSettingRecy.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view) {
        // getChildAdapterPosition is 0-based, so the second row stores "2", and a later tap
        // replaces any earlier choice. If the view has no adapter position, NO_POSITION (-1) gives
        // "0".
        value = String.valueOf(nerghborSettingRecy.getChildAdapterPosition(view) + 1);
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
        // 没有选择就直接关闭
        if (value == null) {
            finish();
        } else {
            SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult result) {
                    if (result != null) {
                        // A nonzero status shows the message and closes the screen. A zero status
                        // shows the message and keeps the screen open with the choice still held.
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
            map.put(field, value);
            // The userId from aCache identifies whose settings change. Only the one field for this
            // screen's type is sent.
            HttpMethods.getInstance().PutUserInfo(new NoProgressSubscriber(subscriber, mContext), aCache.getAsString("userId"), map);
        }
    }
}
