/*
 * Template base for the app's screens. onCreate runs a fixed order: read the intent extras, set
 * the layout, bind the views, set up the context, cache and log tag, copy the cached user id into
 * appManager.userId, push onto BaseAppManager's stack, register a connectivity receiver, and
 * finally call initViewsAndEvents. Connectivity broadcasts are routed through a NetChangeObserver
 * to the abstract network hooks. Shared helpers fetch and cache the user's balance, save and
 * restore the login and user-info singletons as JSON through CaCheUtils, and start other screens.
 * finish and onDestroy both remove the activity from the stack, and onDestroy also unregisters the
 * receiver.
 */
package com.example.administrator.qindianshequ.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.CaChe.ACache;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Instance.userLoginIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.loginModel;
import com.example.administrator.qindianshequ.Model.userInfoModel;
import com.example.administrator.qindianshequ.appManager;
import com.example.administrator.qindianshequ.netstatus.NetChangeObserver;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.NewBanlanceModel;
import com.example.administrator.qindianshequ.utils.CaCheUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 界面基类：取参数、设布局、绑定控件、监听网络变化，再交给子类初始化
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected Context mContext;
    protected ACache aCache;
    protected String TAG_LOG;
    protected NewBanlanceModel userBalance;

    private NetChangeObserver mNetChangeObserver;
    private BroadcastReceiver mNetReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBundleExtras runs before mContext and aCache are assigned, so subclasses must not use
        // those fields there; it is skipped entirely when the intent has no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        // A layout id of 0 means no layout is set here, so the subclass must set its own content
        // view.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        // Binding has to follow setContentView, otherwise the @Bind views cannot be found; this is
        // why it comes before initViewsAndEvents.
        ButterKnife.bind(this);

        mContext = this;
        aCache = ACache.get(this);
        TAG_LOG = getClass().getSimpleName();
        // 商城请求都带上当前登录用户的id
        appManager.userId = aCache.getAsString("userId");
        BaseAppManager.getInstance().addActivity(this);

        // The observer only forwards to the abstract hooks, so every subclass must implement them,
        // even as empty methods.
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                onNetworkDisConnected();
            }
        };
        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Checks the current state on each broadcast instead of reading the intent, so the
                // receiver reports whatever network is active now, mapped through getAPNType.
                if (NetUtils.isNetworkConnected(context)) {
                    mNetChangeObserver.onNetConnected(NetUtils.getAPNType(context));
                } else {
                    mNetChangeObserver.onNetDisConnect();
                }
            }
        };
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver normally fires once soon
        // after registration with the current state, even when nothing has changed.
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Called last so subclasses see bound views, a ready cache, a registered receiver and an
        // updated appManager.userId.
        initViewsAndEvents();
    }

    @Override
    public void finish() {
        // Removal happens here and again in onDestroy; Stack.remove on an absent element is a
        // no-op, so the second call is harmless, and activities the system destroys without finish
        // still leave the stack.
        BaseAppManager.getInstance().removeActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseAppManager.getInstance().removeActivity(this);
        // The receiver is nulled after unregistering so it cannot be unregistered twice, which
        // would throw.
        if (mNetReceiver != null) {
            unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
    }

    /**
     * 布局id
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 取出启动时带来的参数
     */
    protected abstract void getBundleExtras(Bundle extras);

    /**
     * 初始化控件和事件
     */
    protected abstract void initViewsAndEvents();

    /**
     * 网络连上了
     */
    protected abstract void onNetworkConnected(NetUtils.NetType type);

    /**
     * 网络断开了
     */
    protected abstract void onNetworkDisConnected();

    /**
     * getBalance 取到新的余额后回调
     */
    protected void upBalance(NewBanlanceModel m) {
        // The default only stores the balance; subclasses override it to refresh their views and
        // should call super to keep userBalance current.
        userBalance = m;
    }

    /**
     * 从服务器取余额，缓存后交给 upBalance
     */
    protected void getBalance() {
        SubscriberOnNextListener<HttpResult<NewBanlanceModel>> listener = new SubscriberOnNextListener<HttpResult<NewBanlanceModel>>() {
            @Override
            public void onNext(HttpResult<NewBanlanceModel> result) {
                // A null payload changes nothing: no cache write, and upBalance is not called.
                NewBanlanceModel m = result.getResources();
                if (m != null) {
                    // The balance is cached under the user id read from the cache now, not under
                    // appManager.userId.
                    new CaCheUtils(mContext, aCache.getAsString("userId")).UserBalance(m);
                    upBalance(m);
                }
            }
        };
        HttpMethods.getInstance().GetUserBalance(new NoProgressSubscriber<HttpResult<NewBanlanceModel>>(listener, this));
    }

    /**
     * 从本地缓存恢复登录信息和用户信息
     */
    protected void getCaChe() {
        loadCaChe(this, aCache);
    }

    /**
     * Static and package-visible so BaseLazyFragment can reuse the same restore logic with its own
     * context and cache.
     */
    static void loadCaChe(Context context, ACache aCache) {
        CaCheUtils caCheUtils = new CaCheUtils(context, aCache.getAsString("userId"));
        Gson gson = new Gson();
        // Gson returns null for a null or empty JSON string, so a missing cache entry leaves the
        // singleton's current value untouched instead of clearing it.
        loginModel login = gson.fromJson(caCheUtils.getUserLoginCache(), loginModel.class);
        if (login != null) {
            userLoginIntance.getInstance().setmLoginModel(login);
        }
        userInfoModel info = gson.fromJson(caCheUtils.getUserInfoCaChe(), userInfoModel.class);
        if (info != null) {
            userInfoIntance.getInstance().setmLoginModel(info);
        }
    }

    /**
     * 把当前登录信息、用户信息和头像存到本地缓存
     */
    protected void setCaChe() {
        // Declared final because the image callback below uses it after this method has returned.
        final CaCheUtils caCheUtils = new CaCheUtils(this, aCache.getAsString("userId"));
        Gson gson = new Gson();
        // Each part is written only when its singleton is set, so a null model never overwrites an
        // earlier cached value.
        if (userLoginIntance.getInstance().getmLoginModel() != null) {
            caCheUtils.UserLoginCaChe(gson.toJson(userLoginIntance.getInstance().getmLoginModel()));
        }
        userInfoModel info = userInfoIntance.getInstance().getmLoginModel();
        if (info != null) {
            caCheUtils.UserInfoCaChe(gson.toJson(info));
            // The avatar is saved asynchronously, only after the download succeeds and only if the
            // image loader was already initialised; a failed load leaves the old cached image in
            // place.
            if (info.getImageURL() != null && ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().loadImage(info.getImageURL(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            caCheUtils.UserImg(loadedImage);
                        }
                    }
                });
            }
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        finish();
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    protected int dp2px(int dp) {
        // Adds 0.5 before truncating to round to the nearest pixel; for example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
