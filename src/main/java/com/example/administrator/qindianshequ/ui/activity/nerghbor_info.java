/*
 * Shows another resident's profile and lets the viewer follow, block or chat with them, or remove
 * them from a group if the viewer is a group founder. initViewsAndEvents requests the profile by
 * userid. The response fills the views and is kept in userInfo, which the chat button needs. Both
 * switches send a status code through the same GetNerghborFocus call. The remove entry asks for
 * confirmation through a shared TipDialog before calling PutQuitGroup with gid.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.nerghborInfoModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.base.BaseAppManager;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.TLog;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.example.administrator.qindianshequ.widget.SlideSwitch;
import com.example.administrator.qindianshequ.widget.TipDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

public class nerghbor_info extends BaseAppCompatActivity implements NavigationView.ClickCallback {

    @Bind(R.id.nerghbor_info_nav)
    NavigationView nerghborInfoNav;
    @Bind(R.id.nerghbor_info_blur)
    ImageView nerghborInfoBlur;
    @Bind(R.id.nerghbor_info_img)
    CircleImageView nerghborInfoImg;
    @Bind(R.id.png_info_sex)
    ImageView pngInfoSex;
    @Bind(R.id.nerghbor_info_nick)
    TextView nerghborInfoNick;
    @Bind(R.id.nerghbor_info_comm)
    TextView nerghborInfoComm;
    @Bind(R.id.nerghbor_info_tag)
    TextView nerghborInfoTag;
    @Bind(R.id.nerghbor_info_say)
    TextView nerghborInfoSay;
    @Bind(R.id.nerghbor_info_groupnum)
    TextView nerghborInfoGroupnum;
    @Bind(R.id.nerghbor_info_fouces)
    SlideSwitch nerghborInfoFouces;
    @Bind(R.id.nerghbor_info_shield)
    SlideSwitch nerghborInfoShield;
    @Bind(R.id.nerghbor_info_chat)
    Button nerghborInfoChat;
    @Bind(R.id.nerghbor_info_removeLiner)
    LinearLayout nerghborRemoveLiner;
    @Bind(R.id.nerghbor_info_remove)
    TextView nerghborInfoRemove;
    /**
     * Profile user id from the "userid" extra. It is used by the profile request, both switches
     * and the quit-group body.
     */
    private String userId;
    /**
     * Group id from the "gid" extra. Only the remove flow uses it.
     */
    private String gid;
    /**
     * Set from the "founderId" extra and decides whether the remove row is shown.
     */
    private Boolean isFounderId = false;
    private DisplayImageOptions options;
    private SubscriberOnNextListener sub;
    /**
     * Null until the profile response arrives. Chat taps before then do nothing.
     */
    private nerghborInfoModel userInfo;
    /**
     * One dialog reused for the remove confirmation, created in initViewsAndEvents.
     */
    private TipDialog tipDialog;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.nerghbor_info;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        userId = extras.getString("userid");
        // getBoolean gives false when the extra is absent, and the remove row then stays hidden.
        isFounderId = extras.getBoolean("founderId");
        gid = extras.getString("gid");
    }

    @Override
    protected void initViewsAndEvents() {
        nerghborInfoNav.setClickCallback(this);
        tipDialog = new TipDialog(this);
        // Avatar images are cached on disk only, not in memory.
        options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).build();
        if (isFounderId) {
            nerghborRemoveLiner.setVisibility(View.VISIBLE);
        } else {
            nerghborRemoveLiner.setVisibility(View.GONE);
        }
         // Handler for the profile response. It assumes the result and its resources are non-null,
         // and getSex must be non-null because equals is called on it.
         sub = new SubscriberOnNextListener<HttpResult<nerghborInfoModel>>() {
            @Override
            public void onNext(HttpResult<nerghborInfoModel> result) {
                userInfo = result.getResources();
                nerghborInfoNick.setText(result.getResources().getNick());
                // Sex code "1" shows the man icon and "2" the woman icon. Any other value leaves
                // the icon as the layout set it.
                if (result.getResources().getSex().equals("1")) {
                    pngInfoSex.setImageResource(R.mipmap.png_man);
                } else if (result.getResources().getSex().equals("2")) {
                    pngInfoSex.setImageResource(R.mipmap.png_women);
                }
                nerghborInfoComm.setText(result.getResources().getCommunityName());
                if (result.getResources().getTag() != null) {
                    // Commas in the tag list become two spaces, so "a,b" becomes "a  b". A null
                    // list shows the placeholder text instead.
                    nerghborInfoTag.setText(result.getResources().getTag().replaceAll(",", "  "));
                } else {
                    nerghborInfoTag.setText("暂无");
                }
                if (result.getResources().getFollowGroup() != null) {
                    // Shows how many groups the user follows, so a list of 3 gives "3". A null
                    // list shows "0".
                    nerghborInfoGroupnum.setText(String.valueOf(result.getResources().getFollowGroup().size()));
                }else{
                    nerghborInfoGroupnum.setText("0");
                }
                // Any non-zero focus or black flag turns the matching switch on, and 0 turns it
                // off.
                if (result.getResources().getFocus() == 0) {
                    nerghborInfoFouces.setState(false);
                } else {
                    nerghborInfoFouces.setState(true);
                }
                if (result.getResources().getBlack() == 0) {
                    nerghborInfoShield.setState(false);
                } else {
                    nerghborInfoShield.setState(true);
                }
                ImageLoader.getInstance().displayImage(result.getResources().getImageURL(), nerghborInfoImg, options);
            }
        };
        // Sent once, when the screen is set up. The result arrives through sub.
        HttpMethods.getInstance().GetNerghborInfo(new ProgressSubscriber<HttpResult<nerghborInfoModel>>(sub, mContext), userId);
        nerghborInfoFouces.setSlideListener(new SlideSwitch.SlideListener() {
            // Only logs the server's info message for follow changes.
            SubscriberOnNextListener subscrib = new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult result) {
                    TLog.e(TAG_LOG, result.getInfo());
                }
            };

            @Override
            public void open() {
                //关注状态为1
                HttpMethods.getInstance().GetNerghborFocus(new ProgressSubscriber<>(subscrib, mContext), userId, "1");
            }

            @Override
            public void close() {
                // Unfollow sends "0" and follow sends "1". The blocking switch uses "2" and "3" on
                // the same call.
                HttpMethods.getInstance().GetNerghborFocus(new ProgressSubscriber<>(subscrib, mContext), userId, "0");
            }
        });
        nerghborInfoShield.setSlideListener(new SlideSwitch.SlideListener() {
            SubscriberOnNextListener subscrib = new SubscriberOnNextListener<HttpResult>() {
                @Override
                public void onNext(HttpResult result) {

                }
            };

            @Override
            public void open() {
                //屏蔽状态为2
                HttpMethods.getInstance().GetNerghborFocus(new ProgressSubscriber<>(subscrib, mContext),userId, "2");
            }

            @Override
            public void close() {
                // Unblocking sends "3". The empty handler above ignores the responses.
                HttpMethods.getInstance().GetNerghborFocus(new ProgressSubscriber<>(subscrib, mContext), userId, "3");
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
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick({R.id.nerghbor_info_chat, R.id.nerghbor_info_remove})
    public void onClick(View view) {
        // Both ids reach this method through the generated binder's debounced listeners.
        switch (view.getId()) {
            case R.id.nerghbor_info_chat:
                // A chat is started only when a RongIM instance is available and the profile has
                // arrived. Otherwise the tap does nothing.
                if(RongIM.getInstance()!=null && userInfo!=null){
                    RongIM.getInstance().startPrivateChat(nerghbor_info.this, userInfo.getId(), userInfo.getNick());
                }
                break;
            case R.id.nerghbor_info_remove:
                removeGroup();
                break;
        }
    }

    /**
     * Order matters here. tip shows the dialog and clears any old listener, and only then is the
     * confirm listener set, so this listener is the one in effect when the user confirms.
     * setCancelable(false) stops back presses and outside taps from closing the dialog.
     */
    private void removeGroup() {
        tipDialog.setCancelable(false);
        // Empty message, so the title alone asks the question.
        tip("");
        tipDialog.showCancel();
        tipDialog.setOnClickListener(new TipDialog.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a response, the activity returned by getForwardActivity is finished, and that
                // lookup and finish are done a second time. The result body is not read.
                SubscriberOnNextListener sub = new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object result) {
                        BaseAppManager.getInstance().getForwardActivity().finish();
                        BaseAppManager.getInstance().getForwardActivity().finish();
                    }
                };
                // The removed user goes in the body under "userid", and the group is named by gid.
                Map<String,String> map = new HashMap<String,String>();
                map.put("userid", userId);
                TLog.e(TAG_LOG,gid);
                HttpMethods.getInstance().PutQuitGroup(new NoProgressSubscriber<>(sub,mContext),gid,map);
            }
        });
        tipDialog.show();
    }

    /**
     * Prepares the dialog for the remove question. Clearing the listener stops an earlier confirm
     * action from running before removeGroup installs its own.
     */
    private void tip(String msg) {
        // show is called here before the text is set, and removeGroup calls show again afterwards.
        tipDialog.show();
        tipDialog.setTitle("确定将此人移除吗？");
        tipDialog.setOnClickListener(null);
        tipDialog.setMessage(msg);
    }
}
