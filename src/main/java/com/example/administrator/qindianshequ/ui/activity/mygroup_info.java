/*
 * Shows one group's details, fetched by the group id passed in extras, and routes taps to the
 * admin, QR-code, member-list and join or quit screens. Each onStart runs getGroupInfo, whose
 * callback fills the header image, title, member avatars, count, description and tag strip, and
 * stores founderId, mDatas and g_qrcode for the click handlers. The main button's tag holds the
 * server state, and onClick reads it back to choose between quitting through removeGrop and
 * opening mygroup_desc. The callback writes into the adapters created in initViewsAndEvents, so
 * that setup has to run first.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.groupInfoModel;
import com.example.administrator.qindianshequ.Model.groupUserModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.base.BaseAppManager;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.mygroup_info_tags_adapter;
import com.example.administrator.qindianshequ.ui.adapter.mygroup_info_user_item;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class mygroup_info extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.mygroup_info_nav)
    NavigationView mygroupInfoNav;
    @Bind(R.id.mygroup_info_backgroud)
    ImageView mygroupInfoBackgroud;
    @Bind(R.id.mygroup_info_userimg)
    RecyclerView mygroup_info_userimg;
    @Bind(R.id.mygroup_info_num)
    TextView mygroup_info_num;
    @Bind(R.id.mygroup_info_brief)
    TextView mygroup_info_brief;
    @Bind(R.id.mygroup_info_tags)
    RecyclerView mygroup_info_tags;
    @Bind(R.id.mygroup_info_btn)
    Button mygroupInfoBtn;
    /**
     * Group id from extras. It is sent with the info request and the quit request, and passed to
     * every screen opened from here.
     */
    private String gid;
    /**
     * founderId, g_qrcode and mDatas stay null until the first info response arrives; the click
     * handlers pass on whatever value they hold at that moment.
     */
    private String founderId;
    private String g_qrcode;
    mygroup_info_user_item adapter;
    mygroup_info_tags_adapter gAdapter;
    private List<groupUserModel> mDatas;
    @Bind(R.id.mygroup_info_admin)
    RelativeLayout mygroupInfoAdmin;
    @Bind(R.id.mygroup_info_qrcode)
    LinearLayout mygroupInfoQrcode;
    @Bind(R.id.mygroup_info_alluser)
    LinearLayout mygroupInfoAllUser;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mygroup_info;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        gid = extras.getString("gid");
    }

    @Override
    protected void initViewsAndEvents() {
        // The title starts blank and is filled with the group name when getGroupInfo returns.
        mygroupInfoNav.setTitle("");
        mygroupInfoNav.setClickCallback(this);
        // Each list gets its own horizontal LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager tagsLayoutManager = new LinearLayoutManager(this);
        tagsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mygroup_info_tags.setLayoutManager(tagsLayoutManager);
        gAdapter = new mygroup_info_tags_adapter(this);
        mygroup_info_tags.setAdapter(gAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mygroup_info_userimg.setLayoutManager(linearLayoutManager);
        adapter = new mygroup_info_user_item(this);
        mygroup_info_userimg.setAdapter(adapter);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    private void getGroupInfo() {
        SubscriberOnNextListener sub = new SubscriberOnNextListener<HttpResult<groupInfoModel>>() {
            @Override
            public void onNext(HttpResult<groupInfoModel> o) {
                // When the icon is null, the header image keeps whatever the layout gave it.
                if (o.getResources().getIco() != null) {
                    Glide.with(mContext).load(o.getResources().getIco()).centerCrop().into(mygroupInfoBackgroud);
                }
                // The admin entry is hidden unless the logged-in user's id equals the founder id.
                // Nothing in this class makes it visible again, so a later refresh cannot bring it
                // back.
                if (!o.getResources().getFounderId().equals(userInfoIntance.getInstance().getmLoginModel().getId())) {
                    mygroupInfoAdmin.setVisibility(View.GONE);
                }
                mygroupInfoNav.setTitle(o.getResources().getNames());
                List<groupUserModel> data = o.getResources().getUsers();
                // drop empty member entries
                Iterator<groupUserModel> iterator = data.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        iterator.remove();
                    }
                }
                // The avatar row gets the filtered list, so for example [u1, null, u2] is shown as
                // [u1, u2].
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                // The count shown is the server's number, not data.size(). For example, a num of
                // 12 shows "12人".
                mygroup_info_num.setText(String.valueOf(o.getResources().getNum()) + "人");
                mygroup_info_brief.setText(o.getResources().getDescr());
                if (o.getResources().getTags() != null) {
                    // Tags arrive as one comma-separated string, so "a,b,c" becomes three items.
                    // When tags are null, the adapter keeps its previous items.
                    String[] s = o.getResources().getTags().split(",");
                    gAdapter.setData(s);
                    gAdapter.notifyDataSetChanged();
                }
                founderId = o.getResources().getFounderId();
                // Stored so that the no-argument onClick can hand the members to mygroup_user_all.
                mDatas = o.getResources().getUsers();
                // A null URL keeps the previous g_qrcode rather than clearing it.
                if (o.getResources().getQRCodeURL() != null) {
                    g_qrcode =  o.getResources().getQRCodeURL();
                }
                // The tags "1", "4" and "0" copy the server state, and onClick acts on them: "1"
                // quits, "4" opens mygroup_desc, "0" disables the button and "1" and "4" enable it
                // again. Any other state leaves the button's tag, text and visibility unchanged.
                if (o.getResources().getState() == 1) {
                    mygroupInfoBtn.setTag("1");
                    // In state 1 the founder cannot quit, so the button is hidden for them,
                    // although its tag is still "1".
                    if (userInfoIntance.getInstance().getmLoginModel().getId().equals(founderId)) {
                        mygroupInfoBtn.setVisibility(View.GONE);
                    } else {
                        mygroupInfoBtn.setText("退出该群");
                        mygroupInfoBtn.setBackgroundResource(R.drawable.exit_btn);
                        mygroupInfoBtn.setEnabled(true);
                        mygroupInfoBtn.setVisibility(View.VISIBLE);
                    }
                } else if (o.getResources().getState() == 4) {
                    mygroupInfoBtn.setTag("4");
                    mygroupInfoBtn.setText("申请入群");
                    mygroupInfoBtn.setEnabled(true);
                    mygroupInfoBtn.setVisibility(View.VISIBLE);
                } else if (o.getResources().getState() == 0) {
                    mygroupInfoBtn.setTag("0");
                    mygroupInfoBtn.setText("申请中");
                    mygroupInfoBtn.setEnabled(false);
                    mygroupInfoBtn.setVisibility(View.VISIBLE);
                }
            }
        };
        // The listener is wrapped in a ProgressSubscriber bound to mContext, and the request is
        // made for gid.
        HttpMethods.getInstance().GetGroupInfo(new ProgressSubscriber<HttpResult<groupInfoModel>>(sub, mContext), gid);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the fetch runs in onStart rather than once, the page reloads every time it
        // becomes visible again, for example after returning from AdministrativeGroup or
        // mygroup_desc.
        getGroupInfo();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Handles three views by id. The member-list view is routed to the no-argument onClick
     * instead.
     */
    @OnClick({R.id.mygroup_info_admin, R.id.mygroup_info_btn, R.id.mygroup_info_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mygroup_info_admin:
                Bundle bundle = new Bundle();
                bundle.putString("gid", gid);
                readyGo(AdministrativeGroup.class, bundle);
                break;
            case R.id.mygroup_info_btn:
                // A tag of "0", or any value other than "1" or "4", falls through and does
                // nothing.
                if (mygroupInfoBtn.getTag().equals("1")) {
                    removeGrop();
                } else if (mygroupInfoBtn.getTag().equals("4")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("gid", gid);
                    readyGo(mygroup_desc.class, bundle1);
                }
                break;
            case R.id.mygroup_info_qrcode:
                Bundle bundle2 = new Bundle();
                // Sends the title currently shown in the navigation bar, which stays blank until
                // the info response sets it.
                bundle2.putString("title", mygroupInfoNav.getTitleView().getText().toString());
                bundle2.putString("qrcode", g_qrcode);
                readyGo(group_qrcode.class, bundle2);
                break;
        }
    }

    @OnClick(R.id.mygroup_info_alluser)
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString("adminId", founderId);
        bundle.putString("gid", gid);
        bundle.putString("name", mygroupInfoNav.getTitleView().getText().toString());
        // The member list travels as the only element of a one-item list under "data".
        // mygroup_user_all reads it back with get(0), so both sides must keep that shape.
        ArrayList list = new ArrayList();
        list.add(mDatas);
        bundle.putParcelableArrayList("data", list);
        readyGo(mygroup_user_all.class, bundle);
    }

    /**
     * Sends a quit request for gid with the logged-in user's id under "userid" and no progress
     * display. On success the response body is ignored, and the only effect is the two finish
     * calls made through BaseAppManager's forward activity.
     */
    private void removeGrop() {
        SubscriberOnNextListener sub = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                BaseAppManager.getInstance().getForwardActivity().finish();
                BaseAppManager.getInstance().getForwardActivity().finish();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("userid", userInfoIntance.getInstance().getmLoginModel().getId());
        HttpMethods.getInstance().PutQuitGroup(new NoProgressSubscriber(sub, mContext), gid, map);
    }
}
