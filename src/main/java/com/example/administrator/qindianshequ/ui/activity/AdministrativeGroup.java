/*
 * Screen for managing one group, identified by the gid passed in the launch extras. Each time the
 * screen starts, it fetches the group's icon, name, tags and description. Taps on the name, tags
 * or description rows open editor screens with gid in the bundle, and returning runs onStart
 * again, which refetches the data. Tapping the icon opens an image picker; the chosen file is
 * uploaded with PostImg, the returned value is saved with PutGroupUp, and only then is the local
 * image shown. The exit button dissolves the group, then finishes activities reported by
 * BaseAppManager.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.groupInfoModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.base.BaseAppManager;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.GlideLoader;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class AdministrativeGroup extends BaseAppCompatActivity implements NavigationView.ClickCallback {

    @Bind(R.id.administrativegrop_nav)
    NavigationView administrativegropNav;
    @Bind(R.id.administrativegrop_imgView)
    ImageView administrativegropImgView;
    @Bind(R.id.administrativegrop_img)
    LinearLayout administrativegropImg;
    @Bind(R.id.administrativegrop_name_txt)
    TextView administrativegropNameTxt;
    @Bind(R.id.administrativegrop_name)
    LinearLayout administrativegropName;
    @Bind(R.id.administrativegrop_tags_txt)
    TextView administrativegropTagsTxt;
    @Bind(R.id.administrativegrop_tags)
    LinearLayout administrativegropTags;
    @Bind(R.id.administrativegrop_brief_txt)
    TextView administrativegropBriefTxt;
    @Bind(R.id.administrativegrop_brief)
    LinearLayout administrativegropBrief;
    @Bind(R.id.administrativegrop_exit)
    Button administrativegropExit;

    private ImageConfig imageConfig;
    /**
     * Set once from the extras and sent with every request and every editor bundle; it is null if
     * the extra is missing.
     */
    private String gid;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.administrativegroup;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        gid = extras.getString("gid");
    }

    @Override
    protected void initViewsAndEvents() {
        administrativegropNav.setTitle("管理群");
        administrativegropNav.setClickCallback(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than in initViewsAndEvents reloads the data after the user
        // returns from an editor screen, so changes made there appear.
        getGroupInfo();
    }

    /* 获取群信息*/
    private void getGroupInfo() {
        SubscriberOnNextListener mSubscriberOnNextListener =
                new SubscriberOnNextListener<HttpResult<groupInfoModel>>() {
                    @Override
                    public void onNext(HttpResult<groupInfoModel> groupInfo) {
                        // A null icon leaves the image view unchanged; any non-null value, even an
                        // empty one, is handed to Glide.
                        if (groupInfo.getResources().getIco()!=null) {

                            Glide.with(mContext)
                                    .load(groupInfo.getResources().getIco())
                                    .placeholder(R.mipmap.imageselector_photo)
                                    .centerCrop()
                                    .into(administrativegropImgView);

                        }
                        if (!TextUtils.isEmpty(groupInfo.getResources().getTags())) {

                            // Tags arrive comma-separated and are shown space-separated, e.g.
                            // "music,art" becomes "music art"; null or empty tags leave the
                            // previous text.
                            administrativegropTagsTxt.setText(groupInfo.getResources().getTags().replace(",", " "));
                        }
                        administrativegropNameTxt.setText(groupInfo.getResources().getNames());
                        administrativegropBriefTxt.setText(groupInfo.getResources().getDescr());
                    }
                };
        // The listener runs only for status 1; ProgressSubscriber handles the other statuses
        // itself.
        HttpMethods.getInstance().GetGroupInfo(new ProgressSubscriber<>(mSubscriberOnNextListener, mContext), gid);
    }

    @OnClick({R.id.administrativegrop_img, R.id.administrativegrop_name, R.id.administrativegrop_tags, R.id.administrativegrop_brief, R.id.administrativegrop_exit})
    public void onClick(View view) {
        // Built on every tap; the image and exit branches do not use it.
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        switch (view.getId()) {
            case R.id.administrativegrop_img:
                openImg();
                break;
            case R.id.administrativegrop_name:
                // The current text is passed so the editor can start from it.
                bundle.putString("name", administrativegropNameTxt.getText().toString());
                readyGo(mygroup_name_change.class, bundle);
                break;
            case R.id.administrativegrop_tags:
                readyGo(group_tags.class, bundle);
                break;
            case R.id.administrativegrop_brief:
                bundle.putString("brief", administrativegropBriefTxt.getText().toString());
                readyGo(mygroup_brief_change.class, bundle);
                break;
            case R.id.administrativegrop_exit:
                dissolutionGroup();
                break;
        }
    }

    /* 选择图片*/
    private void openImg() {
        ArrayList<String> pathSect = new ArrayList<>();
        // Request code 1000 must match the check in onActivityResult; with single select, only the
        // first returned path is used.
        imageConfig = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                .titleBgColor(getResources().getColor(R.color.colorMain))
                .titleSubmitTextColor(getResources().getColor(R.color.colorSelectTxt))
                .titleTextColor(getResources().getColor(R.color.black))
                // 设置单选
                .singleSelect()
                // 显示拍照
                .showCamera()
                .pathList(pathSect)
                .requestCode(1000)
                // 保存文件的地方
                .filePath("/ImageSelector/Pictures")
                // 裁剪大小
                .crop(2, 2, 500, 500)
                .build();

        ImageSelector.open(AdministrativeGroup.this, imageConfig);   // 开启图片选择器
    }

    /* 获取AcitvityResult 处理数据*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, cancelled picks and missing data are ignored.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {

            // "select_result" is the extra the picker fills; only its first path is uploaded.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            List<RequestBody> params = new ArrayList<>();
            File file = new File(pathList.get(0));
            // The whole file goes out as one multipart body, wrapped in the list form that PostImg
            // takes.
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            params.add(requestBody);

            SubscriberOnNextListener mSubscriberOnNextListener =
                    new SubscriberOnNextListener<HttpResult>() {

                        @Override
                        public void onNext(HttpResult httpResult) {
                            // Brackets are stripped from the upload result's toString. If it
                            // prints as "[a.jpg]", the stored value is "a.jpg"; two entries would
                            // give "a.jpg, b.jpg".
                            Map<String, String> body = new HashMap<>();
                            body.put("ico", httpResult.getResources().toString()
                                    .replace("[", "")
                                    .replace("]", ""));

                            // A plain Subscriber is used here: an error or a status other than 1
                            // shows a toast, and only status 1 swaps in the image.
                            HttpMethods.getInstance().PutGroupUp(new Subscriber<HttpResult>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast("error:" + e.getMessage());
                                }

                                @Override
                                public void onNext(HttpResult httpResult) {
                                    if (httpResult.getStatus() != 1) {
                                        showToast(httpResult.getInfo());
                                        return;
                                    }
                                    // The local file path is loaded instead of the server value,
                                    // so the view updates without a download.
                                    Glide.with(mContext)
                                            .load(pathList.get(0))
                                            .placeholder(R.mipmap.imageselector_photo)
                                            .centerCrop()
                                            .into(administrativegropImgView);

                                }
                            }, gid,body);
                        }
                    };
            HttpMethods.getInstance().PostImg(new ProgressSubscriber<>(mSubscriberOnNextListener, this), params);
        }
    }

    /* 解散群*/
    private void dissolutionGroup() {
        // The request is sent without asking for confirmation.
        SubscriberOnNextListener mSubscriberOnNextListener =
                new SubscriberOnNextListener<HttpResult>() {

                    @Override
                    public void onNext(HttpResult httpResult) {
                        showToast(httpResult.getInfo());
                        // getForwardActivity is called before each of the three finish calls, so
                        // what closes depends on what BaseAppManager returns after each one.
                        BaseAppManager.getInstance().getForwardActivity().finish();
                        BaseAppManager.getInstance().getForwardActivity().finish();
                        BaseAppManager.getInstance().getForwardActivity().finish();

                    }
                };
        // NoProgressSubscriber still shows the progress dialog from onStart; this listener runs
        // only for status 1.
        HttpMethods.getInstance().GetDismissGroup(new NoProgressSubscriber<>(mSubscriberOnNextListener, mContext), gid);
    }

    /**
     * Connectivity changes are not acted on in this screen.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /*返回*/
    @Override
    public void onBackClick() {
        // The back arrow in the navigation bar only closes this screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }


}
