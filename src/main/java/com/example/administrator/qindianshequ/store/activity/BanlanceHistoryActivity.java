/*
 * Shows a paged list of balance bill records for one selected month, with pull-to-refresh,
 * load-more and a month picker popup. initViewsAndEvents wires the navigation bar, adapter and
 * date button, requests the current system month, and then SetEvent installs the refresh and
 * load-more listeners. Every load goes through GetHistory, which asks for page `page` with size 10
 * and appends the results to the adapter. The fields page, sumPage and SelectData are shared state
 * between the picker, refresh and load-more callbacks, so callers must set page before calling
 * GetHistory.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.adapter.BanlanceHistoryAdapter;
import com.example.administrator.qindianshequ.store.model.BanlanceListModel;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.DataUtils;
import com.example.administrator.qindianshequ.widget.LoadMoreRecyclerView;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.example.administrator.qindianshequ.widget.datePopupWindow;

import java.util.List;

public class BanlanceHistoryActivity  extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.buyhistoryactivity_nav)
    NavigationView buyhistoryactivityNav;
    @Bind(R.id.buyhistoryactivity_month)
    TextView buyhistoryactivityMonth;
    @Bind(R.id.buyhistoryactivity_day)
    TextView buyhistoryactivityDay;
    @Bind(R.id.buyhistoryactivity_date)
    ImageButton buyhistoryactivityDate;
    @Bind(R.id.buyhistoryactivity_recy)
    LoadMoreRecyclerView buyhistoryactivityRecy;
    @Bind(R.id.buyhistoryactivity_swipe)
    SwipeRefreshLayout buyhistoryactivitySwipe;
    @Bind(R.id.buyhistoryactivity)
    LinearLayout buyhistoryactivity;
    private BanlanceHistoryAdapter adapter;
    /**
     * Labels passed to the date popup; listDataOther holds the query strings sent to the server,
     * and both are read at the same index SelectData.
     */
    private List<String> listData;
    private List<String> listDataOther;
    private datePopupWindow mDatePopupWindow;
    private int SelectData = 0;//默认选中数据
    private Integer page = 1;//申请页数
    /**
     * Recomputed from the server's total on each non-empty response; refresh and month change set
     * it to 0 until the next response arrives.
     */
    private Integer sumPage = 1;//总页数
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.historyactivity;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }
   /**
    * 函数介绍：初始化View
    * 输入参数：
    * 返回值 :
    **/
    @Override
    protected void initViewsAndEvents() {
        buyhistoryactivityNav.setTitle("账单记录");
        buyhistoryactivityNav.setClickCallback(this);
        listData = DataUtils.GetSysDataSix();
        listDataOther = DataUtils.GetSysDataSixO();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new BanlanceHistoryAdapter(this);//账单列表
        buyhistoryactivityRecy.setLayoutManager(layoutManager);
        buyhistoryactivityRecy.setAdapter(adapter);
        buyhistoryactivityMonth.setText(DataUtils.GetMonth(SelectData));//返回月1-12
        buyhistoryactivityDay.setText("/" + DataUtils.GetYear(SelectData));//返回年
        buyhistoryactivityDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//日期选择
                // A new popup is built on every click, with the current SelectData as its initial
                // selection and OndateClick as the callback; it is shown at the bottom of the root
                // layout.
                mDatePopupWindow = new datePopupWindow(BanlanceHistoryActivity.this, listData, new OndateClick(), SelectData);
                mDatePopupWindow.setAnimationStyle(R.style.popwin_anim_style);       //显示PopupWindow
                mDatePopupWindow.showAtLocation((View) findViewById(R.id.buyhistoryactivity),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // The first load uses DataUtils.GetSysMonth(). Later loads use
        // listDataOther.get(SelectData).
        GetHistory(DataUtils.GetSysMonth(), 0);
        SetEvent();
    }

    //获取历史记录
    private void GetHistory(String data, int type) {
        SubscriberOnNextListener<HttpResult<BanlanceListModel>> subscriber = new SubscriberOnNextListener<HttpResult<BanlanceListModel>>() {
            @Override
            public void onNext(HttpResult<BanlanceListModel> o) {
                // On a null result only a toast is shown; notifyMoreFinish is not called.
                if(o == null){
                    showToast("数据获取失败请稍后再试");
                    return;
                }
                if (o.getResources() != null) {//非空校验
                    adapter.addData(o.getResources().getCostcoinList());
                    // Rounds up to whole pages of 10, matching the page size requested below: a
                    // sum of 25 gives 25 % 10 = 5, so 2 + 1 = 3 pages, while a sum of 20 gives
                    // exactly 2.
                    sumPage = o.getSum() % 10 == 0 ? o.getSum() / 10 : (o.getSum() / 10) + 1;//总页数
                    // On page 3 of 3 this passes false, and on page 1 of 3 it passes true, so the
                    // list knows whether further pages remain.
                    if (page >= sumPage) {
                        buyhistoryactivityRecy.notifyMoreFinish(false);//取消默认刷新
                    } else {
                        buyhistoryactivityRecy.notifyMoreFinish(true);//默认刷新
                    }
                } else {
                    showToast("暂无数据");
                    buyhistoryactivityRecy.notifyMoreFinish(false);//取消默认刷新
                }
            }
        };
        // ProgressSubscriber wraps the listener with this activity as context, and the response is
        // delivered to onNext above.
        HttpMethods.getInstance().getCheck(new ProgressSubscriber<HttpResult<BanlanceListModel>>(subscriber, this), data, page, 10);
    }

    private void SetEvent() {
        //刷新事件 下拉刷新
        buyhistoryactivitySwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner at once, then empties the list and resets paging so the reload
                // starts again from page 1 of the selected month.
                buyhistoryactivitySwipe.setRefreshing(false);
                buyhistoryactivityRecy.removeAllViews();
                adapter.clearData();
                page = 1;
                sumPage =0;
                GetHistory(listDataOther.get(SelectData),0);
            }

        });
        //加载更多
        buyhistoryactivityRecy.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances to the next page before requesting it; the new rows are appended by
                // addData, not substituted for the existing ones.
                page++;
                GetHistory(listDataOther.get(SelectData), 1);
            }
        });
    }
    /**
     * 函数介绍：网络状态的被回调
     * 输入参数：
     * 返回值 :
     **/
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }
 /**
  * 函数介绍：无网络状态
  * 输入参数：
  * 返回值 :
  **/
    @Override
    protected void onNetworkDisConnected() {

    }
    /**
     * 函数介绍：返回回调
     * 输入参数：
     * 返回值 :
     **/
    @Override
    public void onBackClick() {
        // Closes the screen when the navigation bar's back button is pressed.
        this.finish();
    }
/**
 * 函数介绍：确定点击回调
 * 输入参数：
 * 返回值 :
 **/
    @Override
    public void onRightClick() {

    }
    /**
     * 函数介绍：日期回调
     * 输入参数：
     * 返回值 :
     **/
    class OndateClick implements datePopupWindow.OndateClickListener {
        @Override
        public void onDateClick(int Index) {
            // Storing the index first matters, because the month and year labels and the query
            // string below are all read through SelectData.
            SelectData = Index;
            page = 1;  //刷新之后置位1
            if (mDatePopupWindow.isShowing()) {
                mDatePopupWindow.dismiss();
            }
            buyhistoryactivityMonth.setText(DataUtils.GetMonth(SelectData));//返回月1-12
            buyhistoryactivityDay.setText("/" + DataUtils.GetYear(SelectData));//返回年
            // Clears the old month's rows before the new request, since GetHistory only ever
            // appends.
            buyhistoryactivityRecy.removeAllViews();
            adapter.clearData();
            page = 1;
            sumPage =0;
            GetHistory(listDataOther.get(SelectData), 0);

        }
    }



}
