/*
 * Shows a searchable, tabbed goods list for one platform, using the platform, type and detail
 * values taken from the launching intent. Seventeen fixed categories each get a GoodsListFragment
 * that carries those values plus its category id. A search action forwards the keyword, together
 * with the same three values, to SearchGoodsResultActivity.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.GoodsTypeModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseActivity;
import com.example.administrator.qindianshequ.ui.fragment.GoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity2 extends BaseActivity implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mPager;
    private ImageView mImgBack;
    private EditText mEtSearch;
    private List<Fragment> mFragmentList;
    private List<GoodsTypeModel> mGoodsTypeModels;
    /**
     * These three values are only read from the intent and passed on unchanged to every fragment
     * and to the search screen.
     */
    private String mPlatform;
    //淘宝 京东
    private String mType;
    private String mDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list2);
        mTabLayout = (TabLayout) findViewById(R.id.layout_tab);
        mPager = (ViewPager) findViewById(R.id.pager);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mImgBack.setOnClickListener(this);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//表示软键盘的右下角显示放大镜搜索图标
        // Runs on any editor action, not only search, and always returns true so the event counts
        // as handled.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyboard(v);
                //点击搜索的时候隐藏软键盘
                if (TextUtils.isEmpty(v.getText().toString())) {
                    showToast("请输入商品查询内容");
                } else {
                    //点击搜索后take到商品列表
                    Intent intent = new Intent(GoodsListActivity2.this, SearchGoodsResultActivity.class);
                    intent.putExtra("keyword", v.getText().toString());
                    intent.putExtra("platform", mPlatform);
                    intent.putExtra("type", mType);
                    intent.putExtra("detail", mDetail);
                    startActivity(intent);
                    //并清空
                    mEtSearch.setText("");
                }
                return true;
            }
        });
        mFragmentList = new ArrayList<>();
        mGoodsTypeModels = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Without extras no fragments or adapter are set up, so the pager stays empty.
        if (null != bundle) {
            mPlatform = getIntent().getStringExtra("platform");
            mType = getIntent().getStringExtra("type");
            mDetail = getIntent().getStringExtra("detail");
            // Category ids "1" to "17" are sent to the fragments; the list order is also the tab
            // order, and each tab title comes from the entry's name.
            mGoodsTypeModels.add(new GoodsTypeModel("1", "数码"));
            mGoodsTypeModels.add(new GoodsTypeModel("2", "美食"));
            mGoodsTypeModels.add(new GoodsTypeModel("3", "食品保健"));
            mGoodsTypeModels.add(new GoodsTypeModel("4", "酒水茗茶"));
            mGoodsTypeModels.add(new GoodsTypeModel("5", "家电"));
            mGoodsTypeModels.add(new GoodsTypeModel("6", "女装"));
            mGoodsTypeModels.add(new GoodsTypeModel("7", "内衣"));
            mGoodsTypeModels.add(new GoodsTypeModel("8", "男装"));
            mGoodsTypeModels.add(new GoodsTypeModel("9", "美妆"));
            mGoodsTypeModels.add(new GoodsTypeModel("10", "洗护清洁"));
            mGoodsTypeModels.add(new GoodsTypeModel("11", "鞋包"));
            mGoodsTypeModels.add(new GoodsTypeModel("12", "运动"));
            mGoodsTypeModels.add(new GoodsTypeModel("13", "珠宝配饰"));
            mGoodsTypeModels.add(new GoodsTypeModel("14", "居家"));
            mGoodsTypeModels.add(new GoodsTypeModel("15", "文娱车品"));
            mGoodsTypeModels.add(new GoodsTypeModel("16", "母婴"));
            mGoodsTypeModels.add(new GoodsTypeModel("17", "其他"));
            for (int i = 0; i < mGoodsTypeModels.size(); i++) {
                boolean isHome;
                // Only the first tab, category "1", is created as the home page.
                isHome = i == 0;
                mFragmentList.add(GoodsListFragment.newInstance(isHome, mPlatform, mType, mDetail, mGoodsTypeModels.get(i).getCatId(), null));
            }
            // The limit equals the page count (17), so all fragments stay alive once created and
            // switching tabs does not rebuild them.
            mPager.setOffscreenPageLimit(mFragmentList.size());
            // getItem returns the prebuilt instances from mFragmentList, so the adapter never
            // creates fragments itself.
            mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return mFragmentList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return mGoodsTypeModels.get(position).getName();
                }
            });
            mTabLayout.setupWithViewPager(mPager);
            mTabLayout.clearAnimation();
            // Replaces the listener installed by setupWithViewPager; selecting a tab jumps
            // straight to its page with no scroll animation.
            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mPager.setCurrentItem(tab.getPosition(), false);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Hides the soft keyboard tied to the given view's window; nothing happens if the input
     * service is unavailable.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
