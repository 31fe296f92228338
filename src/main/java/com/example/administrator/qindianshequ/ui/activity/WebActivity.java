/*
 * Shows a web page in an embedded WebView under a navigation bar. getBundleExtras reads the url
 * and optional title from the launching extras. initViewsAndEvents then applies the title, enables
 * JavaScript and loads the url. The bar's back button closes the screen.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

/**
 * 网页：打开 extras 里的 "url"，标题取 "title"。
 */
public class WebActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback {

    @Bind(R.id.web_nav)
    NavigationView webNav;
    @Bind(R.id.web_view)
    WebView webView;
    /**
     * Defaults to the empty string, so the bar shows a blank title when no "title" extra is given.
     * It is protected so subclasses such as healthWeb can overwrite it after the extras are read.
     */
    protected String title = "";
    private String url;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.webactivity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        url = extras.getString("url");
        if (extras.getString("title") != null) {
            title = extras.getString("title");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Relies on getBundleExtras having already filled title and url. The title is read once
        // here, so later changes to the field don't reach the bar.
        webNav.setTitle(title);
        webNav.setClickCallback(this);
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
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
