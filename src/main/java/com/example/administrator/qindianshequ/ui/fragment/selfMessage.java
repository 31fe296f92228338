/*
 * Lists pending requests to join a group, fetched from the server, and lets the user accept or
 * reject each one. `initViewsAndEvents` wires the list, the adapter's agree/disagree callbacks and
 * pull-to-refresh, then loads the data once. Each decision is sent with `PutUserSh`, and the
 * answered entry is removed from the adapter, with the server's message shown as a toast.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.applyGroup;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseLazyFragment;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.selfmessageAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class selfMessage extends BaseLazyFragment {

    @Bind(R.id.selfmessage_recy)
    RecyclerView selfmessageRecy;
    @Bind(R.id.selfmessage_swipe)
    SwipeRefreshLayout selfmessageSwipe;
    private selfmessageAdapter mAdapter;

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.selfmessage;
    }

    @Override
    protected void initViewsAndEvents() {
        mAdapter = new selfmessageAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        selfmessageRecy.setLayoutManager(manager);

        selfmessageRecy.setAdapter(mAdapter);
        // Both callbacks expect the adapter to have set the clicked button's tag to its
        // `applyGroup`; they differ only in the flag they send, "1" to accept and "0" to reject.
        mAdapter.setmAgreenInGroup(new selfmessageAdapter.AgreeInGroup() {
            @Override
            public void agree(View v) {
                applyGroup apply = (applyGroup) v.getTag();
                applyInGroup(apply, "1");
            }

            @Override
            public void disagree(View v) {
                applyGroup apply = (applyGroup) v.getTag();
                applyInGroup(apply, "0");
            }
        });
        selfmessageSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once, before the reload starts; the reload itself
                // uses a `ProgressSubscriber`.
                selfmessageSwipe.setRefreshing(false);
                GetDatas();
            }
        });
        GetDatas();
    }

    private void GetDatas() {

        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult<List<applyGroup>>>() {
            @Override
            public void onNext(HttpResult<List<applyGroup>> o) {
                // This replaces the adapter's data with the returned list instead of appending to
                // it, so a refresh does not duplicate entries.
                mAdapter.setDatas(o.getResources());
                mAdapter.notifyDataSetChanged();
            }
        };

        HttpMethods.getInstance().GetGroupSh(new ProgressSubscriber<HttpResult<List<applyGroup>>>(subscriberOnNextListener, mContext));
    }

    private void applyInGroup(final applyGroup apply, String type) {
        Map<String, String> map = new HashMap<>();
        // Key `f` carries the decision flag and `gid` carries the group id; the applicant's user
        // id is passed as a separate argument to `PutUserSh`.
        map.put("f", type);
        map.put("gid", apply.getGroupId());

        SubscriberOnNextListener sub = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                showToast(o.getInfo());
                // Only the answered request is removed locally, so the list updates without a new
                // fetch.
                mAdapter.removeDate(apply);
                mAdapter.notifyDataSetChanged();
            }
        };
        HttpMethods.getInstance().PutUserSh(new NoProgressSubscriber(sub, mContext), apply.getUserId(), map);
    }
}
