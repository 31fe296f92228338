/*
 * Shows an HTML string, passed in the launching Bundle under "content", in a WebView below a top
 * bar titled "介绍". getBundleExtras must store content before initViewsAndEvents loads it. The top
 * bar's back press calls onBack, which finishes the activity.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.view.StoreTopView;

public class WebViewActivity extends BaseAppCompatActivity implements StoreTopView.TopBack {

    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.web_content)
    WebView webContent;
    private String content;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString gives null when the key is missing, and that null then reaches loadDataWithBaseURL.
        content = extras.getString("content");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.webview;
    }

    @Override
    protected void initViewsAndEvents() {
        // The top bar reports its back press to this activity through setOnBack.
        StoreTopView storeTopView = new StoreTopView(this);
        storeTopView.setTitle("介绍");
        storeTopView.setOnBack(this);
        webContent.getSettings().setJavaScriptEnabled(true);//支持js
        container.addView(storeTopView.getView());
        // Loaded as it is, not as URL data, so a '#' or '%' in the HTML stays part of it.
        webContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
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
        // Fills container and webContent through WebViewActivity$$ViewBinder. Both fields stay
        // null until this call.
        ButterKnife.bind(this);

    }


    @Override
    public void onBack() {
        finish();
    }
}
