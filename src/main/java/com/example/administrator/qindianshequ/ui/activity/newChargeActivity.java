/*
 * Lists charging stations found by a UDP scan, lets the user pay for one from cached balance or
 * points, then sends a charge request packet to that station and opens the pay-status screen. The
 * scan singleton calls onUdpServerChangeListen, which rebuilds the grid in BuildIcon. A grid click
 * in onItemClick stores the station's address, ports and id, then either makes a local order
 * (offline) or fetches a pre-order from the server before showing the pay window. The window's
 * confirm reaches onClickSurePay, which checks funds and runs getData. getData and BuildIcon's
 * timeout thread both lead into ReqRes, which settles payment, sends packets and leaves for
 * paystatusActitivy.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Api.RefreshToken;
import com.example.administrator.qindianshequ.Instance.UdpServerIntance;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.payOrderModel;
import com.example.administrator.qindianshequ.Model.prentOrder;
import com.example.administrator.qindianshequ.Model.stationModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.NewBanlanceModel;
import com.example.administrator.qindianshequ.ui.adapter.gridAdapter;
import com.example.administrator.qindianshequ.utils.AppChargeRequest;
import com.example.administrator.qindianshequ.utils.CaCheUtils;
import com.example.administrator.qindianshequ.utils.PublicUtils;
import com.example.administrator.qindianshequ.utils.RestaurantHelper;
import com.example.administrator.qindianshequ.utils.TLog;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.example.administrator.qindianshequ.widget.newCharge_popWindow;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class newChargeActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback, gridAdapter.OnItemClick, newCharge_popWindow.OnClickSurePay, UdpServerIntance.OnUdpServerChangeListen {
    @Bind(R.id.newcharge_nav)
    NavigationView          navigationView;
    @Bind(R.id.newcharge_gif)
    ImageView               newchargeGif;
    @Bind(R.id.newcharge_giftitle)
    TextView                newchargeGifTltle;
    @Bind(R.id.newcharge_hit1)
    TextView                newchargeHit1;
    @Bind(R.id.newcharge_hit2)
    TextView                newchargeHit2;
    @Bind(R.id.newcharge_grid)
    GridView                newchargeGrid;
    @Bind(R.id.newcharge_setting)
    LinearLayout            newchargeSetting;
    @Bind(R.id.newcharge_scan)
    LinearLayout            newchargeScan;

    /**
     * HostAddr and HostPort come from the clicked station. HostPort also seeds the offline order
     * token, and appended to stationId it forms the key of that station's entry in the scan
     * dictionary.
     */
    private String                          HostAddr;
    private String                          HostPort;
    private gridAdapter                     adapter;
    private RotateAnimation                 animation;
    List<stationModel>                      list;
    newCharge_popWindow menuWindow;

    /**
     * UDP port that SocketClient sends the charge request to, taken from the clicked station.
     */
    private int                             udpPort;
    /**
     * Token and order id packed into every request packet. Offline they are made locally in
     * isNetSetOrder; online ReqRes replaces them with the values from the payment response.
     */
    private String                          orderToken;
    private String                          orderId;
    private String                          stationId;
    private stationModel                    selectModel;

    private SubscriberOnNextListener        subscriber;
    private KProgressHUD                    pd;
    /**
     * True for online mode. It is set from the launch extras and cleared by the right navigation
     * button.
     */
    private Boolean                         isNet = true;
    private String point;
    private Boolean                 isTrue = true;
    /**
     * Station price parsed in isNetSetOrder. Only the offline path sets it, and ReqRes deducts it,
     * or ten times it in points, from the cached balance.
     */
    private double                  payMoney = 0.0d;
    HashMap<String, stationModel>   stationMap = new HashMap<>();
    /**
     * getData raises isReqRes after its wait, so a scan update arriving in that window starts the
     * timeout check in BuildIcon. isAccept records that such a check was started, and then the
     * online getData thread leaves the ReqRes call to that check.
     */
    private boolean isReqRes = false;
    private boolean isAccept  = false;

    RestaurantHelper        helper = null;
    private boolean isHaveJF = true;
    /**
     * True when the user pays with balance, false for points. onClickSurePay sets it and ReqRes
     * reads it.
     */
    private boolean isQd = true;
    private boolean             UDP_stute = false;
    private boolean             isOnlyOne = false;
    DatagramSocket              socket;
    DatagramPacket              receivePacket;

    /**
     * Any message runs ReqRes(true) on the looper this handler was created with, the main thread
     * that constructs the activity. getData posts here so the offline settlement, which shows
     * toasts and starts an activity, leaves its worker thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReqRes(true);
        }
    };
    private HashMap<String, stationModel> oldMap = new HashMap<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newchargeactivity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A statu of 1 in the launch extras starts the screen in offline mode. A missing key reads
        // as 0, which means online.
        int status =  extras.getInt("statu", 0);
        if (status == 1){
            isNet = false;
            Toast.makeText(this, "切换到离线模式下", Toast.LENGTH_LONG).show();
        } else {
            isNet = true;
        }
    }



    @Override
    protected void initViewsAndEvents() {
        //开始搜索充电桩
        UdpServerIntance.getInstance().startScanWifi();
        navigationView.setClickCallback(this);
        navigationView.setTitle("开始充电");
        navigationView.setRightTxtView("离线模式");
        adapter = new gridAdapter(mContext,this);
        newchargeGrid.setAdapter(adapter);

        //设置动画效果
        animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Makes one full turn every 3000 ms and repeats until BuildIcon cancels it once stations
        // appear.
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        newchargeGif.startAnimation(animation);

        newchargeSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi settings. onNetworkConnected and onNetworkDisConnected
                // toggle this row's visibility.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
        helper = new RestaurantHelper(mContext);
        // BuildIcon uses adapter and animation, so the listener is registered only after both are
        // built.
        UdpServerIntance.getInstance().setmOnUdpServerChangeListen(this);
    }

    @Override
    public void onUdpServerChangeListen(int state) {
        TLog.e(TAG_LOG,"广播数据改变");
        BuildIcon();

    }
    //加载提示框
    private void initProgressDialog() {
        // Creates and shows the HUD only when none exists, so repeated calls keep a single dialog.
        // dismissProgressDialog nulls pd, so the next call builds a fresh one.
        if (pd == null) {
            pd = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("请稍等...")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
            if (!pd.isShowing()) {
                pd.show();
            }
        }

    }
    //关闭提示框
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            pd = null;
        }
    }
    //弹出窗
    @Override
    public void onItemClick(View view) {
        // All three connection values come from the stationModel stored under tag_sec on the
        // clicked cell. They must be set before SocketClient runs.
        HostAddr = ((stationModel) view.getTag(R.id.tag_sec)).getStationIP();
        HostPort = ((stationModel) view.getTag(R.id.tag_sec)).getStationPort();
        udpPort = ((stationModel) view.getTag(R.id.tag_sec)).getUdpPort();
        final stationModel station = (stationModel) view.getTag(R.id.tag_sec);
        TLog.e(TAG_LOG, "提交预付单");
        // SocketClient later removes selectModel from the scan singleton, and ReqRes uses its
        // station id to find the dictionary entry to clear.
        selectModel =station;

        //存一份
        stationId = station.getStationID();
        if (!isNet) {
            //离线
            isNetSetOrder(station);
        } else {
            //提交预付单
            initProgressDialog();
            // Asks the server for a pre-order for this station and port. Status 1 with resources
            // keeps the returned order id and opens the pay window. Status -1 sends the user to
            // login and logs out, 2 refreshes the token, and 0 shows the server message. Errors
            // close the dialog and toast a failure.
            HttpMethods.getInstance().GetPrentOrder(new Subscriber<HttpResult<prentOrder>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    showToast("支付失败");
                }

                @Override
                public void onNext(HttpResult<prentOrder> result) {
                    dismissProgressDialog();
                    if (result != null && result.getStatus() == 1) {
                        if (result.getResources() != null) {
                            orderId = result.getResources().getOid();
                            //点击支付显示popwindow
                            menuWindow = new newCharge_popWindow(newChargeActivity.this, newChargeActivity.this, station.getStationID() + station.getStationPort(), station.getStationMoney());
                            menuWindow.showAtLocation((View) findViewById(R.id.newcharge_scroll), (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL), 0, 0);
                        } else {
                            showToast(result.getInfo());
                        }

                    }
                    if (result.getStatus() == -1) {
                        readyGo(loginActivity.class);
                        PublicUtils.exitLogin(mContext);
                    }
                    if (result.getStatus() == 2) {
                        RefreshToken.getInstance().refreshToken(mContext);
                    }
                    if (result.getStatus() == 0) {
                        showToast(result.getInfo());
                    }
                }
            }, station.getStationID(), station.getStationPort());

        }
    }

    private void isNetSetOrder(stationModel station) {
        // For offline pricing, the money string is parsed and checked against the cached balance.
        // If the balance falls short, the same price costs ten points per unit, so a price of "5"
        // needs 50 points.
        payMoney = Double.valueOf(station.getStationMoney());
        if (isPay(station.getStationMoney())) {
            try {


                String orderNo = PublicUtils.GetOrderNo();
                // The token is derived from the station's HostPort, and the order number comes
                // from PublicUtils.
                orderToken = PublicUtils.getUUID(HostPort);
                orderId = orderNo;
                menuWindow = new newCharge_popWindow(newChargeActivity.this, newChargeActivity.this, station.getStationID() + station.getStationPort(), station.getStationMoney());
                menuWindow.showAtLocation((View) findViewById(R.id.newcharge_scroll), (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL), 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (isJiFen((Integer.valueOf(station.getStationMoney()) * 10))) {
                String orderNo = PublicUtils.GetOrderNo();
                orderToken = PublicUtils.getUUID(HostPort);
                // Left-pads the order number with '0' to 32 characters, so a 20-character number
                // gains 12 zeros. Longer numbers are kept unchanged. Only the points branch pads.
                while (orderNo.length() < 32) {
                    orderNo = "0" + orderNo;
                }
                orderId = orderNo;
                // Differs from the balance branch only by the trailing true argument.
                menuWindow = new newCharge_popWindow(newChargeActivity.this, newChargeActivity.this, station.getStationID() + station.getStationPort(), station.getStationMoney(), true);
                menuWindow.showAtLocation((View) findViewById(R.id.newcharge_scroll), (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL), 0, 0);
            } else {
                showToast("余额不足");
            }

        }
    }

    private void didPoinRemove() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
            }
        };
        HttpMethods.getInstance().GetPoinRemove(new ProgressSubscriber<HttpResult>(subscriberOnNextListener, this), this.stationId);
    }


    @Override
    public void onClickSurePay(boolean isQd, int payMoney) {
        this.isQd = isQd;
        if (!isQd) {
            if (!isNet) {
                // Offline payment proceeds only while Wi-Fi is connected. Points need ten per
                // unit, so payMoney 3 needs 30 points.
                if (NetUtils.isWifiConnected(this)) {
                    if (isJiFen(payMoney * 10)) {
                        //完成充电
                        getData();
                    } else {
                        showToast("您的积分不够");
                    }
                } else {
                    showToast("与网络断开，请检查网络");
                }
            } else {
                // Online points payment first calls GetChangeQd with stationId and orderId. Only
                // status 1 continues to getData. Any other status is reported as insufficient
                // points, and errors are ignored.
                HttpMethods.getInstance().GetChangeQd(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getStatus() == 1) {
                            getData();
                        } else {
                            showToast("积分不足！");
                        }

                    }

                }, stationId, orderId);
            }

        } else {
            if (!isNet) {
                if (NetUtils.isWifiConnected(this)) {
                    if (isPay(String.valueOf(payMoney))) {
                        //完成充电
                        getData();
                    } else {
                        showToast("您的亲点不够");
                    }
                } else {
                    showToast("与网络断开，请检查网络");
                }
            } else {
                // Online balance payment has no local funds check; ReqRes settles it with the
                // server.
                getData();
            }
        }
    }

    //循环发送UDP
    void getData() {
        // The dialog shown here stays up until ReqRes dismisses it.
        initProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Offline, the request packet is sent three times 200 ms apart. Both modes
                    // then wait 1500 ms, which is about 1.9 s in total offline, before settling.
                    if (!isNet) {
                        SocketClient();
                        Thread.sleep(200);
                        SocketClient();
                        Thread.sleep(200);
                        SocketClient();
                    }
                    Thread.sleep(1500);
                    UDP_stute = false;
                    // isReqRes is raised here so a concurrent BuildIcon can start its timeout
                    // check. Online, if that check already set isAccept, it calls ReqRes itself
                    // and this thread does not.
                    isReqRes = true;
                    if (isNet) {
                        if (!isAccept) {
                            isReqRes = false;
                            ReqRes(true);
                        }
                    } else {
                        isReqRes = false;
                        // Offline settlement goes through the handler instead of running on this
                        // worker thread.
                        handler.sendEmptyMessageDelayed(1, 0);
                    }
                } catch (Exception e) {
                    Log.e("tag", "run: ");
                }
            }
        }).start();

    }

    /**
     * Settles the payment. isSuccess false opens the failure status screen. True either deducts
     * from the local cache (offline) or runs the server payment and charge start (online).
     */
    private void ReqRes(Boolean isSuccess) {
        isReqRes = false;
        dismissProgressDialog();
        if (isSuccess){
            //离线
            if (!isNet){
                // The cached balance is per user, keyed by the userId stored in aCache.
                CaCheUtils caCheUtils = new CaCheUtils(this, aCache.getAsString("userId"));
                NewBanlanceModel banlanceModel =  caCheUtils.getUserBalance();
                //积分
                if (!isQd){
                    // The cast binds before * 10, so a payMoney of 5.0 checks for 50 points.
                    if (isJiFen((int) payMoney * 10)) {
                        banlanceModel.setPoint((float) (caCheUtils.getUserBalance().getPoint() - (payMoney * 10)));
                        Log.e("tag", helper.isSame(orderId)+"");
                        // isSame keeps the same orderId from being recorded twice. The fourth
                        // insert argument is 1 for points and 0 for balance.
                        if (!helper.isSame(orderId)){
                            helper.insert(orderId,stationId,String.valueOf(payMoney),1,orderId);
                        }
                        caCheUtils.UserBalance(banlanceModel);
                    }else {
                        showToast("积分不够!");
                    }
                    //亲点
                }else {
                    if (isPay(String.valueOf(payMoney))) {
                        banlanceModel.setBalance((float) (caCheUtils.getUserBalance().getBalance() - payMoney));
                        Log.e("tag", helper.isSame(orderId)+"");
                        if (!helper.isSame(orderId)){
                            helper.insert(orderId,stationId,String.valueOf(payMoney),0,orderId);
                        }
                        caCheUtils.UserBalance(banlanceModel);
                    }else {
                        showToast("亲点不够!");
                    }

                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putInt("type", 1);

                // Removes the used station-port entry, then replaces the shared dictionary with
                // one that holds only the selected station's group. Other stations' groups are
                // dropped from it.
                HashMap<String, stationModel> stationMap = UdpServerIntance.getInstance().getDic_station().get(selectModel.getStationID());
                stationMap.remove(stationId+HostPort);
                HashMap<String, HashMap<String, stationModel>> dic_station = new HashMap<>();
                dic_station.put(stationId, stationMap);
                UdpServerIntance.getInstance().setDic_station(dic_station);
                readyGo(paystatusActitivy.class, bundle);
                finish();
            }else {
                //在线=======================================================================================================
                HttpMethods.getInstance().GetPayment(new Subscriber<HttpResult<payOrderModel>>() {
                    @Override public void onCompleted() {Log.d("tagman", "onCompleted: ");}
                    @Override public void onError(Throwable e) {Log.d("tagman", "onError2: ");}
                    @Override
                    public void onNext(HttpResult<payOrderModel> result) {
                        Log.d("tagman", "on: " + result.getStatus());
                        if (menuWindow.isShowing() && menuWindow != null) {
                            menuWindow.dismiss();
                        }
                        //异常
                        if (result.getStatus() == -1) {
                        } else if (result.getStatus() == 2) {
                        } else if (result.getStatus() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", result.getInfo());
                            bundle.putInt("type", 2);
                            readyGo(paystatusActitivy.class, bundle);
                            finish();
                        } else if (result.getStatus() == 1) {
                            // Every packet must carry the server-issued token and order id, so
                            // they are stored before the sending thread starts.
                            orderToken = result.getResources().getToken();
                            orderId = result.getResources().getOid();
                            TLog.e(TAG_LOG, orderToken);
                            TLog.e(TAG_LOG, orderId);
                            //启动Socket
                            Thread tr = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        SocketClient();
                                        Thread.sleep(200);
                                        SocketClient();
                                        Thread.sleep(200);
                                        SocketClient();

                                    } catch (Exception e) {
                                        TLog.e(TAG_LOG, e.toString());
                                    }
                                }
                            });
                            tr.start();
                            //查询充电状态
                            SubscriberOnNextListener chargeSub = new SubscriberOnNextListener<HttpResult>() {
                                @Override
                                public void onNext(HttpResult result) {
                                    TLog.e(TAG_LOG, String.valueOf(result.getStatus()));
                                    if (result.getStatus() == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", "");
                                        bundle.putInt("type", 1);
                                        //清除缓存
                                        HashMap<String, stationModel> stationMap = UdpServerIntance.getInstance().getDic_station().get(selectModel.getStationID());
                                        stationMap.remove(stationId+HostPort);
                                        HashMap<String, HashMap<String, stationModel>> dic_station = new HashMap<>();
                                        dic_station.put(stationId, stationMap);
                                        UdpServerIntance.getInstance().setDic_station(dic_station);
                                        readyGo(paystatusActitivy.class, bundle);
                                        finish();
                                    } else {
                                        HttpMethods.getInstance().GetBackQd(new Subscriber<HttpResult>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }

                                            @Override
                                            public void onNext(HttpResult result) {
                                                if (result.getStatus() == 1) {
                                                    //成功了
                                                    Log.e("tag", "成功了");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("title", result.getInfo());
                                                    bundle.putInt("type", 2);
                                                    readyGoThenKill(paystatusActitivy.class, bundle);
                                                }
                                            }
                                        }, stationId, orderId);
                                    }

                                }
                            };
                            // The status query is keyed by the logged-in user's id. It fires right
                            // after the sending thread starts, without waiting for it.
                            HttpMethods.getInstance().GetChargeStatus(new Subscriber<HttpResult>() {
                                @Override public void onCompleted() {}
                                @Override public void onError(Throwable e) {}
                                @Override public void onNext(HttpResult result) {chargeSub.onNext(result);}
                            }, userInfoIntance.getInstance().getmLoginModel().getId());
                        }
                    }}, "0", orderId);

            }
        }else {
            // Reached from the BuildIcon timeout check when the selected entry was still being
            // advertised.
            Bundle bundle = new Bundle();
            bundle.putString("title", "支付失败");
            bundle.putInt("type", 2);
            readyGoThenKill(paystatusActitivy.class, bundle);
        }
    }
    //判断余额
    private Boolean isPay(String money) {
        // Returns true when the cached balance is at least money, including equality. With a
        // balance of 10, money "10" passes and "10.5" fails.
        CaCheUtils caCheUtils = new CaCheUtils(this, aCache.getAsString("userId"));
        if (Double.valueOf(caCheUtils.getUserBalance().getBalance()) < Double.valueOf(money)) {
            return false;
        } else {
            return true;
        }
    }
    //判断积分
    private Boolean isJiFen(int ji) {
        // ji is already in points, so callers pass the price times ten. As with isPay, equality
        // passes.
        CaCheUtils caCheUtils = new CaCheUtils(this, aCache.getAsString("userId"));
        if (Double.valueOf(caCheUtils.getUserBalance().getPoint()) < Double.valueOf(ji)) {
            return false;
        } else {
            return true;
        }
    }

    //无网络时提示设置
    @Override
    protected void onNetworkDisConnected() {
        TLog.e(TAG_LOG, "无网络");
        // The null checks cover network callbacks that arrive after the views were unbound.
        if (newchargeSetting != null)
            newchargeSetting.setVisibility(View.VISIBLE);
    }

    //网络连接变化
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        TLog.e(TAG_LOG, "充电");
        // The settings row is shown on any non-Wi-Fi link and hidden on Wi-Fi. The SSID is only
        // logged.
        if (type != NetUtils.NetType.WIFI) {
            if (newchargeSetting != null)
                newchargeSetting.setVisibility(View.VISIBLE);
        } else {
            if (newchargeSetting != null)
                newchargeSetting.setVisibility(View.GONE);

            WifiManager wifiMgr = (WifiManager) getSystemService(WIFI_SERVICE);
            WifiInfo info = wifiMgr.getConnectionInfo();
            String wifiId = info != null ? info.getSSID() : null;
            TLog.e(TAG_LOG, wifiId);
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Only switches to offline. Orders made after this take the isNetSetOrder path and the
        // offline checks in onClickSurePay.
        isNet = false;
        showToast("已切换到离线模式下");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan started in initViewsAndEvents.
        UdpServerIntance.getInstance().stopScan();
    }
    /**
     * Flattens the two-level dictionary, which maps a station id to entries keyed by id plus port,
     * into a fresh list for the grid. Two stations with two ports each give four cells.
     */
    private void BuildIcon() {
        HashMap<String, HashMap<String, stationModel>> dic_station = UdpServerIntance.getInstance().getDic_station();
        UDP_stute = true;
        List<String> list_key = new ArrayList<>();
        list = new ArrayList<>();
        if (dic_station.size() > 0) {
            Iterator<Map.Entry<String, HashMap<String, stationModel>>> iter = dic_station.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, HashMap<String, stationModel>> entry = iter.next();
                String key = entry.getKey();
                list_key.add(key);
            }
            for (String key : list_key) {
                HashMap<String, stationModel> model = dic_station.get(key);
                Iterator<Map.Entry<String, stationModel>> iterator = model.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, stationModel> stationEntry = iterator.next();
                    stationModel station = stationEntry.getValue();
                    list.add(station);
                }
            }
            if (list.size()==1){
                isOnlyOne = true;
            }
        }
        // While a settlement is pending, a thread checks whether the selected station-port entry
        // still appears in the scan dictionary within 1500 ms. If it does, ReqRes(false) runs;
        // otherwise ReqRes(true) runs.
        if (isReqRes){
            isAccept = true;
            //判断超时
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean isHas = false;
                        long oldTime = System.currentTimeMillis();
                        // Polls for the full 1500 ms without stopping early. isHas is never reset,
                        // so seeing the entry once decides the result.
                        while (System.currentTimeMillis() < oldTime + 1500) {
                            HashMap<String, HashMap<String, stationModel>> stations = UdpServerIntance.getInstance().getDic_station();
                            if (!stations.isEmpty()) {
                                Iterator<Map.Entry<String, HashMap<String, stationModel>>> iter = stations.entrySet().iterator();
                                while (iter.hasNext()) {
                                    Map.Entry<String, HashMap<String, stationModel>> entry = iter.next();
                                    String key = entry.getKey();
                                    HashMap<String, stationModel> val = entry.getValue();
                                    if (key != null && val != null) {
                                        if (key.equals(stationId)) {
                                            for (String k : val.keySet()) {
                                                if (k.equals(stationId+HostPort)){
                                                    isHas = true;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        //isHas true 有数据 表示超时
                        //isHas false 没数据 表示成功
                        if (isHas){
                            ReqRes(false);
                        }else {
                            ReqRes(true);
                        }
                        // Lowered after settling, so later scan updates do not start another
                        // check.
                        isReqRes = false;
                        UDP_stute = true;
                    }catch (Exception e){
                        TLog.e(TAG_LOG,e.toString());
                    }


                }
            }).start();
        }
        // The adapter and views are touched only on the main thread. The null check covers updates
        // that arrive after the views were unbound.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newchargeScan != null) {
                    // The scan spinner stays until at least one station is found. An empty list
                    // still refreshes the grid.
                    if (list.size() > 0) {
                        animation.cancel();
                        newchargeScan.setVisibility(View.GONE);
                        newchargeHit1.setVisibility(View.VISIBLE);
                        newchargeHit2.setVisibility(View.VISIBLE);
                    }
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sends one request packet carrying the current orderToken and orderId to HostAddr at udpPort
     * from a fresh socket, which is closed in finally. It throws if HostAddr cannot be resolved.
     */
    private void SocketClient() throws Exception {
        int port = udpPort;
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        //获得请求的字节数组数据
        AppChargeRequest appChargeRequest = new AppChargeRequest();
        appChargeRequest.setToken(orderToken);
        appChargeRequest.setOrderId(orderId);
        byte[] bytes = appChargeRequest.writeToStream();
        //便于发送udp
        DatagramPacket packet = new DatagramPacket(bytes, bytes.length, InetAddress.getByName(HostAddr), port);
        byte[] buffer = new byte[1024];
        try {
            receivePacket = new DatagramPacket(buffer, buffer.length);
            socket.send(packet);
            // Runs only when send did not throw, so the selected station leaves the scan singleton
            // only after a packet went out.
            UdpServerIntance.getInstance().removeObject(selectModel);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            socket.close();
        }
    }
}
