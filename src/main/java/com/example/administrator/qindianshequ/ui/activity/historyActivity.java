/*
 * Shows a paged bill history for one month picked from a fixed list, loading 20 rows at a time
 * into a LoadMoreRecyclerView. initViewsAndEvents sets up the list and the date button, makes the
 * first request, then calls SetEvent to add the refresh and load-more listeners. Every request
 * goes through GetHistory, which appends the returned rows and works out sumPage to tell the list
 * whether more pages remain. Picking a date or pulling to refresh clears the list and sets page
 * back to 1, while reaching the end raises page by one.
 */
package com.example.administrator.qindianshequ.ui.activity;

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
import com.example.administrator.qindianshequ.Model.history_model;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.historyAdapter;
import com.example.administrator.qindianshequ.utils.DataUtils;
import com.example.administrator.qindianshequ.widget.LoadMoreRecyclerView;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.example.administrator.qindianshequ.widget.datePopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class historyActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback {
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
    private datePopupWindow mDatePopupWindow;
    /**
     * listData fills the popup and listDataOther supplies the date string sent to the server. Both
     * are read with the same SelectData index, so they must line up entry by entry.
     */
    private List<String> listData;
    private List<String> listDataOther;
    private historyAdapter adapter;
    /**
     * Index into both date lists and into DataUtils.GetMonth/GetYear. 0 is the choice shown when
     * the screen opens.
     */
    private int SelectData = 0;
    /**
     * page is the 1-based page last requested. sumPage is the page count from the last response
     * and is set to 0 whenever the list is cleared.
     */
    private Integer page = 1;
    private Integer sumPage = 1;//总页数

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.historyactivity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        buyhistoryactivityNav.setTitle("账单记录");
        buyhistoryactivityNav.setClickCallback(this);
        listData = DataUtils.GetSysDataSix();
        listDataOther = DataUtils.GetSysDataSixO();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        adapter = new historyAdapter(this);
        buyhistoryactivityRecy.setLayoutManager(manager);
        buyhistoryactivityRecy.setAdapter(adapter);
        buyhistoryactivityMonth.setText(DataUtils.GetMonth(SelectData));
        buyhistoryactivityDay.setText("/" + DataUtils.GetYear(SelectData));
        buyhistoryactivityDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePopupWindow = new datePopupWindow(historyActivity.this, listData, new OndateClick(), SelectData);
                mDatePopupWindow.setAnimationStyle(R.style.popwin_anim_style);
                mDatePopupWindow.showAtLocation((View) findViewById(R.id.buyhistoryactivity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // The first load takes its date from DataUtils.GetSysMonth() and not from listDataOther;
        // later loads all use listDataOther.get(SelectData).
        GetHistory(DataUtils.GetSysMonth(), 0);
        SetEvent();
    }

    //请求历史账单
    private void GetHistory(String data, final int type) {
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                // A null result only shows a toast; the list and its load-more state stay as they
                // were.
                if (o == null) {
                    showToast("数据获取失败请稍后再试");
                    return;
                }
                if (o.getResources() != null) {
                    // resources arrives untyped, so it is written back to JSON and read again as a
                    // LinkedList of history_model to get typed rows.
                    Type listType = new TypeToken<LinkedList<history_model>>() {
                    }.getType();
                    Gson gson = new Gson();
                    String string = gson.toJson(o.getResources());
                    LinkedList<history_model> list = gson.fromJson(string, listType);
                    // Rows are appended, not replaced, so anything starting a new list must clear
                    // the adapter first, as onRefresh and OndateClick do.
                    adapter.addData(list);
                    // Ceiling of sum / 20, matching the page size sent below. For example,
                    // sum 45 gives 2 full pages plus 5 rows, so 3 pages; sum 40 gives 2; sum 0
                    // gives 0.
                    sumPage = o.getSum() % 20 == 0 ? o.getSum() / 20 : o.getSum() / 20 + 1;
                    // With sum 45, sumPage is 3. Pages 1 and 2 pass true so more can load, and
                    // once page is 3 the list is told no more remain.
                    if (page >= sumPage) {
                        buyhistoryactivityRecy.notifyMoreFinish(false);
                    } else {
                        buyhistoryactivityRecy.notifyMoreFinish(true);
                    }
                } else {
                    showToast("暂无数据");
                    // No resources means nothing more to fetch, so loading more is switched off.
                    buyhistoryactivityRecy.notifyMoreFinish(false);
                }
            }
        };
        // The page size 20 must match the divisor above, or sumPage will be wrong.
        HttpMethods.getInstance().GetHistory(new ProgressSubscriber(subscriber, this), data, page, 20);
    }

    //设置事件
    private void SetEvent() {
        buyhistoryactivitySwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped at once, before the request is sent, not when its
                // response arrives.
                buyhistoryactivitySwipe.setRefreshing(false);
                // Clearing the views and the adapter data, then resetting page to 1, makes the
                // reload build a fresh list for the selected month.
                buyhistoryactivityRecy.removeAllViews();
                adapter.clearData();
                page = 1;
                sumPage = 0;
                GetHistory(listDataOther.get(SelectData), 0);
            }
        });
        buyhistoryactivityRecy.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request, so the response's page check compares the
                // page just fetched against sumPage.
                page++;
                GetHistory(listDataOther.get(SelectData), 1);
            }
        });
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Handles a pick in the date popup. It stores the index, closes the popup, updates the month
     * and year labels, clears the list and loads page 1 for the chosen date.
     */
    class OndateClick implements datePopupWindow.OndateClickListener {
        @Override
        public void onDateClick(int Index) {
            SelectData = Index;
            page = 1;
            if (mDatePopupWindow.isShowing()) {
                mDatePopupWindow.dismiss();
            }
            buyhistoryactivityMonth.setText(DataUtils.GetMonth(SelectData));
            buyhistoryactivityDay.setText("/" + DataUtils.GetYear(SelectData));
            buyhistoryactivityRecy.removeAllViews();
            adapter.clearData();
            page = 1;
            sumPage = 0;
            GetHistory(listDataOther.get(SelectData), 0);
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
