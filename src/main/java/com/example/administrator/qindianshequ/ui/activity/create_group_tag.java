/*
 * Second step of group creation. Tag titles are loaded from the server when the screen opens and
 * shown as selectable chips in a flow layout. The selection listener replaces the set of selected
 * positions on each change. onRightClick maps those positions back to titles in mVals and passes
 * them, with the group name, to create_group_info.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.tagmodels;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class create_group_tag extends BaseAppCompatActivity implements NavigationView.ClickCallback {


    @Bind(R.id.mygroup_tags_nav)
    NavigationView mygroupTagsNav;
    @Bind(R.id.mygroup_tags_tagFlow)
    TagFlowLayout mygroupTagsTagFlow;
    @Bind(R.id.mygroup_tags_add)
    Button mygroupTagsAdd;

    /**
     * Tag titles in the order the server returns them; positions in selectTag index into this
     * list.
     */
    private List<String> mVals=new ArrayList<>();

    private String group_name;
    private String gid;
    private  mFlowAdapter adapter;

    /**
     * Empty until the user first selects a tag, so tapping next with nothing selected sends an
     * empty tag string.
     */
    private Set<Integer> selectTag=new HashSet<>();


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mygroup_tags;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        group_name=extras.getString("groupName");
    }

    @Override
    protected void initViewsAndEvents() {
        mygroupTagsNav.setTitle("选择群标签");
        mygroupTagsNav.setRightTxtView("下一步");
        mygroupTagsNav.setClickCallback(this);


        // When the list arrives, each title is appended to mVals, then an adapter over that same
        // list is set on the flow layout.
        SubscriberOnNextListener subscriber=new SubscriberOnNextListener<HttpResult<List<tagmodels>>>() {
            @Override
            public void onNext(HttpResult<List<tagmodels>> o) {
                for (tagmodels tagModel : o.getResources()) {
                    mVals.add(tagModel.getTitle());
                }
                adapter = new mFlowAdapter(mVals);
                mygroupTagsTagFlow.setAdapter(adapter);
            }
        };
        HttpMethods.getInstance().GetTags(new ProgressSubscriber<HttpResult<List<tagmodels>>>(subscriber,mContext),"1");


        mygroupTagsTagFlow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The listener supplies the whole current selection, so the set is replaced rather
                // than merged.
                selectTag=selectPosSet;
            }
        });

    }


    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

        String tags="";
        // Each selected title is followed by a comma; positions {0,2} over [a,b,c] give "a,c,".
        // Titles follow the set's iteration order, which need not match screen order.
        for (Integer position:selectTag){
            tags+=mVals.get(position)+",";
        }
        Bundle bundle=new Bundle();
        bundle.putString("groupName",group_name);
        bundle.putString("tag",tags);
        readyGo(create_group_info.class,bundle);
    }

    /**
     * Renders each tag as a TextView inflated from R.layout.tv, sized with AutoUtils.autoSize and
     * showing the title.
     */
    class mFlowAdapter extends TagAdapter<String> {

        public mFlowAdapter(List<String> datas) {
            super(datas);
        }
        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // The flow layout is passed as parent only to supply layout params; attachToRoot is
            // false, so the view is returned unattached.
            TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tv, mygroupTagsTagFlow, false);
            AutoUtils.autoSize(tv);
            tv.setText(s);
            return tv;
        }
    }
}
