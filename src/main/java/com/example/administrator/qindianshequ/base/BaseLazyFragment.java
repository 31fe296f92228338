/*
 * Base for the main screen's tab fragments. It inflates the layout id from the subclass, binds
 * views with ButterKnife and then calls initViewsAndEvents. Visibility changes arrive from both
 * ViewPager (setUserVisibleHint) and show/hide transactions (onHiddenChanged). Once
 * onActivityCreated marks the fragment prepared, they are reduced to three callbacks: first
 * visible, visible again, and invisible. It also shares cache restore, toasts and navigation
 * helpers with the activity base.
 */
package com.example.administrator.qindianshequ.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.CaChe.ACache;

/**
 * 主界面各标签页的基类：加载布局并绑定控件；
 * 在ViewPager里(setUserVisibleHint)或被TabBar显示/隐藏(onHiddenChanged)时回调可见性
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Context mContext;
    protected ACache aCache;

    private boolean isPrepared;
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cache is taken from the attaching context, so it is null until onAttach runs.
        aCache = ACache.get(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            // Inflates without attaching, since the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(getContentViewLayoutID(), container, false);
        }
        // With layout id 0 the default returns no view, so the framework skips onViewCreated and
        // neither binding nor initViewsAndEvents runs.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before initViewsAndEvents so that subclasses can use the @Bind fields
        // there.
        ButterKnife.bind(this, view);
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // Reports visible only when both the pager hint is true and the fragment is not hidden,
        // covering whichever of the two mechanisms holds it.
        if (getUserVisibleHint() && !isHidden()) {
            visibleChanged(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls made before preparation are dropped; onActivityCreated re-checks the current
        // state, so the first visibility is not lost.
        if (isPrepared) {
            visibleChanged(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isPrepared) {
            visibleChanged(!hidden);
        }
    }

    /**
     * Worked sequence: shown gives onFirstUserVisible, hidden gives onUserInvisible, shown again
     * gives onUserVisible. Becoming invisible before ever being visible calls nothing. Repeated
     * visible calls are not deduplicated, so each one calls onUserVisible again.
     */
    private void visibleChanged(boolean visible) {
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else if (!isFirstVisible) {
            onUserInvisible();
        }
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    /**
     * 第一次对用户可见
     */
    protected abstract void onFirstUserVisible();

    /**
     * 再次对用户可见
     */
    protected abstract void onUserVisible();

    /**
     * 对用户不可见
     */
    protected abstract void onUserInvisible();

    /**
     * 从本地缓存恢复登录信息和用户信息
     */
    protected void getCaChe() {
        // Shares the activity base's restore logic, using this fragment's context and cache.
        BaseAppCompatActivity.loadCaChe(mContext, aCache);
    }

    protected void showToast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void readyGo(Class<?> clazz) {
        // getActivity is null when the fragment is detached, so these helpers are only valid while
        // it is attached.
        startActivity(new Intent(getActivity(), clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
