/*
 * Lists the user's coupons from HttpMethods in a RecyclerView and opens a tapped coupon's goods in
 * the store app when that app is installed. The list reaches the adapter only when the response
 * status is 101, and item clicks index into that same list.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.MyCouponModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseActivity;
import com.example.administrator.qindianshequ.ui.adapter.MyCouponAdapter;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.List;

import rx.Observer;

public class MyCouponListActivity extends BaseActivity implements MyCouponAdapter.OnItemClickListener {

    private MyCouponAdapter mAdapter;
    private List<MyCouponModel.DataBean> mList;
    /**
     * Vertical spacing in pixels applied above and below every item.
     */
    private int mGap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_list);
        NavigationView mTitle = (NavigationView) findViewById(R.id.nav);
        mTitle.setTitle("我的优惠券");

        mTitle.setClickCallback(this);

        RecyclerView recyclerCoupon = (RecyclerView) findViewById(R.id.recycler_coupon);
        showLoadingDialog();
        recyclerCoupon.setLayoutManager(new LinearLayoutManager(this));
        // 5 dp becomes 10 px at density 2.0.
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        recyclerCoupon.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets mGap on both top and bottom, so neighbouring items sit 2 × mGap
                // apart, e.g. 20 px at density 2.0.
                outRect.set(0, mGap, 0, mGap);
            }
        });
        mAdapter = new MyCouponAdapter(this, this);
        recyclerCoupon.setAdapter(mAdapter);
        getCouponList();
    }

    private void getCouponList() {
        dismissLoadingDialog();
        HttpMethods.getInstance().getMyCouponList().subscribe(new Observer<MyCouponModel>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                Log.e("tag", "onError: " + e.getMessage());
            }

            @Override
            public void onNext(MyCouponModel myCouponModel) {
                // Status 101 carries the data; 100 and 102 only show a toast, and any other status
                // is silently ignored.
                switch (myCouponModel.getStatus()) {
                    case 100:
                        Toast.makeText(MyCouponListActivity.this, "无权查询优惠券", Toast.LENGTH_SHORT).show();
                        break;
                    case 101:
                        mList = myCouponModel.getData();
                        mAdapter.setData(mList);
                        break;
                    case 102:
                        Toast.makeText(MyCouponListActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(int pos) {
        // pos indexes mList directly, so the adapter's positions must match the list passed to
        // setData.
        if (checkPackage("com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The item URL is built from the coupon's goods id and opened in the store app's
            // detail screen; unlike the goods detail screen there is no web fallback here, only a
            // toast.
            intent.setData(Uri.parse("http://item.taobao.com/item.htm?id=" + mList.get(pos).getGoodId()));
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            startActivity(intent);
        } else {
            Toast.makeText(this, "请先前往应用市场安装手机淘宝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检测是否安装了指定包的软件
     *
     * @return 是否安装了某软件
     */
    private boolean checkPackage(String packageName) {
        // Scans every installed package name in turn and returns false when no name matches.
        boolean result = false;
        PackageManager pm = this.getPackageManager(); // 获得PackageManager对象
        List<PackageInfo> packageList = pm.getInstalledPackages(0);
        for (PackageInfo pinfo : packageList) {
            if (pinfo.packageName.equals(packageName)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
