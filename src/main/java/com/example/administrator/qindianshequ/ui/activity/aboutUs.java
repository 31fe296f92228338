package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.Calendar;

/**
 * 关于我们
 */
public class aboutUs extends BaseAppCompatActivity implements NavigationView.ClickCallback{

    @Bind(R.id.aboutus_nav)
    NavigationView aboutusNav;
    @Bind(R.id.txt_version)
    TextView mTxtVersion;
    @Bind(R.id.txt_year)
    TextView mTxtYear;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aboutus;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        aboutusNav.setTitle("关于我们");
        aboutusNav.setClickCallback(this);
        // The version text is a literal; it is not read from the installed package.
        String version = "Version 3.8.5";
        String year = "Copyright" + "2014" + "-" + String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        mTxtVersion.setText(version);
        mTxtYear.setText(year);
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
