/*
 * Displays the signed-in user's profile and lets each row open its editor or replace the avatar.
 * onResume first paints whatever model the userInfoIntance singleton already holds, then fetches a
 * fresh copy from the server, stores it in the singleton and the per-user CaCheUtils, and
 * repaints. Clicks read the same singleton to pass current values to the editors. A new avatar
 * goes through ImageSelector, an upload by PostImg, then PutUserInfo with the returned path.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.userInfoModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.CaCheUtils;
import com.example.administrator.qindianshequ.widget.GlideLoader;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.google.gson.Gson;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人信息：头像、昵称、性别、真实姓名、标签、地址，各行打开对应的编辑页。
 * 回到本页时重新取用户信息，编辑的结果随即显示。
 */
public class baseUserInfo extends BaseAppCompatActivity implements NavigationView.ClickCallback, View.OnClickListener {

    @Bind(R.id.baseuserinfo_nav)
    NavigationView baseuserinfoNav;
    @Bind(R.id.baseuserinfo_head)
    LinearLayout baseuserinfoHead;
    @Bind(R.id.baseuserinfo_img)
    ImageView baseuserinfoImg;
    @Bind(R.id.baseuserinfo_nick)
    LinearLayout baseuserinfoNick;
    @Bind(R.id.baseuserinfo_nick_txt)
    TextView baseuserinfoNickTxt;
    @Bind(R.id.baseuserinfo_sex)
    LinearLayout baseuserinfoSex;
    @Bind(R.id.baseuserinfo_sex_txt)
    TextView baseuserinfoSexTxt;
    @Bind(R.id.baseuserinfo_realname)
    LinearLayout baseuserinfoRealname;
    @Bind(R.id.baseuserinfo_realname_txt)
    TextView baseuserinfoRealnameTxt;
    @Bind(R.id.baseuserinfo_tag)
    LinearLayout baseuserinfoTag;
    @Bind(R.id.baseuserinfo_tag_txt)
    TextView baseuserinfoTagTxt;
    @Bind(R.id.baseuserinfo_address)
    LinearLayout baseuserinfoAddress;
    @Bind(R.id.baseuserinfo_address_txt)
    TextView baseuserinfoAddressTxt;
    /**
     * Created in initViewsAndEvents with the userId from aCache. setInfo, getData and the avatar
     * upload all use it, so it must be set before onResume first runs.
     */
    private CaCheUtils caCheUtils;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.baseuserinfo;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        baseuserinfoNav.setTitle("个人信息");
        baseuserinfoNav.setClickCallback(this);
        baseuserinfoHead.setOnClickListener(this);
        baseuserinfoNick.setOnClickListener(this);
        baseuserinfoSex.setOnClickListener(this);
        baseuserinfoRealname.setOnClickListener(this);
        baseuserinfoTag.setOnClickListener(this);
        baseuserinfoAddress.setOnClickListener(this);
        // 头像按用户缓存，personCenter 从同一处读取
        caCheUtils = new CaCheUtils(mContext, aCache.getAsString("userId"));
    }

    @Override
    protected void onResume() {
        // setInfo runs before getData so the screen shows the held model at once instead of empty
        // rows while the request is in flight. getData then repaints with the server copy.
        super.onResume();
        setInfo();
        getData();
    }

    /**
     * 取用户信息，存入单例和缓存后刷新显示
     */
    private void getData() {
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult<userInfoModel>>() {
            @Override
            public void onNext(HttpResult<userInfoModel> result) {
                // The singleton is updated before setInfo because setInfo and onClick read their
                // values only from it, never from result directly.
                userInfoIntance.getInstance().setmLoginModel(result.getResources());
                caCheUtils.UserInfoCaChe(new Gson().toJson(result.getResources()));
                setInfo();
            }
        };
        // Only onNext is handled in this class, so after a failed request the rows keep what the
        // first setInfo painted.
        HttpMethods.getInstance().GetUserInfo(new ProgressSubscriber<>(subscriber, mContext));
    }

    private void setInfo() {
        // Returns without touching the views when no model has been loaded yet, for example on a
        // first visit before getData answers.
        userInfoModel model = userInfoIntance.getInstance().getmLoginModel();
        if (model == null) {
            return;
        }
        baseuserinfoNickTxt.setText(model.getNick());
        baseuserinfoSexTxt.setText(sexName(model.getSex()));
        baseuserinfoRealnameTxt.setText(model.getUserName());
        baseuserinfoTagTxt.setText(model.getTag());
        // Null parts become empty strings so the row never prints "null". For example,
        // communityName "A" with a null address gives "A " with the trailing space kept.
        baseuserinfoAddressTxt.setText(text(model.getCommunityName()) + " " + text(model.getAddress()));
        // A cached bitmap takes precedence over the server URL, so a newly uploaded avatar shows
        // even while the model's imageURL is unchanged. Glide loads the URL only when no bitmap is
        // cached and the URL is non-empty.
        Bitmap bitmap = caCheUtils.getUserImg();
        if (bitmap != null) {
            baseuserinfoImg.setImageBitmap(bitmap);
        } else if (!TextUtils.isEmpty(model.getImageURL())) {
            Glide.with(this).load(model.getImageURL()).into(baseuserinfoImg);
        }
    }

    // "1" 男，"2" 女，与 sexActivity 一致
    private String sexName(String sex) {
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        }
        // Any other code, including null, gives an empty string, which is what onClick then hands
        // to sexActivity.
        return "";
    }

    /**
     * Maps null to "" both for display and for the extras given to the editors. Non-null values,
     * even empty ones, pass through unchanged.
     */
    private String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        // No row responds until a model exists, not even the avatar row, which does not itself use
        // the model.
        userInfoModel model = userInfoIntance.getInstance().getmLoginModel();
        if (model == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.baseuserinfo_head:
                openImg();
                break;
            case R.id.baseuserinfo_nick:
                // The editors receive display text, not raw codes; for sex, "1" is sent as "男".
                bundle.putString("name", text(model.getNick()));
                readyGo(nameEditorActivity.class, bundle);
                break;
            case R.id.baseuserinfo_sex:
                bundle.putString("sex", sexName(model.getSex()));
                readyGo(sexActivity.class, bundle);
                break;
            case R.id.baseuserinfo_realname:
                bundle.putString("name", text(model.getUserName()));
                readyGo(realNameEditor.class, bundle);
                break;
            // The tag and address editors get no extras. Their new values show up through the
            // refetch in onResume after they close.
            case R.id.baseuserinfo_tag:
                readyGo(tagEditor.class);
                break;
            case R.id.baseuserinfo_address:
                readyGo(addressIndetail.class);
                break;
        }
    }

    /* 选择头像，结果回到 onActivityResult（请求码 1000）*/
    private void openImg() {
        // The requestCode set here and the 1000 tested in onActivityResult must stay equal, or the
        // picked image is ignored.
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .titleBgColor(getResources().getColor(R.color.colorMain))
                .titleSubmitTextColor(getResources().getColor(R.color.colorSelectTxt))
                .titleTextColor(getResources().getColor(R.color.black))
                .singleSelect()
                .showCamera()
                .pathList(new ArrayList<String>())
                .requestCode(1000)
                .filePath("/ImageSelector/Pictures")
                .crop(2, 2, 500, 500)
                .build();
        ImageSelector.open(this, imageConfig);
    }

    /* 上传头像，再把地址存为 imageURL，成功后缓存 "userImg" */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a non-OK result or a missing intent does nothing beyond the base
        // class call.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            // Only the first path is used, matching singleSelect in openImg. It is final because
            // the nested PutUserInfo callback decodes the same file later.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            final String path = pathList.get(0);
            List<RequestBody> params = new ArrayList<>();
            params.add(RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)));
            SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult httpResult) {
                    // 上传结果形如 "[img/a.png]"，去掉括号
                    String url = httpResult.getResources().toString().replace("[", "").replace("]", "");
                    // Only imageURL is sent, so just that field changes. The userId comes from
                    // aCache under the same key used for caCheUtils.
                    Map<String, String> map = new HashMap<>();
                    map.put("imageURL", url);
                    SubscriberOnNextListener putSub = new SubscriberOnNextListener<HttpResult>() {
                        @Override
                        public void onNext(HttpResult result) {
                            if (result != null) {
                                showToast(result.getInfo());
                                // The server's info text is shown whatever the status. Only a
                                // nonzero status decodes the local file, stores it with UserImg
                                // and sets it on the image; a failed decode leaves both cache and
                                // view unchanged.
                                if (result.getStatus() != 0) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                                    if (bitmap != null) {
                                        caCheUtils.UserImg(bitmap);
                                        baseuserinfoImg.setImageBitmap(bitmap);
                                    }
                                }
                            }
                        }
                    };
                    HttpMethods.getInstance().PutUserInfo(new NoProgressSubscriber<>(putSub, mContext), aCache.getAsString("userId"), map);
                }
            };
            HttpMethods.getInstance().PostImg(new ProgressSubscriber<HttpResult>(subscriber, this), params);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
