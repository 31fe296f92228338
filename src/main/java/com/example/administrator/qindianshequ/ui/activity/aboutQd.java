/*
 * Shows the about screen: a titled navigation bar, rows that open the about-us page, the feedback
 * page or a share sheet, and a label with the app's installed version name. onCreate binds the
 * annotated view fields through ButterKnife after the base class is created. initViewsAndEvents
 * then sets the title, registers this activity as the nav bar callback and as the click listener
 * for four rows, and fills the version label. onClick dispatches on the clicked view's id, and the
 * back button closes the screen.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

/**
 * 关于亲点
 */
public class aboutQd extends BaseAppCompatActivity implements NavigationView.ClickCallback,View.OnClickListener {
    @Bind(R.id.aboutqindian_nav)
    NavigationView aboutqindianNav;
    @Bind(R.id.aboutqindian_aboutus)
    RelativeLayout aboutqindianAboutus;
    @Bind(R.id.aboutqindian_message)
    RelativeLayout aboutqindianMessage;
    @Bind(R.id.aboutqindian_share)
    RelativeLayout aboutqindianShare;
    @Bind(R.id.aboutqindian_new)
    ImageView aboutqindianNew;
    @Bind(R.id.aboutqindian_newhint)
    TextView aboutqindianNewhint;
    @Bind(R.id.aboutqindian_version)
    RelativeLayout aboutqindianVersion;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    /**
     * The layout must contain every id named in the bind annotations, or binding fails.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aboutqindian;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        aboutqindianNav.setTitle("关于亲点");
        aboutqindianNav.setClickCallback(this);
        aboutqindianAboutus.setOnClickListener(this);
        aboutqindianMessage.setOnClickListener(this);
        aboutqindianShare.setOnClickListener(this);
        aboutqindianVersion.setOnClickListener(this);
        // getVersionName declares a checked Exception, so a failed package lookup is caught here
        // and the label keeps whatever text the layout gave it.
        try {
            tvVersion.setText(getVersionName() + "版本");
        } catch (Exception e) {
            e.printStackTrace();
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

    }

    /**
     * The version row is registered as a listener, but its case does nothing. Ids that are not
     * listed fall to default and are ignored.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.aboutqindian_aboutus:
                readyGo(aboutUs.class);
                    break;
            case R.id.aboutqindian_message:
                readyGo(feedBack.class);
                break;
            case R.id.aboutqindian_share:
                Log.e("tag", "onClick: " );
                showShare();
                break;
            case R.id.aboutqindian_version:
                break;

            default:
                    break;
        }
    }

    /**
     * Builds a one-time OnekeyShare with a fixed title, text, comment and links, plus the app name
     * as the site name, then opens the share picker over this activity. Every setter runs before
     * show, so the picker displays the values set here.
     */
    private void showShare() {
        Log.e("tag", "showShare: 0");
        Log.e("tag", "showShare: 1");
        OnekeyShare oks = new OnekeyShare();
        Log.e("tag", "showShare: 2");
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        Log.e("tag", "showShare: 3");
        // title标题
        oks.setTitle("亲点社区");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        // 分享链接
        oks.setUrl("http://sharesdk.cn");
        // comment是对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");
        Log.e("tag", "showShare: 4");
        // 启动分享GUI
        oks.show(this);
        Log.e("tag", "showShare: 5");
    }



    /**
     * ButterKnife.bind runs after super.onCreate. Its lookups search this activity's view
     * hierarchy, so they only find views once a content view has been set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Asks the package manager for this app's own package info with no extra flags and returns its
     * versionName. For a versionName of "1.0" the label reads "1.0版本".
     */
    private String getVersionName() throws Exception
    {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // 获取当前应用的包信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
        return packInfo.versionName;
    }
}
