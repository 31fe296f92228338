/*
 * Shows search results for discount coupons by placing a GoodsListFragment in the layout_content
 * container. The fragment gets platform, type, detail and keyword from the launching intent's
 * extras. The fragment is added only when those extras exist; otherwise the screen shows just the
 * navigation bar.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseActivity;
import com.example.administrator.qindianshequ.ui.fragment.GoodsListFragment;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class SearchGoodsResultActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods_result);

        NavigationView nav = (NavigationView) findViewById(R.id.nav);
        // The activity is passed as the navigation bar's click callback.
        nav.setClickCallback(this);
        nav.setTitle("折扣券");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Missing keys give null from getString and are passed through as null; the fifth
            // argument is always null.
            transaction.add(R.id.layout_content, GoodsListFragment.newInstance(true,
                    bundle.getString("platform"), bundle.getString("type"),
                    bundle.getString("detail"), null,
                    bundle.getString("keyword")));
            transaction.commit();
        }
    }
}
