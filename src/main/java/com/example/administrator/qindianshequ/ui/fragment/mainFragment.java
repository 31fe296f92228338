/*
 * Runs the home screen. After views are bound, it shows the stored community name, fills the
 * banner carousel and goods list from the index request, and fetches user info to cache it and
 * refresh the name. While the userInfoIntance singleton holds no login model, onResume and the
 * first three buttons only repeat those two requests. Otherwise the buttons open the charging,
 * top-up, QR scanning, store and message screens, some of them behind Wi-Fi, permission or
 * Bluetooth checks. The progress handler and the shared bundle carry state from a charge tap into
 * getNetHas's callbacks.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.userInfoModel;
import com.example.administrator.qindianshequ.Model.versionModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseLazyFragment;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.progress.ProgressDialogHandler;
import com.example.administrator.qindianshequ.store.activity.MainStoreActivity;
import com.example.administrator.qindianshequ.store.activity.WebViewActivity;
import com.example.administrator.qindianshequ.store.model.IndexModel;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.activity.QRCodeActivity;
import com.example.administrator.qindianshequ.ui.activity.messageActivity;
import com.example.administrator.qindianshequ.ui.activity.newChargeActivity;
import com.example.administrator.qindianshequ.ui.activity.payActivity;
import com.example.administrator.qindianshequ.ui.adapter.FillMainStoreGoods;
import com.example.administrator.qindianshequ.utils.CaCheUtils;
import com.example.administrator.qindianshequ.utils.NetUtil;
import com.example.administrator.qindianshequ.widget.ImageCycleView;
import com.google.gson.Gson;

import rx.Subscriber;

public class mainFragment extends BaseLazyFragment {
    private String TAG = "tag";
    @Bind(R.id.txt_address)
    TextView mTxtAddress;
    @Bind(R.id.main_CycleViewPager)
    ImageCycleView mMainCycleViewPager;
    @Bind(R.id.layout_bottom_content)
    ConstraintLayout mLayoutBottomContent;
    /**
     * Fills mLayoutBottomContent with goods. initViewsAndEvents creates it before its own first
     * getData call, and every index response with status 1 replaces its list.
     */
    private FillMainStoreGoods mMainStoreGoods;
    private BluetoothAdapter mBluetoothAdapter;
    private SubscriberOnNextListener subscriber;
    /**
     * Shared by charge taps. getNetHas's callbacks overwrite its "statu" key each time, setting 1
     * after a failed request and 2 after a reply, and then pass the bundle to newChargeActivity.
     */
    private Bundle bundle = new Bundle();
    /**
     * Shows and hides the progress dialog through posted messages. It is created in
     * initViewsAndEvents, so the charge path that posts to it depends on that having run.
     */
    private ProgressDialogHandler handler;
    /**
     * Replaced by a new subscriber on every getNetHas call.
     */
    private Subscriber netHasSubscriber;

    public mainFragment() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main;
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

    @Override
    protected void initViewsAndEvents() {
        handler = new ProgressDialogHandler(getContext());
        // The login model can still be null here. In that case the address text stays unset until
        // getLocation's reply fills it in.
        if (userInfoIntance.getInstance().getmLoginModel() != null)
            mTxtAddress.setText(userInfoIntance.getInstance().getmLoginModel().getCommunityName());
        mMainStoreGoods = new FillMainStoreGoods(mLayoutBottomContent, getActivity());
        getData();
        getLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment retries both requests while no login model is held. After
        // getLocation has stored a model, resuming does nothing extra.
        if (userInfoIntance.getInstance().getmLoginModel() == null) {
            getData();
            getLocation();
        }
    }

    /**
     * The reply's content is ignored, and only whether the request errors or delivers a value
     * matters. Either way the dialog is dismissed and newChargeActivity opens. Its "statu" value
     * is 1 when the request failed and 2 when it answered.
     */
    private void getNetHas() {
        netHasSubscriber = new Subscriber<HttpResult<versionModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                bundle.putInt("statu", 1);
                handler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
                readyGo(newChargeActivity.class, bundle);
            }
            @Override
            public void onNext(HttpResult<versionModel> o) {
                bundle.putInt("statu", 2);
                handler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
                readyGo(newChargeActivity.class, bundle);
            }
        };
        HttpMethods.getInstance().GetUserInfo(netHasSubscriber);
    }

    public void getData() {
        // ProgressSubscriber receives the index response and hands it to this listener. A status
        // other than 1 only logs the server's info text and leaves the carousel and goods list as
        // they were.
        subscriber = new SubscriberOnNextListener<HttpResult<IndexModel>>() {
            @Override
            public void onNext(final HttpResult<IndexModel> indexModel) {
                if (indexModel.getStatus() == 1) {
                    // Copies each banner's image URL in order, so carousel position pos matches
                    // banner index pos. For example, three banners fill url[0], url[1] and url[2],
                    // and tapping the third image reads banner 2's content.
                    String[] url = new String[indexModel.getResources().getBanner().size()];
                    for (int i = 0; i < url.length; i++) {
                        url[i] = indexModel.getResources().getBanner().get(i).getImg_url();
                    }
                    mMainCycleViewPager.setImagesUrl(url);
                    mMainCycleViewPager.setOnItemListener(new ImageCycleView.OnItemListener() {
                        @Override
                        public void OnItem(int pos, View view) {
                            // A fresh local bundle, separate from the shared field. When a
                            // banner's content is null, no screen opens, so a tap on that image
                            // does nothing.
                            Bundle bundle = new Bundle();
                            bundle.putString("content", indexModel.getResources().getBanner().get(pos).getContent());
                            if (indexModel.getResources().getBanner().get(pos).getContent() != null)
                                readyGo(WebViewActivity.class, bundle);
                        }
                    });
                    mMainStoreGoods.setList(indexModel.getResources().getList());
                } else {
                    Log.d(TAG, "indexModel: " + indexModel.getInfo());
                }
            }
        };
        // Any exception thrown while starting the request is caught and only logged. In that case
        // the carousel and goods list are not filled on this call.
        try {
            HttpMethods.getInstance().getIndexInfo(new ProgressSubscriber<>(subscriber, getContext()));
        } catch (Exception e) {
            Log.e("tag", "getData: window leaked");
        }
    }

    private void getLocation() {
        // onError and onCompleted do nothing, so after a failure the login model stays null and
        // the next resume or gated button tap tries again. On success the model is stored in the
        // singleton. It is then written as Gson JSON through CaCheUtils, keyed by the "userId"
        // string from aCache, and the address text shows the new community name.
        Subscriber<HttpResult<userInfoModel>> subscriber = new Subscriber<HttpResult<userInfoModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpResult<userInfoModel> o) {
                userInfoIntance.getInstance().setmLoginModel(o.getResources());
                Gson gson = new Gson();
                CaCheUtils caCheUtils = new CaCheUtils(mContext, aCache.getAsString("userId"));
                caCheUtils.UserInfoCaChe(gson.toJson(o.getResources()));
                mTxtAddress.setText(userInfoIntance.getInstance().getmLoginModel().getCommunityName());
            }
        };
        HttpMethods.getInstance().GetUserInfo(subscriber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 11, from the contacts request in the top-up branch, has a case here.
        // Code 10 from the location request matches nothing. Granting the permission does not open
        // payActivity, so the user has to tap top-up again.
        switch (requestCode) {
            //通讯录
            case 11:
                for (int i : grantResults) {
                    // The break leaves only the loop, so one toast is shown at most.
                    if (i == PackageManager.PERMISSION_DENIED) {
                        showToast("需要通讯录权限，否则可能会出现运行异常");
                        break;
                    }
                }
                break;
        }
    }

    /**
     * 事件处理,界面实现
     */
    @OnClick({R.id.txt_charge, R.id.txt_recharge, R.id.txt_electric, R.id.txt_mall_entrance, R.id.img_msg})
    public void onViewClicked(View view) {
        // The charge, top-up and electricity cases share a gate. With no login model they only
        // rerun getData and getLocation, so the tap has no other effect until user info has
        // loaded.
        switch (view.getId()) {
            case R.id.txt_charge://充电
                if (userInfoIntance.getInstance().getmLoginModel() == null) {
                    getData();
                    getLocation();
                } else {
                    // On Wi-Fi, the dialog is shown and getNetHas opens the charge screen when its
                    // request ends. Off Wi-Fi, when NetUtils.isWifiWarm returns true, the charge
                    // screen opens at once with an empty bundle, so no "statu" value is passed.
                    if (NetUtil.getNetworkState(getContext()) == NetUtils.NetType.WIFI) {
                        handler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
                        getNetHas();
                    } else if (NetUtils.isWifiWarm(getContext())) {
                        readyGo(newChargeActivity.class, new Bundle());
                    } else {
                        showToast("请连接Qindianwifi或连接设备热点");
                    }
                }
                break;
            case R.id.txt_recharge://充值
                if (userInfoIntance.getInstance().getmLoginModel() == null) {
                    getData();
                    getLocation();
                } else {
                    // A null or empty community name blocks top-up with a toast.
                    if (!TextUtils.isEmpty(userInfoIntance.getInstance().getmLoginModel().getCommunityName())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // On API 23 and above, code 11 asks for both contacts permissions only
                            // when neither read nor write is granted. In that case this tap opens
                            // nothing. Otherwise payActivity opens directly.
                            if ((getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) && (getActivity().checkSelfPermission(Manifest.permission.WRITE_CONTACTS)) != PackageManager.PERMISSION_GRANTED)
                                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 11);
                            else
                                readyGo(payActivity.class);
                        } else {
                            readyGo(payActivity.class);
                        }
                    } else {
                        showToast("请选择小区");
                    }
                }
                break;
            case R.id.txt_electric://电量查询
                if (userInfoIntance.getInstance().getmLoginModel() == null) {
                    getData();
                    getLocation();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // When neither coarse nor fine location is granted, both are requested
                        // with code 10 and the tap ends there. With either one granted, the
                        // Bluetooth steps below run.
                        if ((getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) & (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                            Log.d("tag", "onClick: 询问查询");
                            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                            requestPermissions(perms, 10);
                        } else {
                            // Devices without Bluetooth LE get a toast and return before the
                            // Bluetooth service is queried.
                            if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                                Toast.makeText(getActivity(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            final BluetoothManager bluetoothManager =
                                    (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
                            if (bluetoothManager == null) {
                                Toast.makeText(getActivity(), R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // enable() is called on the adapter directly. If the adapter still
                            // reports disabled right after, the system enable screen is also
                            // started. QRCodeActivity starts immediately in both cases and does
                            // not wait for the user's answer.
                            mBluetoothAdapter = bluetoothManager.getAdapter();
                            mBluetoothAdapter.enable();
                            if (!mBluetoothAdapter.isEnabled()) {
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivity(enableBtIntent);
                            }
                            Intent intent = new Intent(getActivity(), QRCodeActivity.class);
                        startActivity(intent);

                        }
                    } else {
                        // Below API 23 no runtime location permission is requested, so the
                        // Bluetooth checks run at once. This branch tests the adapter for null
                        // rather than the manager.
                        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                            Toast.makeText(getActivity(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
                        } else {
                            final BluetoothManager bluetoothManager =
                                    (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
                            mBluetoothAdapter = bluetoothManager.getAdapter();
                            if (mBluetoothAdapter == null) {
                                Toast.makeText(getActivity(), R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
                            } else {
                                mBluetoothAdapter.enable();
                                if (!mBluetoothAdapter.isEnabled()) {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivity(enableBtIntent);
                                }
                                Intent intent = new Intent(getActivity(), QRCodeActivity.class);
                            startActivity(intent);
                            }

                        }
                    }
                }
                break;
            // The store and message entries are not behind the login-model gate, so they open even
            // before user info has loaded.
            case R.id.txt_mall_entrance://电商入口
                readyGo(MainStoreActivity.class);
                break;
            case R.id.img_msg://消息中心
                // A new local bundle, separate from the shared field, passes selectIndex 2 to
                // messageActivity.
                Bundle bundle=new Bundle();
                bundle.putInt("selectIndex",2);
                readyGo(messageActivity.class,bundle);
                break;
        }
    }
}
