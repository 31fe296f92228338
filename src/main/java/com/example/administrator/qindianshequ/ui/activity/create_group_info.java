/*
 * Final step of group creation, opened with the group name and tag string from the tag screen.
 * Tapping the image opens a single-select picker with request code 1000. onActivityResult uploads
 * the first chosen file, stores the returned path in ico_path and previews it. The right-hand
 * button posts name, tag, description and ico_path to create the group, then finishes activities
 * through BaseAppManager. If no upload has completed, ico_path is still empty when the group is
 * created.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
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

public class create_group_info extends BaseAppCompatActivity implements
        NavigationView.ClickCallback {


    @Bind(R.id.create_group_info_nav)
    NavigationView createGroupInfoNav;
    @Bind(R.id.create_group_info_back)
    ImageView createGroupInfoBack;
    @Bind(R.id.create_group_info_ges)
    ImageView createGroupInfoGes;
    @Bind(R.id.create_group_info_desc)
    EditText createGroupInfoDesc;

    /**
     * These defaults are overwritten in getBundleExtras; if an extra is absent, Bundle.getString
     * returns null and the field becomes null.
     */
    private String group_name="";
    private String tag="";
    /**
     * Set only by the upload callback in onActivityResult and sent as the "ico" value in
     * onRightClick.
     */
    private String ico_path="";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.create_group_info;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Keys groupName and tag must match the keys create_group_tag puts into its bundle.
        group_name=extras.getString("groupName");
        tag=extras.getString("tag");

    }

    @Override
    protected void initViewsAndEvents() {
        createGroupInfoNav.setTitle("完善群信息");
        createGroupInfoNav.setRightTxtView("完成");
        createGroupInfoNav.setClickCallback(this);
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

        // desc is read at tap time, so the text as it stands when the button is pressed is sent.
        Map<String,String> map=new HashMap<>();
        map.put("name",group_name);
        map.put("tag",tag);
        map.put("desc",createGroupInfoDesc.getText().toString());
        map.put("ico",ico_path);

        SubscriberOnNextListener sub=new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                // Called three times, once for each screen of the name, tag and info flow; which
                // activity each call closes depends on what BaseAppManager returns at that moment.
                BaseAppManager.getInstance().getForwardActivity().finish();
                BaseAppManager.getInstance().getForwardActivity().finish();
                BaseAppManager.getInstance().getForwardActivity().finish();
            }
        };

        HttpMethods.getInstance().PostCreateGroup(new NoProgressSubscriber<HttpResult>(sub,mContext),map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取返回的图片列表
        if (requestCode==1000&&resultCode==RESULT_OK&&data!=null){
            List<String> pathList = data.getStringArrayListExtra("select_result");

            List<RequestBody> params=new ArrayList<>();
            // The picker is in single-select mode, so only the path at index 0 is used.
            File file = new File(pathList.get(0));

            // The file is wrapped with a multipart/form-data media type and sent to PostImg as a
            // one-element list.
            RequestBody requestBody=RequestBody.create(MediaType.parse("multipart/form-data"),file);
            params.add(requestBody);


            SubscriberOnNextListener subscriber=new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult o) {

                     // The resources are printed as a string with square brackets removed; if they
                     // print as [upload/a.jpg], ico_path becomes upload/a.jpg.
                     ico_path=o.getResources().toString();
                     ico_path=ico_path.replace("[","").replace("]","");
                    // The same bracket-free path is loaded into createGroupInfoBack, not the
                    // tapped createGroupInfoGes, with a placeholder shown until it loads.
                    Glide.with(mContext).load(o.getResources().toString().replace("[","").replace("]",""))
                            .placeholder(R.mipmap.imageselector_photo).centerCrop().into(createGroupInfoBack);
                }
            };

            HttpMethods.getInstance().PostImg(new ProgressSubscriber<HttpResult>(subscriber,this),params);


        }
    }

    @OnClick(R.id.create_group_info_ges)
    public void onClick() {

        // An empty pathList starts the picker with nothing preselected.
        ArrayList<String> tmp=new ArrayList<>();
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())

                .titleBgColor(getResources().getColor(R.color.colorMain))
                // 配置完成按钮文字颜色
                .titleSubmitTextColor(getResources().getColor(R.color.colorSelectTxt))
                .titleTextColor(getResources().getColor(R.color.black))
                // 开启单选
                .singleSelect()
                // 开启拍照功能
                .showCamera()
                .pathList(tmp)
                .requestCode(1000)
                .filePath("/ImageSelector/Pictures")
                .crop(2,2,500,500)
                .build();


        // The chosen image comes back through onActivityResult; the request code set above must
        // equal the 1000 checked there.
        ImageSelector.open(this, imageConfig);

    }
}
