/*
 * Shows the signed-in user's profile summary (nickname, community address, avatar, sex icon) and
 * sends each menu row to its own screen. Views come from the companion binder. Seven rows are
 * routed through `onClick(View)`, and four more use the annotated no-argument handlers. The
 * profile is reloaded on every `onResume`. The wallet and Bluetooth-scan rows first check runtime
 * permissions on Android 6.0 and later, and the contacts request's outcome is reported in
 * `onRequestPermissionsResult`.
 */
package com.example.administrator.qindianshequ.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Instance.userLoginIntance;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseLazyFragment;
import com.example.administrator.qindianshequ.bluetooth.DeviceScanActivity;
import com.example.administrator.qindianshequ.store.activity.ExchangeActivity;
import com.example.administrator.qindianshequ.store.activity.MyOrderDetilActivity;
import com.example.administrator.qindianshequ.store.activity.NewMyWalletAcitivity;
import com.example.administrator.qindianshequ.ui.activity.Changdiseases;
import com.example.administrator.qindianshequ.ui.activity.GeneralSettings;
import com.example.administrator.qindianshequ.ui.activity.aboutQd;
import com.example.administrator.qindianshequ.ui.activity.baseUserInfo;
import com.example.administrator.qindianshequ.ui.activity.historyActivity;
import com.example.administrator.qindianshequ.ui.activity.idCardManager;
import com.example.administrator.qindianshequ.ui.activity.messageActivity;
import com.example.administrator.qindianshequ.utils.CaCheUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class personCenter extends BaseLazyFragment implements View.OnClickListener {
    @Bind(R.id.person_center_info)
    LinearLayout person_info;
    @Bind(R.id.person_center_myMoney)
    LinearLayout person_Money;
    @Bind(R.id.person_center_history)
    LinearLayout person_history;
    @Bind(R.id.person_center_message)
    LinearLayout person_message;
    @Bind(R.id.person_center_setting)
    LinearLayout person_setting;
    @Bind(R.id.person_center_about)
    LinearLayout person_about;
    @Bind(R.id.person_center_recy_name)
    TextView person_name;
    @Bind(R.id.person_center_recy_addr)
    TextView person_addr;
    @Bind(R.id.person_center_recy_img)
    CircleImageView person_img;
    @Bind(R.id.person_center_money_num)
    TextView person_money_num;
    @Bind(R.id.person_center_sex)
    ImageView person_sex;
    @Bind(R.id.ll_bluetooth)
    LinearLayout llBluetooth;

    /**
     * Rebuilt in each `setinfo` call from the cached `userId`, so it always reflects the user who
     * is currently stored.
     */
    private CaCheUtils caCheUtils;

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
        return R.layout.personcenterfragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // These seven rows share the `onClick(View)` switch below; the other four clickable ids
        // are wired by the binder to the annotated methods instead.
        person_info.setOnClickListener(this);
        person_Money.setOnClickListener(this);
        person_history.setOnClickListener(this);
        person_message.setOnClickListener(this);
        person_setting.setOnClickListener(this);
        person_about.setOnClickListener(this);
        llBluetooth.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this on every resume refreshes the header after the user returns from a screen
        // such as the profile editor.
        getCaChe();
        setinfo();
    }

    private void setinfo() {
        try {
            // If anything in this block throws, the remaining steps are skipped and the stack
            // trace is printed, so the header may be left partly filled.
            caCheUtils = new CaCheUtils(mContext, aCache.getAsString("userId"));
            if (userInfoIntance.getInstance().getmLoginModel() != null) {
                person_name.setText(userInfoIntance.getInstance().getmLoginModel().getNick());
                // The first part of the address comes from `userInfoIntance` and the community
                // name from `userLoginIntance`, joined by a single space.
                person_addr.setText(userInfoIntance.getInstance().getmLoginModel().getCName() + " " + userLoginIntance.getInstance().getmLoginModel().getCommunityName());
            }
            // `getUserImg()` is called here only as a presence check; the bitmap is fetched again
            // on the worker thread.
            if (caCheUtils.getUserImg() != null) {
                // The view is captured in a final local so the background runnable can reach it.
                final CircleImageView img = person_img;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = caCheUtils.getUserImg();
                        // `post` moves `setImageBitmap` back onto the UI thread, which is the only
                        // thread allowed to modify views.
                        img.post(new Runnable() {
                            @Override
                            public void run() {
                                img.setImageBitmap(bitmap);
                            }
                        });
                    }
                }).start();
            }
            // A value of "1" selects the male icon and "2" the female icon; any other value leaves
            // the icon as it was.
            if (userInfoIntance.getInstance().getmLoginModel().getSex().equals("1")) {//男
                person_sex.setImageResource(R.mipmap.png_man);
            } else if (userInfoIntance.getInstance().getmLoginModel().getSex().equals("2"))
                person_sex.setImageResource(R.mipmap.png_women);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_center_info:
                readyGo(baseUserInfo.class);
                break;
            case R.id.person_center_myMoney:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The non-short-circuit `&` evaluates both checks, and the flag is true only
                    // when both contacts permissions are missing; if just one is granted, the
                    // wallet opens directly.
                    boolean flag =
                            getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                                    & getActivity().checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED;
                    if (flag) {
                        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
                        // Request code 11 is the case handled in `onRequestPermissionsResult`; the
                        // wallet screen is not opened after the dialog, so the user has to tap
                        // again.
                        requestPermissions(permissions, 11);
                    } else {
                        readyGo(NewMyWalletAcitivity.class);
                    }
                } else {
                    // Below API 23, permissions are granted at install time, so no check is
                    // needed.
                    readyGo(NewMyWalletAcitivity.class);
                }
                break;
            case R.id.person_center_history:
                readyGo(historyActivity.class);
                break;
            case R.id.person_center_message:
                Bundle b = new Bundle();
                // `selectIndex` 1 tells `messageActivity` which page or tab to show first.
                b.putInt("selectIndex", 1);
                readyGo(messageActivity.class, b);
                break;
            case R.id.person_center_setting:
                readyGo(GeneralSettings.class);
                break;
            case R.id.person_center_about:
                readyGo(aboutQd.class);
                break;
            case R.id.ll_bluetooth:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0才用动态权限
                    // As with contacts, a request is made only when both the coarse and the fine
                    // location permission are missing; otherwise the scan screen opens.
                    if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED & getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        //没有权限，那么就做临时申请的操作，弹出一个dialog框
                        //这里可以直接写上字符串权限名，也可以用Manifest里边的常量
                        //最后一个参数是请求码，跟回调函数对应
                        Log.d("tag", "onClick: 询问查询");
                        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                        requestPermissions(permissions, 10);
                    } else {
                        readyGo(DeviceScanActivity.class);
                    }
                } else {
                    readyGo(DeviceScanActivity.class);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields through the binder's `unbind`, so no code should use
        // them after this point.
        ButterKnife.unbind(this);
    }

    /**
     * This overload takes no arguments and is separate from `onClick(View)`; the binder calls it
     * for the order row.
     */
    @OnClick(R.id.person_center_order)
    public void onClick() {
        readyGo(MyOrderDetilActivity.class);
    }

    @OnClick(R.id.person_point)
    public void onPointClick() {
        readyGo(ExchangeActivity.class);
    }

    @OnClick(R.id.person_center_idcard)
    public void onIdCardClick() {
        readyGo(idCardManager.class);
    }

    @OnClick(R.id.person_center_disease)
    public void onDiseaseClick() {
        Bundle b = new Bundle();
        // `Changdiseases` receives a title string and type "1" in its extras.
        b.putString("title", "常见疾病");
        b.putString("type", "1");
        readyGo(Changdiseases.class, b);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 11 (contacts) gets handling here.
        switch (requestCode) {
            case 11:
                for (int grantResult : grantResults) {
                    // The loop stops at the first denial, so one toast appears however many
                    // permissions were denied; for example, `{GRANTED, DENIED}` gives one toast,
                    // and an empty result array gives none.
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        showToast("需要通讯录权限，否则可能会出现运行异常");
                        break;
                    }
                }
                break;
        }
    }
}
