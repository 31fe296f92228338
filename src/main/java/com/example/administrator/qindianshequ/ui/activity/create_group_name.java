/*
 * First step of group creation. The user types a group name and taps the right-hand button. An
 * empty name shows a toast and the screen stays; otherwise the name is passed to create_group_tag
 * under the key groupName.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class create_group_name extends BaseAppCompatActivity implements NavigationView.ClickCallback {


    @Bind(R.id.create_group_name_nav)
    NavigationView createGroupNameNav;
    @Bind(R.id.create_group_name_edt)
    EditText createGroupNameEdt;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.create_group_name;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        createGroupNameNav.setTitle("填写群名称");
        createGroupNameNav.setRightTxtView("下一步");
        createGroupNameNav.setClickCallback(this);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onRightClick() {

        // TextUtils.isEmpty rejects only an empty field; a name made only of spaces passes and is
        // forwarded unchanged.
        if (TextUtils.isEmpty(createGroupNameEdt.getText())){
            showToast("群名称不能为空！");
        }else {
            Bundle bundle=new Bundle();
            // The key groupName must match what create_group_tag reads in getBundleExtras.
            bundle.putString("groupName",createGroupNameEdt.getText().toString());
            readyGo(create_group_tag.class,bundle);
        }

    }

    @Override
    public void onBackClick() {
        finish();
    }
}
