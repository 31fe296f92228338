/*
 * Screen where a user rates an order and writes a review, optionally with up to five photos.
 * ButterKnife fills the views, and initViewsAndEvents adds a header whose back and publish buttons
 * call onBack and onBuy. Picked photo paths collect in list ahead of an empty-string placeholder,
 * and clicking the last entry opens the picker. onBuy sends the review at once when only the
 * placeholder is present. Otherwise upImageLoad posts the images first, and its reply passes the
 * returned URLs to upload, whose success posts a ReshEvent and closes the screen.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.adapter.ImageAdapter;
import com.example.administrator.qindianshequ.store.event.ReshEvent;
import com.example.administrator.qindianshequ.store.model.ImageModel;
import com.example.administrator.qindianshequ.store.model.OrderModel;
import com.example.administrator.qindianshequ.store.view.HorizontialListView;
import com.example.administrator.qindianshequ.store.view.StoreTopThreeView;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.GlideLoader;
import com.example.administrator.qindianshequ.widget.chooiceImgPopup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseAppCompatActivity implements StoreTopThreeView.TopBack, StoreTopThreeView.TopBuy {

    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.m_ratingBar_miaoshu)
    RatingBar mRatingBarMiaoshu;
    @Bind(R.id.rb_shopcar)
    CheckBox rbShopcar;
    @Bind(R.id.m_ratingBar_fuwu)
    RatingBar mRatingBarFuwu;
    @Bind(R.id.m_ratingBar_taidu)
    RatingBar mRatingBarTaidu;
    @Bind(R.id.iv_store)
    ImageView ivStore;
    @Bind(R.id.tv_miaoshi)
    TextView tvMiaoshi;
    @Bind(R.id.ll_camer)
    HorizontialListView llCamer;
    @Bind(R.id.et_edit)
    EditText etEdit;
    private boolean isNiming = false;
    /**
     * Mirrors the checkbox state, which onBuy turns into is_hide as 1 or 0.
     */
    private boolean isHide = false;
    private OrderModel orderModel;
    private chooiceImgPopup chooice;
    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_PHOTO = 3;
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 99;
    private ImageAdapter imageAdapter;
    /**
     * Picked image paths, newest first, followed by one empty-string placeholder until a fifth
     * photo arrives; the adapter is built on this same list.
     */
    private List<String> list;
    private ImageConfig imageConfig;
    /**
     * Read once from the extras and sent on both submit paths.
     */
    private String orderNo;
    /**
     * These submission values are captured in onBuy and read again later inside the asynchronous
     * image-upload callback, so they are kept in fields rather than locals.
     */
    private int is_hide;
    private int service_atti;
    private int logistics_service;
    private int level;
    private String content;
    private DisplayImageOptions options;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The intent extras are expected to carry an OrderModel under the key "order"; its order
        // number is cached here.
        orderModel = (OrderModel) extras.getSerializable("order");
        orderNo = orderModel.getOrderNo();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.commentview;
    }

    @Override
    protected void initViewsAndEvents() {

        StoreTopThreeView storeTopThreeView = new StoreTopThreeView(this);
        storeTopThreeView.setVisit2(true);
        storeTopThreeView.setOnBack(this);
        storeTopThreeView.setTitle("评价");
        storeTopThreeView.setTxt("发布");
        storeTopThreeView.setOnBuy(this);
        // Images skip the memory cache but are cached on disk, and an empty URI shows the launcher
        // icon.
        options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher).build();
        container.addView(storeTopThreeView.getView());

        if (orderModel != null) {
            //设置图片
            ImageLoader.getInstance().displayImage(orderModel.getImg_url(), ivStore, options);
        }
        mRatingBarMiaoshu.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Maps the description rating to a label: up to 1 gives 很差, up to 2 gives 差, up to
                // 3 gives 一般, up to 4 gives 很好, and anything higher gives 非常好; for example 2.5
                // falls in the third band and shows 一般.
                if (rating <= 1) {
                    tvMiaoshi.setText("很差");
                } else if (rating > 1 & rating <= 2) {
                    tvMiaoshi.setText("差");
                } else if (rating > 2 & rating <= 3) {
                    tvMiaoshi.setText("一般");
                } else if (rating > 3 & rating <= 4) {
                    tvMiaoshi.setText("很好");
                } else {
                    tvMiaoshi.setText("非常好");
                }
            }
        });
        // Starting with only the placeholder means list.size() == 1 is the no-photo case that
        // onBuy tests.
        list = new ArrayList<>();
        list.add("");
        imageAdapter = new ImageAdapter(list, this);
        llCamer.setAdapter(imageAdapter);

        llCamer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a click on the final entry, at position 5 or less, opens the picker; clicks
                // on earlier entries do nothing.
                if (position <= 5 & position == list.size() - 1) {
                    openImg();
                }
            }
        });
        rbShopcar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The state is only stored here and is read when the review is submitted.
                isHide = b;
            }
        });

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @Bind fields from this activity's views through the matching
        // ViewBinder.
        ButterKnife.bind(this);
        // Camera and storage permissions are each checked and, when not granted, requested
        // separately with code 99.
        if (!checkPermission(CommentActivity.this, Manifest.permission.CAMERA)) {
            showPermissionDialog(CommentActivity.this, Manifest.permission.CAMERA);
        }
        if (!checkPermission(CommentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionDialog(CommentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onBuy() {
        // Empty text stops submission and only shows a toast, while text made only of spaces
        // counts as non-empty and is sent.
        content = etEdit.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // Ratings are truncated to whole numbers, so 3.5 stars is sent as 3.
            level = (int) mRatingBarMiaoshu.getRating();
            service_atti = (int) mRatingBarFuwu.getRating();
            logistics_service = (int) mRatingBarTaidu.getRating();
            // The checkbox state is sent as 1 when checked and 0 otherwise.
            is_hide = isHide ? 1 : 0;

            //没图片的时候
            if (list.size() == 1) {
                Map<String, Object> map = new HashMap<>();
                map.put("orderNo", orderNo);
                map.put("content", content);
                map.put("level", level);
                map.put("img_urls", "");
                map.put("is_hide", is_hide);
                map.put("service_atti", service_atti);
                map.put("logistics_service", logistics_service);
                // upload's reply refreshes the orders and closes the screen once the review is saved.
                upload(map);
            } else {
                // With photos present the review is sent only after the image post succeeds,
                // because the review request needs the URLs that the reply returns.
                upImageLoad();
            }
        } else {
            showToast("亲，写点什么吧！");
        }

    }


    private void openImg() {
        /**
         * 选择图片，
         * 设置参数
         */

        ArrayList<String> path = new ArrayList<>();
        // The picker is set to single selection with a camera option, an empty preselected path
        // list, /Store/Pingjia as its file path and crop settings; request code 1000 is the code
        // that onActivityResult matches.
        imageConfig = new ImageConfig.Builder(
                new GlideLoader())
                // 设置标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.colorMain))
                //titileSubmitTextColor设置提交按钮
                .titleSubmitTextColor(getResources().getColor(R.color.colorSelectTxt))
                //titileTextColr设置标题字体颜色
                .titleTextColor(getResources().getColor(R.color.black))
                .singleSelect()
                .showCamera()
                .pathList(path)
                .requestCode(1000)
                                .filePath("/Store/Pingjia")
                                .crop(2,2,500,500)
                .build();
        //  开启
        ImageSelector.open(this, imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's code 1000 with a successful result and non-null data is handled.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // Inserting at index 0 keeps the placeholder last; only the first returned path is
            // used, since the picker is single-select.
            list.add(0, pathList.get(0));
            Log.d("tag", "onActivityResult: " + pathList.get(0));
            // When the fifth photo arrives the list holds five paths plus the placeholder, and
            // removing index 5 drops the placeholder: [e,d,c,b,a,""] becomes [e,d,c,b,a].
            if (list.size() == 6) {
                list.remove(5);
            }
            // Redraws the strip so the new photo appears.
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     *
     * @param mContext
     * @param permission  提取打开摄像机的判断
     * @return
     */
    public static boolean checkPermission(Activity mContext, String permission) {
        boolean result = false;
        // Below API 23 permissions are granted at install time, so true is returned without a
        // check.
        if (Build.VERSION.SDK_INT >= 23) {
            int storagePermission = ActivityCompat.checkSelfPermission(mContext, permission);
            result = (storagePermission == PackageManager.PERMISSION_GRANTED);
        } else {
            result = true;
        }
        return result;
    }

    public static void showPermissionDialog(Activity activity, String permission) {
        // The permission is requested with REQUEST_CODE_ASK_PERMISSIONS whether or not a rationale
        // is due.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission},
                    REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission},
                    REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    void upImageLoad() {
        // Runs on the reply to the image post. On status 1 it builds the review request with the
        // returned URLs, hands it to upload and shows the reply's message while the review is
        // still being sent. Any other status only shows the server's message.
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult<ImageModel>>() {

            @Override
            public void onNext(HttpResult<ImageModel> o) {
                if (o.getStatus() == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("orderNo", orderNo);
                    map.put("content", content);
                    map.put("level", level);
                    // Each URL is followed by a comma, so [a, b] becomes "a,b,".
                    StringBuffer stringBuffer = new StringBuffer();
                    List<String> urllist = o.getResources().getImgurlList();
                    for (String url : urllist) {
                        stringBuffer.append(url + ",");
                        Log.d("tag", "onNext: " + stringBuffer.toString());
                    }
                    map.put("img_urls", stringBuffer.toString());
                    map.put("is_hide", is_hide);
                    map.put("service_atti", service_atti);
                    map.put("logistics_service", logistics_service);
                   upload(map);
                    showToast(o.getInfo());
                } else {
                    showToast(o.getInfo());
                }
            }
        };
        // Only entries before the first empty string become request bodies; with five photos and
        // no placeholder, every entry is sent.
        List<RequestBody> requestBodies = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).equals("")) {
                File file = new File(list.get(i));
                // Each file is sent with the generic multipart/form-data type, in list order, so
                // the newest photo comes first.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                requestBodies.add(requestBody);
            } else {
                // 空占位项之后不再有图片
                break;
            }
        }
        // The server's reply reaches onNext above through the ProgressSubscriber wrapper.
        HttpMethods.getInstance().postImage(new ProgressSubscriber<HttpResult<ImageModel>>(subscriber, this), requestBodies);

    }

    void upload(Map<String,Object> map) {
        // Status 1 posts a ReshEvent to the default EventBus before finishing, so subscribers hear
        // of the new review as this screen closes. Any other status keeps the screen open and
        // shows the server's message.
        SubscriberOnNextListener sub = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                if (o.getStatus() == 1) {
                    EventBus.getDefault().post(new ReshEvent());
                    finish();
                    showToast(o.getInfo());
                } else {
                    showToast(o.getInfo());
                }
            }
        };

        // map carries orderNo, content, level, img_urls, is_hide, service_atti and
        // logistics_service, and img_urls is an empty string when no photo was attached.
        HttpMethods.getInstance().uploadPl(new ProgressSubscriber<HttpResult>(sub, this), map);
    }
}
