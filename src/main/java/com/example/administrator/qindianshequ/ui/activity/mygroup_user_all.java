/*
 * Lists every member of a group handed in by the caller, with the group name and the member count
 * in a header. The adapter receives the founder id and this activity as its item listener. When a
 * row is tapped, its tag is read as a user id and nerghbor_info is opened with it.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.groupUserModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.ui.adapter.mygroup_user_all_adapter;
import com.example.administrator.qindianshequ.widget.NavigationView;

import java.util.List;

public class mygroup_user_all extends BaseAppCompatActivity implements NavigationView.ClickCallback, mygroup_user_all_adapter.OnItemClick {
    @Bind(R.id.mygroup_user_all_nav)
    NavigationView mygroupUserAllNav;
    @Bind(R.id.mygroup_user_all_num)
    TextView mygroupUserAllNum;
    @Bind(R.id.mygroup_user_all_recy)
    RecyclerView mygroupUserAllRecy;
    private mygroup_user_all_adapter mAdapter;
    private List<groupUserModel> mDatas;
    private String founderId;
    private String name;
    private String gid;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mygroup_user_all;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        founderId = extras.getString("adminId");
        // Expects a one-item list under "data" whose single element is the member list, which is
        // how mygroup_info packs it. An empty list would make get(0) throw.
        mDatas = (List) extras.getParcelableArrayList("data").get(0);
        name = extras.getString("name");
        gid = extras.getString("gid");
    }

    @Override
    protected void initViewsAndEvents() {
        mygroupUserAllNav.setTitle("群成员");
        mygroupUserAllNav.setClickCallback(this);
        // The count comes from the list size. For example, name "A" with 5 members shows
        // "A群成员(5人)".
        mygroupUserAllNum.setText(name + "群成员(" + String.valueOf(mDatas.size()) + "人)");
        mAdapter = new mygroup_user_all_adapter(this);
        mAdapter.setDatas(mDatas);
        mAdapter.setFounderId(founderId);
        mAdapter.setmOnItemClick(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mygroupUserAllRecy.setLayoutManager(layoutManager);
        mygroupUserAllRecy.setAdapter(mAdapter);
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

    @Override
    public void onItemClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", view.getTag().toString());
        // This is true only when the viewer is the founder and the tapped row belongs to someone
        // else. For example, with viewer "7" and founder "7", row "9" gives true and row "7" gives
        // false. The single & evaluates both sides.
        bundle.putBoolean("founderId", userInfoIntance.getInstance().getmLoginModel().getId().equals(founderId) & !view.getTag().toString().equals(userInfoIntance.getInstance().getmLoginModel().getId()));
        bundle.putString("gid", gid);
        readyGo(nerghbor_info.class, bundle);
    }
}
