/*
 * Shows a paged list of system messages with pull-to-refresh, load-more and long-press delete. The
 * first load and each refresh call getMsg(0), which resets to page 1 and replaces the adapter
 * data. The list's load-more callback calls getMsg(1), which advances PageNo and adds the next
 * page. Both store their response handler in the shared sub field before one request line sends
 * PageNo with a page size of 10. A successful delete removes the pressed row locally and turns
 * automatic load-more on.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Api.RefreshToken;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.systemMsgModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseLazyFragment;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.activity.loginActivity;
import com.example.administrator.qindianshequ.ui.adapter.messageListAdapter;
import com.example.administrator.qindianshequ.utils.PublicUtils;
import com.example.administrator.qindianshequ.utils.TLog;
import com.example.administrator.qindianshequ.widget.LoadMoreRecyclerView;

import java.util.List;

import rx.Subscriber;

public class systemMessage extends BaseLazyFragment implements messageListAdapter.OnItemLongClick {
    @Bind(R.id.systemMsg_recy)
    LoadMoreRecyclerView systemMsgRecy;
    @Bind(R.id.systemMsg_refresh)
    SwipeRefreshLayout systemMsgRefresh;
    private messageListAdapter mAdapter;
    /**
     * Page last requested, starting at 1; load-more increments it before sending.
     */
    private int PageNo = 1;
    /**
     * Page count derived from the server's total at 10 per page; refresh resets it to 0 until a
     * response arrives.
     */
    private int SumPage = 1;
    /**
     * Response handler for the next request; a getMsg call with type 0 or 1 replaces it before the
     * request line reads it.
     */
    private SubscriberOnNextListener sub;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.systemmessage;
    }

    @Override
    protected void initViewsAndEvents() {
        mAdapter = new messageListAdapter(mContext);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        systemMsgRecy.setLayoutManager(layoutManager);
        // Automatic loading starts off here and is switched on only after a successful delete in
        // onItemLongClick.
        systemMsgRecy.setAutoLoadMoreEnable(false);
        systemMsgRecy.setAdapter(mAdapter);
        mAdapter.setmOnItemLongClick(this);
        systemMsgRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMsg(0);
            }
        });

        systemMsgRecy.setItemAnimator(new DefaultItemAnimator());
        systemMsgRecy.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                getMsg(1);
            }
        });
        // Initial load of page 1, taking the same path as pull-to-refresh.
        getMsg(0);

    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * Type 0 reloads from page 1 and type 1 fetches the next page; the chosen handler runs when
     * HttpMethods delivers the result.
     */
    private void getMsg(int type) {
        if (type == 0) {
            // The spinner is hidden at once, before the request is sent, not when the response
            // arrives.
            systemMsgRefresh.setRefreshing(false);
            PageNo = 1;
            SumPage = 0;
            sub = new SubscriberOnNextListener<HttpResult<List<systemMsgModel>>>() {
                @Override
                public void onNext(HttpResult<List<systemMsgModel>> o) {
                    if (o.getStatus() == 1) {
                        if (o.getResources() != null) {
                            // Rounds the total up to whole pages of 10: a sum of 25 gives 25 / 10
                            // + 1 = 3 pages, and a sum of 20 gives exactly 2.
                            SumPage = o.getSum() % 10 == 0 ? (o.getSum() / 10) : o.getSum() / 10 + 1;
                            // clearData runs first, so setData starts from an empty adapter.
                            systemMsgRecy.removeAllViews();
                            mAdapter.clearData();
                            mAdapter.setData(o.getResources());
                            // After page 1, load-more stays available only when there is more than
                            // one page; 3 pages gives true.
                            if (PageNo < SumPage) {
                                systemMsgRecy.notifyMoreFinish(true);
                            } else {
                                systemMsgRecy.notifyMoreFinish(false);
                            }
                        }else {
                            // A null resource list ends load-more.
                            systemMsgRecy.notifyMoreFinish(false);
                        }
                    } else {
                        showToast(o.getInfo());
                    }

                }

            };
        } else if (type == 1) {
            // Incremented before the request, so the first load-more asks for page 2.
            PageNo++;
            sub = new SubscriberOnNextListener<HttpResult<List<systemMsgModel>>>() {
                @Override
                public void onNext(HttpResult<List<systemMsgModel>> o) {
                    if (o.getStatus() == 1) {
                    if(o.getResources()!=null){
                        // Unlike the refresh path, the adapter is not cleared first.
                        mAdapter.setData(o.getResources());
                        SumPage = o.getSum() % 10 == 0 ? (o.getSum() / 10) : o.getSum() / 10 + 1;
                        // With 3 pages, loading page 3 makes PageNo >= SumPage and ends load-more.
                        if(PageNo>=SumPage){
                            systemMsgRecy.notifyMoreFinish(false);
                        }else {
                            systemMsgRecy.notifyMoreFinish(true);
                        }
                    }else {
                        systemMsgRecy.notifyMoreFinish(false);
                    }

                    }else {
                        // A failed status shows the server text and ends load-more, as in the
                        // null-resource case.
                        showToast(o.getInfo());
                        systemMsgRecy.notifyMoreFinish(false);
                    }
                }
            };
       }
           // Sends whatever handler sub holds, wrapped in a ProgressSubscriber with mContext,
           // together with the current PageNo and a fixed size of "10" that matches the division
           // by 10 above.
           HttpMethods.getInstance().GetSystemMsg(new ProgressSubscriber<HttpResult<List<systemMsgModel>>>(sub, mContext), String.valueOf(PageNo), "10");

    }

    /**
     * Offers a one-item menu on the pressed row; choosing the item passes the row view's tag, as
     * text, to DelSysDelete.
     */
    @Override
    public void onItemLongClick(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String[] items = new String[]{"删除"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                        HttpMethods.getInstance().DelSysDelete(new Subscriber<HttpResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(HttpResult httpResult) {
                                // Status -1 clears the login through PublicUtils.exitLogin and
                                // opens loginActivity, 2 asks RefreshToken to refresh the token, 0
                                // shows the server's info text, and 1 removes the row.
                                if(httpResult.getStatus()==-1){
                                    TLog.e(this.getClass().getName(),"返回-1");
                                    Toast.makeText(mContext, httpResult.getInfo(), Toast.LENGTH_SHORT).show();
                                    PublicUtils.exitLogin(mContext);
                                    startActivity(new Intent(mContext, loginActivity.class));
                                }else if(httpResult.getStatus()==2){
                                    TLog.e(this.getClass().getName(),"返回2");
                                    RefreshToken.getInstance().refreshToken(mContext);
                                }else if (httpResult.getStatus()==0){
                                    TLog.e(this.getClass().getName(),"返回0");
                                    Toast.makeText(mContext, httpResult.getInfo(), Toast.LENGTH_SHORT).show();
                                }else if(httpResult.getStatus()==1){
                                    // The row's current position in the list removes its item; the
                                    // row itself is removed as a view.
                                    int position = systemMsgRecy.getChildAdapterPosition(view);
                                    mAdapter.getData().remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                    systemMsgRecy.setAutoLoadMoreEnable(true);
                                    systemMsgRecy.removeView(view);
                                }
                            }
                        },view.getTag().toString());



            }
        });
        builder.show();

    }
}
