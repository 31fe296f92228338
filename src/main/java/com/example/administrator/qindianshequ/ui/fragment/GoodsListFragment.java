/*
 * Shows one paged list of discounted goods fetched from a remote service, with pull-to-refresh and
 * load-more. Tapping an item opens GoodsDetailActivity with that item's fields. Arguments from
 * newInstance set the platform path and filters, and decide whether onCreateView or onFirstVisible
 * runs init and the first getGoodsList. Each request is signed with an MD5 token built from its
 * query fields, a timestamp in seconds and KEY. The refresh callbacks set mPage and mIsRefresh
 * before each request, and these tell the observer whether to replace or append and which page
 * comes next.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.qindianshequ.Model.GoodsModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseFragment;
import com.example.administrator.qindianshequ.couponnet.RetrofitHelper;
import com.example.administrator.qindianshequ.ui.activity.GoodsDetailActivity;
import com.example.administrator.qindianshequ.ui.adapter.GoodsAdapter;
import com.google.gson.JsonSyntaxException;
import com.lzy.sdk.MD5;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsListFragment extends BaseFragment implements OnRefreshLoadmoreListener {


    private RecyclerView mRecyclerGoods;
    /**
     * Sent as the agent_id parameter, and also placed at the start of every signed string.
     */
    private static final String AGENT_ID = "YOUR_AGENT_ID";
    private SmartRefreshLayout mLayoutRefresh;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Appended to the signed string before hashing but never sent as a parameter itself.
     */
    private static final String KEY = "YOUR_API_KEY";
    /**
     * The last page merged into the list. Load-more asks for mPage + 1, and the value only moves
     * in onNext, so a failed load-more asks for the same page again.
     */
    private int mPage = 1;
    private String mType;
    private String mDetail;
    private int mGap;
    private String mPlatform;
    /**
     * Set by onRefresh or onLoadmore just before each request and read in onNext. It starts true
     * so the first load replaces the list.
     */
    private boolean mIsRefresh = true;
    private String mKeyword;
    private String mCid;

    /**
     * A public no-argument constructor lets the system recreate the fragment, which then reads its
     * state back from the arguments bundle.
     */
    public GoodsListFragment() {
    }

    public static GoodsListFragment newInstance(boolean firstVisible, String platform, String type, String detail, String cid, String keyword) {
        Bundle args = new Bundle();
        args.putBoolean("firstVisible", firstVisible);
        args.putString("platform", platform);
        args.putString("type", type);
        args.putString("detail", detail);
        args.putString("cid", cid);
        args.putString("keyword", keyword);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        mRecyclerGoods = (RecyclerView) view.findViewById(R.id.recycler_goods);
        mLayoutRefresh = (SmartRefreshLayout) view.findViewById(R.id.layout_refresh);
        // Without arguments nothing is initialised or loaded, and the refresh listener is never
        // attached.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mDetail = getArguments().getString("detail");
            mPlatform = getArguments().getString("platform");
            mKeyword = getArguments().getString("keyword");
            mCid = getArguments().getString("cid");
            // When true, init and the first request run at view creation; when false, they wait
            // for onFirstVisible.
            if (getArguments().getBoolean("firstVisible")) {
                init();
                getGoodsList(1,mCid);
            }
        }
        return view;
    }

    private void init() {
        // 5dp in pixels, applied as top and bottom offsets, so neighbouring items sit 2 × mGap
        // apart. At density 3.0 that is 15px per side and 30px between items.
        mGap = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        mGoodsAdapter = new GoodsAdapter(R.layout.item_goods_coupon, getArguments().getString("type"));
        mRecyclerGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerGoods.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, mGap, 0, mGap);
            }
        });
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding must
        // come first.
        mGoodsAdapter.bindToRecyclerView(mRecyclerGoods);
        mGoodsAdapter.setEmptyView(R.layout.layout_empty_goods);
        mLayoutRefresh.setOnRefreshLoadmoreListener(this);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsModel.DataBean.ListBean bean = mGoodsAdapter.getData().get(position);
                Intent intent = new Intent(mContext,GoodsDetailActivity.class);
                intent.putExtra("pic",bean.getItempic());
                intent.putExtra("gid",bean.getId());
                // mType and mDetail come straight from the arguments, so the detail screen gets
                // the same type and detail strings as this list.
                intent.putExtra("type",mType);
                intent.putExtra("title",bean.getTitle());
                intent.putExtra("originPrice",bean.getOrigin_price());
                intent.putExtra("couponPrice",bean.getShop_price());
                intent.putExtra("url",bean.getPlathform_url());
                intent.putExtra("detail",mDetail);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (getArguments() != null) {
            if (!getArguments().getBoolean("firstVisible")) {
                init();
                getGoodsList(1,mCid);
            }
        }
    }

    /***
     * 获取商品列表
     *
     * @param page 页数
     */
    private void getGoodsList(int page, String cId) {
        // The loading dialog appears only while the list is empty; refresh and load-more on a
        // filled list rely on the refresh layout's own indicator.
        if (mGoodsAdapter.getData().size() == 0) {
            showLoadingDialog();
        }
        Map<String, Object> params = new HashMap<>();
        // Seconds since the epoch, used both as the time parameter and inside the hash.
        String timeStr = String.valueOf(System.currentTimeMillis() / 1000);
        // A keyword overrides cid in the signed string, yet both still go into params. With cid
        // "5", no keyword and page 2, the string is "agent_id=" + AGENT_ID + "&cid=5&page=2", then
        // timeStr and KEY are appended before hashing.
        String token = "agent_id=" + AGENT_ID + "&page=" + page;
        if (!TextUtils.isEmpty(cId)) {
            token = "agent_id=" + AGENT_ID + "&cid=" + cId + "&page=" + page;
            params.put("cid", cId);
        }
        if (!TextUtils.isEmpty(mKeyword)) {
            token = "agent_id=" + AGENT_ID + "&keyword=" + mKeyword + "&page=" + page;
            params.put("keyword", mKeyword);
        }
        token = MD5.getMD5(token + timeStr + KEY);
        params.put("agent_id", AGENT_ID);
        params.put("time", timeStr);
        params.put("token", token);
        params.put("page", page);
        Subscription subscribe = RetrofitHelper.createService().getGoodsList(mPlatform, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsModel>() {

                    // The loading dialog is dismissed in onNext or onError; onCompleted only ends
                    // the refresh or load-more animation.
                    @Override
                    public void onCompleted() {
                        stopRefreshLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        stopRefreshLoad();
                        // A response that fails to parse clears the list so the empty view shows.
                        // Any other error keeps the current items and shows a network toast.
                        if (e instanceof JsonSyntaxException) {
                            mGoodsAdapter.setNewData(new ArrayList<GoodsModel.DataBean.ListBean>());
                        } else {
                            showToast("网络连接错误");
                        }
                    }

                    @Override
                    public void onNext(GoodsModel goodsModel) {
                        dismissLoadingDialog();
                        if (mIsRefresh) {
                            mPage = 1;
                            mGoodsAdapter.setNewData(goodsModel.getData().getList());
                            // More remains while total exceeds the items held. With a total of 45
                            // and 20 items per page, loading stays open at 20 and 40 items and
                            // closes once the third page brings it to 45.
                            if (goodsModel.getData().getTotal() > mGoodsAdapter.getData().size()) {
                                mLayoutRefresh.setLoadmoreFinished(false);
                            } else {
                                mLayoutRefresh.setLoadmoreFinished(true);
                            }
                        } else {
                            mGoodsAdapter.addData(goodsModel.getData().getList());
                            if (goodsModel.getData().getTotal() > mGoodsAdapter.getData().size()) {
                                // mPage advances only when more remains. After the final page it
                                // does not move, and load-more is closed anyway.
                                mPage++;
                                mLayoutRefresh.setLoadmoreFinished(false);
                            } else {
                                mLayoutRefresh.setLoadmoreFinished(true);
                            }
                        }
                    }
                });
        // The subscription is handed to BaseFragment's addSubscription rather than kept here.
        addSubscription(subscribe);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mIsRefresh = false;
        // mIsRefresh must be set before the call because onNext reads it when the response
        // arrives.
        getGoodsList(mPage + 1,mCid);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mIsRefresh = true;
        getGoodsList(1,mCid);
    }

    private void stopRefreshLoad() {
        mLayoutRefresh.finishRefresh();
        mLayoutRefresh.finishLoadmore();
    }
}
