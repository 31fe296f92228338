/*
 * Shows a paged call history for one chosen day, with pull-to-refresh and load-more. A request
 * always takes the day from the date text on screen, which showDate sets in onCreate and again
 * when a date is confirmed in the dialog. Each request is signed with an MD5 digest and runs on
 * the io scheduler, and its result comes back on the main thread. Before each request, mIsRefresh
 * is set, and it decides whether onNext replaces the list or appends to it. mPage tracks the last
 * page that was merged into the list. Tapping a row opens CallActivity with that row's called
 * number.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.qindianshequ.Api.RetrofitHelper;
import com.example.administrator.qindianshequ.Model.CallRecordModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseActivity;
import com.example.administrator.qindianshequ.ui.adapter.CallRecordAdapter;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.lzy.sdk.MD5;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CallRecordActivity extends BaseActivity implements OnRefreshLoadmoreListener, View.OnClickListener {

    @Bind(R.id.txt_date)
    TextView mTxtDate;
    @Bind(R.id.txt_week)
    TextView mTxtWeek;
    @Bind(R.id.img_date)
    ImageView mImgDate;
    @Bind(R.id.recycler_call_record)
    RecyclerView mRecyclerCallRecord;
    @Bind(R.id.nav)
    NavigationView mNav;
    @Bind(R.id.layout_refresh)
    SmartRefreshLayout mLayoutRefresh;

    /**
     * Weekday names in Calendar.DAY_OF_WEEK order, starting at Sunday, so a value of 1 to 7 minus
     * one gives the index.
     */
    private String[] dates = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private AlertDialog mDialog;
    private CallRecordAdapter mAdapter;
    /**
     * True for a first load, a refresh or a newly picked date, where onNext replaces the list.
     * False for load-more, where it appends.
     */
    private boolean mIsRefresh = true;
    /**
     * The last page merged into the adapter. onLoadmore asks for mPage + 1, and onNext moves it
     * forward only when more records remain.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_record);
        ButterKnife.bind(this);
        mNav.setTitle("通话记录");
        mNav.setClickCallback(this);
        // Today's date must be in mTxtDate before the first request, because getCallRecordList
        // parses the day back out of that text.
        showDate(new Date());
        mRecyclerCallRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CallRecordAdapter(R.layout.item_call_record);
        mAdapter.bindToRecyclerView(mRecyclerCallRecord);
        // The empty layout is shown whenever the adapter holds no rows, for example when a day has
        // no calls.
        mAdapter.setEmptyView(R.layout.empty_call_record);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CallRecordActivity.this, CallActivity.class);
                // The position indexes the adapter's current data, so the number passed is the
                // called party of the tapped row.
                intent.putExtra("phone", mAdapter.getData().get(position).getCalled());
                startActivity(intent);
            }
        });
        getCallRecordList(1);
        // The listener is set after the first request starts. Refresh and load-more gestures only
        // trigger fetches from here on.
        mLayoutRefresh.setOnRefreshLoadmoreListener(this);
        // onViewClicked shows mDialog, so the dialog must be built before any tap on the date
        // image.
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        mDialog = new AlertDialog.Builder(this)
                .setTitle("选择查询日期")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The calendar starts at the current instant. Setting year, month and day
                        // keeps the time of day, so picking today gives exactly timeNow and is
                        // accepted, while any later day is larger and gets rejected.
                        Calendar calendar = Calendar.getInstance();
                        long timeNow = calendar.getTime().getTime();
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        long dateTime = calendar.getTime().getTime();
                        if (dateTime > timeNow) {
                            Toast.makeText(mContext, "请选择正确的时间", Toast.LENGTH_SHORT).show();
                        } else {
                            showDate(calendar.getTime());
                            mDialog.dismiss();
                            // A new day starts the paging over, so the next response replaces the
                            // list instead of appending to it.
                            mIsRefresh = true;
                            mPage = 1;
                            getCallRecordList(1);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    private void showDate(Date date) {
        String dateText = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Example: a Wednesday has DAY_OF_WEEK 4, which gives index 3, the fourth name in dates.
        String week = dates[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        mTxtDate.setText(dateText);
        mTxtWeek.setText(week);
    }

    @OnClick(R.id.img_date)
    public void onViewClicked() {
        mDialog.show();
    }


    private void getCallRecordList(int page) {
        Map<String, Object> map = new HashMap<>();
        // Fixed numeric value sent as agentid and used as the first part of the signature input.
        int agentid = 9240;
        try {
            String phone = mPhoneNumber;
            // The displayed date is parsed at midnight in the default time zone and turned from
            // milliseconds into epoch seconds. If the text cannot be parsed, control jumps to the
            // catch block.
            long day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(mTxtDate.getText().toString()).getTime() / 1000;
            long time = System.currentTimeMillis() / 1000;
            // The signature covers agentid, day, time, page and mobile, joined in this order and
            // followed by a fixed suffix. Changing the order or the number formatting changes the
            // digest.
            String md5 = MD5.getMD5("" + agentid + day + time + page + phone + "YOUR_SIGN_KEY");
            map.put("agentid", agentid);
            map.put("day", day);
            map.put("time", time);
            map.put("page", page);
            map.put("mobile", phone);
            map.put("md5", md5);
            // The loading dialog opened here is closed in onCompleted or in onError, whichever one
            // ends the stream.
            showLoadingDialog();
            Subscription subscription = RetrofitHelper.createService().getCallRecord(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CallRecordModel>() {
                        @Override
                        public void onCompleted() {
                            stopRefreshLoadMore();
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("查询失败");
                            stopRefreshLoadMore();
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(CallRecordModel callRecordModel) {
                            // A response with a nonzero code changes neither the list nor the
                            // paging state. onCompleted still stops the indicators.
                            if (callRecordModel.getCode() == 0) {
                                if (mIsRefresh) {
                                    //刷新
                                    mPage=1;
                                    mAdapter.setNewData(callRecordModel.getData().getRes());
                                    //判断是否还有下一页 根据总数和每页的数量
                                    if (Integer.parseInt(callRecordModel.getData().getTotal()) > mAdapter.getData().size()) {
                                        mLayoutRefresh.setLoadmoreFinished(false);
                                    } else {
                                        mLayoutRefresh.setLoadmoreFinished(true);

                                    }
                                } else {
                                    //加载更多
                                    mAdapter.addData(callRecordModel.getData().getRes());
                                    // mPage moves forward only when more pages remain after this
                                    // append. When the last page arrives, load-more is closed
                                    // instead, so no further request would reuse the stale page.
                                    if (Integer.parseInt(callRecordModel.getData().getTotal()) > mAdapter.getData().size()) {
                                        mLayoutRefresh.setLoadmoreFinished(false);
                                        mPage++;
                                    } else {
                                        mLayoutRefresh.setLoadmoreFinished(true);
                                    }
                                }
                            }
                        }
                    });
            // Registers the request with the base activity's subscription handling.
            addSubscription(subscription);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mIsRefresh = false;
        // Asks for the page after the last merged one. mPage itself changes only when the response
        // confirms more data remains.
        getCallRecordList(mPage + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mIsRefresh = true;
        getCallRecordList(1);
    }

    /**
     * One listener serves both gestures, so both indicators are stopped no matter which one
     * started the request.
     */
    private void stopRefreshLoadMore() {
        mLayoutRefresh.finishRefresh();
        mLayoutRefresh.finishLoadmore();
    }

    @Override
    public void onClick(View v) {

    }
}
