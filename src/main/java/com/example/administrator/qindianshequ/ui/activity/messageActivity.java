/*
 * Message screen with two fragments, selfMessage then systemMessage, in a ViewPager kept in step
 * with two segmented radio buttons. Clicking a button jumps the pager without animation, and a
 * settling swipe clicks the button for the new page. The selectIndex extra picks where the screen
 * starts: 1 or 2 selects the first or second page, and any other value leaves page 0.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.ui.adapter.FragmentAdapter;
import com.example.administrator.qindianshequ.ui.fragment.selfMessage;
import com.example.administrator.qindianshequ.ui.fragment.systemMessage;
import com.example.administrator.qindianshequ.widget.NavigationView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class messageActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback, View.OnClickListener {

    @Bind(R.id.nav_message)
    NavigationView navMessage;
    @Bind(R.id.message_radbtn1)
    RadioButton messageRadbtn1;
    @Bind(R.id.message_radbtn2)
    RadioButton messageRadbtn2;
    @Bind(R.id.message_seg)
    SegmentedGroup segmentedGroup;

    @Bind(R.id.message_viewPage)
    ViewPager mViewPage;
    /**
     * Page order is the order added in initViewsAndEvents: index 0 is selfMessage and index 1 is
     * systemMessage.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment selfMessage, systemMessage;

    private FragmentAdapter mFragmentAdapter;
    private int selectIndex;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.message_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt gives 0 when the key is absent, which leaves the pager on page 0.
        selectIndex = extras.getInt("selectIndex");
    }

    @Override
    protected void initViewsAndEvents() {

        navMessage.setClickCallback(this);
        // Both buttons report to onClick, which moves the pager.
        messageRadbtn1.setOnClickListener(this);
        messageRadbtn2.setOnClickListener(this);
        selfMessage = new selfMessage();
        systemMessage = new systemMessage();

        mFragmentList.add(selfMessage);
        mFragmentList.add(systemMessage);
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPage.setAdapter(mFragmentAdapter);
        mViewPage.setCurrentItem(0);

        mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // When a swipe settles, the button for the current page is clicked so the
                // segment highlight follows the page.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {

                    // performClick on a RadioButton checks it and calls onClick, which sets the
                    // same page again without animation.
                    if (mViewPage.getCurrentItem() == 0) {

                        messageRadbtn1.performClick();

                    }

                    if (mViewPage.getCurrentItem() == 1) {

                        messageRadbtn2.performClick();

                    }

                }

            }
        });

        // Runs after the click listeners are set, so the click also moves the pager. Example:
        // selectIndex 2 clicks the second button, onClick calls setCurrentItem(1, false) and the
        // systemMessage page shows.
        if (selectIndex == 1) {
            messageRadbtn1.performClick();

        }
        if (selectIndex == 2) {
            messageRadbtn2.performClick();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_radbtn1:
                // false jumps straight to the page instead of scrolling to it.
                mViewPage.setCurrentItem(0, false);
                break;
            case R.id.message_radbtn2:
                mViewPage.setCurrentItem(1, false);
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

        // The navigation bar's back button closes this screen; its right button does nothing.
        finish();

    }

    @Override
    public void onRightClick() {

    }
}
