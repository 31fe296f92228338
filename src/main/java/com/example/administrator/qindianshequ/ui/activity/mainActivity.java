/*
 * Main tabbed screen shown after login. initViewsAndEvents checks the cached token and the cached
 * login JSON. If either is missing, it goes to loginActivity. Otherwise it gives the token and
 * machine code to the HttpMethods singleton, adds four tabs, connects to RongIM and asks for
 * runtime permissions. After a successful RongIM connect, the activity acts as the user and group
 * info provider and as the unread-count listener, and each getter starts a request but returns
 * only a value stored by an earlier response. Each network reconnect starts a background pass that
 * uploads offline trades from the local database and deletes the rows whose response allows it.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.FindUserInfoById;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.groupInfoModel;
import com.example.administrator.qindianshequ.Model.loginModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.bluetooth.DeviceScanActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.ui.fragment.CallFragment;
import com.example.administrator.qindianshequ.ui.fragment.Neighborhood;
import com.example.administrator.qindianshequ.ui.fragment.mainFragment;
import com.example.administrator.qindianshequ.ui.fragment.personCenter;
import com.example.administrator.qindianshequ.utils.CaCheUtils;
import com.example.administrator.qindianshequ.utils.RestaurantHelper;
import com.example.administrator.qindianshequ.utils.TLog;
import com.example.administrator.qindianshequ.widget.TabBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class mainActivity extends BaseAppCompatActivity implements TabBar.OnTabSelectedListener, RongIM.GroupInfoProvider, RongIM.UserInfoProvider, RongIM.OnReceiveUnreadCountChangedListener {

    /**
     * Reads per-user cached data keyed by the cached userId; initViewsAndEvents takes the saved
     * login JSON from it.
     */
    CaCheUtils caCheUtils;
    /**
     * Filled by the view binder and cleared by its unbind, so it can be null; onMessageIncreased
     * checks for that.
     */
    @Bind(R.id.navigateTabBar)
    TabBar tabBar;
    DisplayImageOptions options;

    /**
     * Local store of offline trades; created at the start of initViewsAndEvents and read and
     * written by the sync thread in ansyOrder.
     */
    RestaurantHelper helper = null;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    long exitTime = 0;

    /**
     * Set by response callbacks in getGroupInfo and getUserInfo. Each getter returns the value
     * these fields hold when it is called, only if it is for the id asked.
     */
    private volatile Group groupInfo = null;
    /**
     * volatile so a value written by a response callback on one thread is seen by a getter running
     * on another.
     */
    private volatile UserInfo userInfo = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mainactivity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

        // Created before the token check, so it exists even on the path that goes straight to the
        // login screen.
        helper = new RestaurantHelper(this);
//先读取token,如果为空的话那么不需要后续的操作直接进入登录界面即可退出
        if (TextUtils.isEmpty(aCache.getAsString("userToken"))) {
            // On this path no tabs are added and RongIM is not connected.
            readyGoThenKill(loginActivity.class);

        } else {
            caCheUtils = new CaCheUtils(this, aCache.getAsString("userId"));
//有token那么将token存到单例中用户httpmethods类中
            HttpMethods.getInstance().setToken(aCache.getAsString("userToken"));

//如果token不为空那么说明之前登陆成功过，从缓存文件中获取登录信息
            caCheUtils = new CaCheUtils(this, aCache.getAsString("userId"));


            String loginJson = caCheUtils.getUserLoginCache();
            Gson gson = new Gson();
            // A TypeToken for a plain class gives the same Type as loginModel.class; Gson.fromJson
            // returns null for a null or empty string, which leads to the login redirect below.
            Type listType = new TypeToken<loginModel>() {
            }.getType();

//解析成用户模型类
            loginModel login = gson.fromJson(loginJson, listType);

//缓存中没有登录信息则重新登录
            if (login == null) {
                // A cached token without a usable login record still sends the user back to log
                // in.
                readyGoThenKill(loginActivity.class);
            } else {

//            登录过的用户
                HttpMethods.getInstance().setCode(TextUtils.isEmpty(login.getMachineCode()) ? "123456789" : login.getMachineCode());
                getCaChe();

                // The tab bar shows each tab's fragment inside main_container and uses these two
                // colors for normal and selected labels.
                tabBar.setFrameLayoutId(R.id.main_container);
                tabBar.setTabTextColor(getResources().getColor(R.color.tab_text_normal));
                tabBar.setSelectedTabTextColor(getResources().getColor(R.color.colorSelectTxt));

                // Four tabs, each with a normal icon, a selected icon and a label; the fragment
                // classes are passed rather than instances.
                tabBar.addTab(mainFragment.class, new TabBar.TabParam(R.mipmap.tabbar_main, R.mipmap.tabbar_main_select, "首页"));
                tabBar.addTab(CallFragment.class, new TabBar.TabParam(R.mipmap.tabbar_call, R.mipmap.tabbar_call_select, "打电话"));
                tabBar.addTab(Neighborhood.class, new TabBar.TabParam(R.mipmap.tabbar_near, R.mipmap.tabbar_near_select, "我的消息"));
                tabBar.addTab(personCenter.class, new TabBar.TabParam(R.mipmap.tabbar_my, R.mipmap.tabbar_my_select, "我的"));
                // Image options kept on the activity: bitmaps cached in memory and on disk and
                // drawn with rounded corners of radius 20.
                options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .displayer(new RoundedBitmapDisplayer(20))
                        .build();


                getBalance();


                // Does nothing unless the userInfoIntance singleton already holds a login model.
                connectRong();
//        6.0以后需要动态权限的申请
                if (!(checkPermission(Manifest.permission.CAMERA) && checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) && checkPermission(Manifest.permission.READ_CONTACTS) && checkPermission(Manifest.permission.WRITE_CONTACTS))) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 1);
                }
            }
        }
    }

    /**
     * 判断是否有某项权限
     */
    private boolean checkPermission(String permission) {
        // ActivityCompat.checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so
        // this is true only for a granted permission.
        int passPermission = ActivityCompat.checkSelfPermission(this, permission);
        if (passPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 链接融云,加载聊天页面的相关信息
     */
    private void connectRong() {
        if (userInfoIntance.getInstance().getmLoginModel() != null) {
            // Connects with the RongIM token from the stored login model; the callback below
            // reports the outcome.
            RongIM.connect(userInfoIntance.getInstance().getmLoginModel().getRongToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // A rejected token is only logged here.
                    Log.e("tag", "onTokenIncorrect: ");
                }

                @Override
                public void onSuccess(String userId) {

                    // The model is read again because this runs after connect returns, and the
                    // singleton may have changed by then.
                    if (userInfoIntance.getInstance().getmLoginModel() != null) {

//                        融云
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, userInfoIntance.getInstance().getmLoginModel().getNick(), Uri.parse(userInfoIntance.getInstance().getmLoginModel().getImageURL())));
                        // Attaches the current user's info to sent messages; the two provider
                        // calls pass true so RongIM caches what the getters below supply.
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        RongIM.setUserInfoProvider(mainActivity.this, true);
                        RongIM.setGroupInfoProvider(mainActivity.this, true);

                        // Unread counts are watched for private conversations only and arrive in
                        // onMessageIncreased.
                        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(mainActivity.this, Conversation.ConversationType.PRIVATE);

                    }

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }

    }

    @Override
    public void onTabSelected(TabBar.ViewHolder holder) {
    }


    /**
     * 起一个子线程,获取数据库的信息,更新交易
     */
    private void ansyOrder() {

        // Each call starts a new thread, so several reconnects can start several threads; the
        // class-level lock below runs their passes one after another.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // One pass at a time, whichever reconnect started it.
                synchronized (mainActivity.class) {
                    // No token means the user is logged out, so the pass does nothing.
                    if (!TextUtils.isEmpty(aCache.getAsString("userToken"))) {
                        Log.e(TAG_LOG, "开始同步");
                        // The cursor covers every stored trade and is closed after the loop.
                        Cursor c = helper.getAll();
                        Log.e(TAG_LOG, "开始同步2");
                        while (c.moveToNext()) {

                            // The four fields sent to the server for this trade; final so the
                            // response callbacks can use it without reading the cursor.
                            final Map<String, Object> map = new HashMap<String, Object>();
                            map.put("oid", c.getString(c.getColumnIndex("oid")));
                            map.put("QRCode", c.getString(c.getColumnIndex("QRCode")));
                            map.put("money", c.getString(c.getColumnIndex("money")));
                            map.put("created", c.getLong(c.getColumnIndex("created")));


                            // The callbacks never read the cursor; they use this row key to delete
                            // the matching trade.
                            final String id = c.getString(c.getColumnIndex("_id"));


                            int type = c.getInt(c.getColumnIndex("type"));

                            // Type 0 trades are posted directly; any other type first calls
                            // GetChangeQd with the row's QRCode and oid and is posted only if that
                            // call returns status 1.
                            if (type == 0) {
                                HttpMethods.getInstance().PosttradeSynce(new Subscriber<HttpResult>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed post is logged and the row stays for a later
                                        // pass.
                                        TLog.e(TAG_LOG, e.toString());
                                    }

                                    @Override
                                    public void onNext(HttpResult httpResult) {
                                        // Status 1 deletes the row; status 0 deletes it only for
                                        // code 107 or 109. For example, status 0 with code 107
                                        // deletes, while status 0 with code 5, an error or any
                                        // other status keeps the row, so it is tried again on the
                                        // next reconnect.
                                        if (httpResult.getStatus() == 1) {
                                            helper.delete(id);
                                        } else if (httpResult.getStatus() == 0) {
                                            if (httpResult.getCode() == 107 || httpResult.getCode() == 109) {
                                                helper.delete(id);
                                            }
                                        }
                                    }
                                }, map);

                            } else {
                                // Both arguments are read from the cursor when the call is made,
                                // not inside the callbacks.
                                HttpMethods.getInstance().GetChangeQd(new Subscriber<HttpResult>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(final HttpResult httpResult) {
                                        // Any status other than 1 leaves the row in place, and
                                        // nothing is posted.
                                        if(httpResult.getStatus()==1){
                                            Log.e("tag", "成功了");

                                            // Same post and deletion rule as the type 0 branch,
                                            // using the map and id captured for this row.
                                            HttpMethods.getInstance().PosttradeSynce(new Subscriber<HttpResult>() {//再添加数据到服务器
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    TLog.e(TAG_LOG,e.toString());
                                                }

                                                @Override
                                                public void onNext(HttpResult httpResult) {
                                                    if (httpResult.getStatus() == 1) {
                                                        helper.delete(id);
                                                    } else if (httpResult.getStatus() == 0) {
                                                        if (httpResult.getCode() == 107 || httpResult.getCode() == 109) {
                                                            helper.delete(id);
                                                        }
                                                    }

                                                }
                                            }, map);
                                        }

                                    }
                                }, c.getString(c.getColumnIndex("QRCode")), c.getString(c.getColumnIndex("oid")));


                            }

                        }
                        c.close();

                    }
                }

            }
        }).start();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        TLog.e(TAG_LOG, "网络已连接，同步离线订单");

        // Only exceptions thrown while starting the thread are caught here; failures inside the
        // sync thread do not reach this block.
        try {
            TLog.e(TAG_LOG, "开始同步离线订单");
//        检测数据库的信息,再去同步提交订单
            ansyOrder();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onNetworkDisConnected() {
        TLog.e(TAG_LOG, "网络中断");
    }

    /**
     * Returns the group stored by an earlier successful response if it is this groupId, else null.
     * The response for this groupId updates the field and RongIM's cache once it arrives.
     */
    @Override
    public Group getGroupInfo(String groupId) {

//        新创建一个订阅
        Subscriber<HttpResult<groupInfoModel>> subscriber = new Subscriber<HttpResult<groupInfoModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {


            }

            @Override
            public void onNext(HttpResult<groupInfoModel> groupInfoModelHttpResult) {
                // Only status 1 stores a group, built from the id, name and icon URL in the
                // response resources.
                if (groupInfoModelHttpResult.getStatus() == 1) {
                    groupInfo = new Group(groupInfoModelHttpResult.getResources().getId(), groupInfoModelHttpResult.getResources().getNames(), Uri.parse(groupInfoModelHttpResult.getResources().getIco()));
                    // Pushing into RongIM's cache lets it show the group even when the getter call
                    // for this id returned null.
                    RongIM.getInstance().refreshGroupInfoCache(groupInfo);
                }

            }
        };

//        请求数据
        HttpMethods.getInstance().GetGroupInfo(subscriber, groupId);


        // The field is read once into a local so the id check and the return use the same object.
        // Example: a call for g1 returns null if no g1 response has arrived yet; once one stores
        // g1, the next call for g1 returns it, while a call for g2 returns null until its own
        // response arrives.
        Group last = groupInfo;
        return last != null && groupId.equals(last.getId()) ? last : null;
    }

    /**
     * Works like getGroupInfo. It returns the last stored user if it is this userId, and the
     * response for this userId refreshes the field and RongIM's cache.
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        Subscriber<HttpResult<FindUserInfoById>> subscriber = new Subscriber<HttpResult<FindUserInfoById>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult<FindUserInfoById> result) {

                if (result.getStatus() == 1) {
                    // Stored only on status 1, from the response's id, nick and image URL.
                    userInfo = new UserInfo(result.getResources().getId(), result.getResources().getNick(), Uri.parse(result.getResources().getImageURL()));


                    // RongIM's cache gets the user so it can be shown even when the getter for
                    // this id returned null.
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }

            }
        };
        HttpMethods.getInstance().GetUserInfoById(subscriber, userId);


        // Same single read and id check as in getGroupInfo; a stored user with another id gives
        // null.
        UserInfo last = userInfo;
        return last != null && userId.equals(last.getUserId()) ? last : null;
    }

    @Override
    public void onMessageIncreased(int i) {
        if (tabBar != null) {
            // The count is passed to the tab bar as a decimal string.
            tabBar.setMessageNum(String.valueOf(i));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime 0, a press at 5000 ms shows the toast and stores 5000; a
            // press at 6500 (gap 1500, not over 2000) exits, while one at 7500 (gap 2500) shows
            // the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process after finish, not just this activity.
                System.exit(0);
            }
            // Every back press is consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
//申请用户位置权限回调
        if (requestCode == 10) {
            Log.d("tag", "onRequestPermissionsResult: " + grantResults[0]);
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Granted opens DeviceScanActivity; denied shows a toast and opens this app's
                // settings page.
                readyGo(DeviceScanActivity.class);
            } else {
                showToast("设置里去开启定位权限，否则无法使用蓝牙功能");
                getAppDetailSettingIntent(this);

            }
        }
    }

    /**
     * 打开应用详情设置页面
     */
    private void getAppDetailSettingIntent(Context context) {


        Intent settingsIntent = new Intent();

        // NEW_TASK lets the intent be started from any context.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // API 9 and up open the app details page for this package URI; API 8 and below use the
        // InstalledAppDetails component with the package name as an extra. Together the two checks
        // cover every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

            settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            settingsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));

        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {


            settingsIntent.setAction(Intent.ACTION_VIEW);

            settingsIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");

            settingsIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());

        }

        startActivity(settingsIntent);
    }

}
