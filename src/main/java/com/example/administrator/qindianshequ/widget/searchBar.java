/*
 * A focusable search popup whose mode is fixed by the type given to the constructor. initViews
 * picks the group adapter for type 3 and the neighbour adapter for any other value, and wires the
 * cancel text to dismiss. The keyboard's search action hides the keyboard, clears the list and
 * paging state, then sends the typed key to one of three requests. Each response handler fills the
 * adapter and tells the LoadMoreRecyclerView whether more pages remain. Tapping a result opens a
 * RongIM group chat or the nerghbor_info screen.
 */
package com.example.administrator.qindianshequ.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.mygroupModel;
import com.example.administrator.qindianshequ.Model.nerghborModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.activity.nerghbor_info;
import com.example.administrator.qindianshequ.ui.adapter.myNerghborAdapter;
import com.example.administrator.qindianshequ.ui.adapter.mygroupAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 搜索词设置
 * * searchType：1：附近邻居搜索
 *           2：已关注搜索
 *           3：加入的群列表
 *
 */

public class searchBar extends PopupWindow {


    /**
     * The Activity passed to the constructor, used for the adapters, for starting activities and
     * for the progress subscribers.
     */
    private Context mContext;

    private View mMenuView;

    private TextView searchBarCancle;

    private EditText searchBarEdt ;

    private LoadMoreRecyclerView searchBarReason;

    /**
     * Each instance creates only one adapter: mAdapterG when SearchType is 3, mAdapter otherwise.
     * The other stays null, so code that uses an adapter must branch on the type first.
     */
    private myNerghborAdapter mAdapter;

    private mygroupAdapter mAdapterG;

    /**
     * initViews reads this to choose the adapter, so it must be set before initViews runs.
     */
    private int SearchType ;

    /**
     * Page number sent with each request; it is reset to 1 on every new search.
     */
    private int pageNo = 1;

    /**
     * Total page count from the latest response; it is 0 until a response arrives.
     */
    private int SumPage = 0;

    /**
     * Holds the latest result list from GetPeople only.
     */
    private List<nerghborModel> ListFriends;

    public searchBar(Activity context , int Type) {
        super(context);
        // Assigned before initViews below, which branches on it.
        this.SearchType = Type;
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.widget_searchbar_edit, null);
        initViews(mMenuView);

        AutoUtils.autoSize(mMenuView);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x0fffffff);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }


    private void initViews(View view){
        searchBarEdt = (EditText)view.findViewById(R.id.searchBar_edt);
        searchBarCancle = (TextView)view.findViewById(R.id.searchBar_cancle);
        searchBarReason = (LoadMoreRecyclerView)view.findViewById(R.id.searchBar_reason);

        // Group mode turns off load-more and expects each row's tag to be the mygroupModel it
        // shows.
        if (SearchType == 3){
            mAdapterG = new mygroupAdapter(mContext);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            searchBarReason.setLayoutManager(layoutManager);
            searchBarReason.setAdapter(mAdapterG);
            searchBarReason.setLoadingMore(false);
            mAdapterG.setmOnItemClick(new mygroupAdapter.OnItemClick() {
                @Override
                public void onItemClick(View view) {
                    // Opens a group chat with the tapped group's id and name; nothing happens when
                    // RongIM has no instance.
                    if(RongIM.getInstance() != null)
                        RongIM.getInstance().startGroupChat(mContext,((mygroupModel) view.getTag()).getId(), ((mygroupModel) view.getTag()).getNames());

                }
            });

        }else {

            mAdapter = new myNerghborAdapter(mContext);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            searchBarReason.setLayoutManager(layoutManager);
            searchBarReason.setAdapter(mAdapter);
            mAdapter.setmOnItemSelect(new myNerghborAdapter.OnItemSelect() {
                @Override
                public void onItemSelect(View v) {
                    Intent intent = new Intent();
                    // The string form of the row's tag is passed as the "userid" extra to
                    // nerghbor_info.
                    intent.putExtra("userid", v.getTag().toString());
                    intent.setClass(mContext.getApplicationContext(), nerghbor_info.class);
                    mContext.startActivity(intent);
                }
            });
        }
        InputMethodManager inputManager = (InputMethodManager)searchBarEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard while the popup is being built, normally bringing it up for
        // the search field.
        inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

        searchBarCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        searchBarEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; other actions fall through to return
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){//search
                        //收键盘
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Old rows, adapter data and paging are cleared before the new request, so
                    // results for a new key never mix with the previous ones.
                    searchBarReason.removeAllViews();//清除原有的view
                    if (SearchType == 3){
                        mAdapterG.clearData();
                    }else {
                        mAdapter.clearData();
                    }
                    pageNo = 1;
                    SumPage = 0;
                    // Any type other than 1, 2 or 3 clears the list but sends no request.
                    if (SearchType == 1) {
                        GetPeople(searchBarEdt.getText().toString());
                    } else if (SearchType == 2) {
                        GetConcernPeople(searchBarEdt.getText().toString());
                    }else if (SearchType == 3){
                        getData(searchBarEdt.getText().toString());
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // can still run.
                return false;
            }
        });

    }
    /*
    搜索用户
     */
    private void GetPeople(String key){
        // The "20" page size in the request below must match the divisor used for SumPage in this
        // handler.
        SubscriberOnNextListener sub = new SubscriberOnNextListener<HttpResult<List<nerghborModel>>>() {
            @Override
            public void onNext(HttpResult<List<nerghborModel>> o) {
                ListFriends = o.getResources();
                // Page count is the total divided by 20, the page size asked for, rounded up: a
                // total of 41 gives 3 pages and 40 gives 2.
                SumPage = o.getSum()% 20 == 0 ? o.getSum()/20:o.getSum()/20+1;
                mAdapter.setData(o.getResources());
                // For example, a total of 45 gives 3 pages, and with pageNo 1 the test 1 < 3
                // passes true; a total of 15 gives 1 page and passes false.
                if (pageNo < SumPage){
                    searchBarReason.notifyMoreFinish(true);
                }else {
                    searchBarReason.notifyMoreFinish(false);
                }
            }
        };

        //最后两个参数为传值
        HttpMethods.getInstance().GetNeighbor( new ProgressSubscriber<>(sub, mContext), String.valueOf(pageNo), "20",key);
    }


    /*
    搜索关注用户
     */
    private void GetConcernPeople(String key){
        SubscriberOnNextListener sub = new SubscriberOnNextListener<HttpResult<List<nerghborModel>>>() {
            @Override
            public void onNext(HttpResult<List<nerghborModel>> o) {
                mAdapter.setData(o.getResources());
                // The same rounding up, with a page size of 8: a total of 17 gives 17/8 + 1 = 3
                // pages, and 16 gives 2.
                SumPage = o.getSum()% 8 == 0 ? o.getSum()/8:o.getSum()/8+1;
                if (pageNo < SumPage){
                    searchBarReason.notifyMoreFinish(true);
                }else {
                    searchBarReason.notifyMoreFinish(false);
                }
            }
        };
        // The "8" here must stay equal to the divisor in the handler above, or SumPage will not
        // match the pages the server returns.
        HttpMethods.getInstance().GetFollow(new ProgressSubscriber<>(sub, mContext), String.valueOf(pageNo), "8",key);

    }

    /*
    群搜索
     */
    private void getData(String key) {
        SubscriberOnNextListener sub = new SubscriberOnNextListener<HttpResult<List<mygroupModel>>>() {
            @Override
            public void onNext(HttpResult<List<mygroupModel>> o) {
                mAdapterG.setData(o.getResources());
                // Group search keeps no page count, so load-more is always turned off once results
                // arrive.
                searchBarReason.notifyMoreFinish(false);

            }
        };
        // Unlike the other two requests, this one sends no page number, only the key and an empty
        // third argument.
        HttpMethods.getInstance().GetGroupSelect(new ProgressSubscriber<>(sub , mContext),key,"");
    }
}
