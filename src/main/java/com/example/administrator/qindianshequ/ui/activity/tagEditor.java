/*
 * Edits the user's profile tags. On start it fetches the tag list from the server and shows the
 * titles in a TagFlowLayout. It preselects the titles found in the logged-in user's
 * comma-separated tag string. The add dialog appends custom titles, and the layout reports
 * selection changes. 保存 joins the selected titles with commas and sends them as the "tag" field.
 * mVals is the list the adapter, the dialog and the save step all share, and the positions in
 * selectTag index into it.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Instance.userInfoIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.tagmodels;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * tag标签界面
 */
public class tagEditor extends BaseAppCompatActivity implements NavigationView.ClickCallback {
    @Bind(R.id.tageditor_nav)
    NavigationView tageditorNav;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @Bind(R.id.tageditor_add)
    Button tageditorAdd;
    /**
     * Titles in display order: the server's titles first, then saved tags the server lacked, then
     * any added through the dialog. Changes reach the screen through adapter.notifyDataChanged.
     */
    private List<String> mVals = new ArrayList<String>();
    /**
     * Positions in mVals: the saved tags once shown, then replaced as a whole by each onSelected
     * call.
     */
    private Set<Integer> selectTag = new HashSet<Integer>();
    /**
     * Holds the tag-list handler at first. onRightClick replaces it with the save handler.
     */
    private SubscriberOnNextListener subscriber;
    private mFlowAdapter adapter;
    /**
     * The tag models from the server. Only their titles are used.
     */
    private List<tagmodels> listData = new ArrayList<tagmodels>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tageditor;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        tageditorNav.setTitle("标签编辑");
        tageditorNav.setRightTxtView("保存");
        tageditorNav.setClickCallback(this);
        subscriber = new SubscriberOnNextListener<HttpResult<List<tagmodels>>>() {

            @Override
            public void onNext(HttpResult<List<tagmodels>> result) {
                listData = result.getResources();
                for (tagmodels model : listData) {
                    mVals.add(model.getTitle());
                }
                adapter = new mFlowAdapter(mVals);
                idFlowlayout.setAdapter(adapter);
                Set<Integer> listInt = new HashSet<Integer>();
                // Each saved piece is compared by exact string equality. The first matching
                // position is selected and the inner loop stops there.
                String[] selet = userInfoIntance.getInstance().getmLoginModel().getTag().split(",");
                for (int i = 0; i < selet.length; i++) {
                    for (int j = 0; j < mVals.size(); j++) {
                        if (selet[i].equals(mVals.get(j))) {
                            listInt.add(j);
                            break;
                        }
                        // An unmatched tag is appended at the last index. The next j then reaches
                        // it and selects it. Server [A,B] with saved "B,C" gives mVals [A,B,C] and
                        // selection {1,2}. If the server returns no tags, nothing is appended, and
                        // no saved tags ("" splits to one empty piece) append no blank tag.
                        if (j == mVals.size() - 1 && !selet[i].equals(mVals.get(j)) && !TextUtils.isEmpty(selet[i])) {
                            mVals.add(selet[i]);
                        }
                    }
                }

                // Refreshing first makes the appended saved tags appear before the selection is
                // applied. Copying the set into selectTag means saving without changes sends the
                // same tags back.
                adapter.notifyDataChanged();
                adapter.setSelectedList(listInt);
                selectTag = listInt;

            }

        };
        // The ProgressSubscriber hands the server's tag list to the subscriber set above.
        HttpMethods.getInstance().GetTags(new ProgressSubscriber(subscriber, mContext), "0");
        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The layout passes its whole current selection each time, so replacing the set
                // keeps selectTag in step with the screen.
                selectTag = selectPosSet;

            }
        });
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The toast shows once selectTag holds six or more positions. Nothing here undoes
                // the selection.
                if (selectTag.size() > 5) {
                    showToast("亲~最多只能选择五个哦");
                }
                return false;
            }
        });
        tageditorAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = getLayoutInflater();
                // A new layout is inflated on every tap, so each dialog starts with an empty text
                // field.
                final View layout = inflater.inflate(R.layout.alterdialog, (ViewGroup) findViewById(R.id.dialog));
                new AlertDialog.Builder(mContext)
                        .setTitle("自定义标签")
                        .setView(layout)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EditText txt = (EditText) layout.findViewById(R.id.alterTitle);
                                // Blank input is ignored, while a title already in mVals is added
                                // again. A new tag is not selected on its own.
                                if (!TextUtils.isEmpty(txt.getText())) {
                                    mVals.add(txt.getText().toString());
                                    // Before the tags have arrived there is no adapter yet; the one
                                    // made then wraps mVals with this tag in it.
                                    if (adapter != null) {
                                        adapter.notifyDataChanged();
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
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
        subscriber = new SubscriberOnNextListener<HttpResult>() {

            @Override
            public void onNext(HttpResult result) {
                if (result != null) {
                    // As in the other editors, a non-zero status closes the screen after the
                    // server's message. Zero keeps it open, and null is ignored.
                    if (result.getStatus() != 0) {
                        showToast(result.getInfo());
                        finish();
                    } else {
                        showToast(result.getInfo());
                    }
                }

            }
        };
        // With mVals [A,B,C] and selection {0,2} the result is "A,C," with a trailing comma.
        // Titles follow HashSet iteration order, and an empty selection sends "".
        String tags = "";
        Iterator it = selectTag.iterator();
        while (it.hasNext()) {
            Integer key = (Integer) it.next();
            tags = tags + mVals.get(key) + ",";
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("tag", tags);
        HttpMethods.getInstance().PutUserInfo(new NoProgressSubscriber(subscriber, mContext), aCache.getAsString("userId"), map);
    }

    /**
     * Turns each title into a TextView from R.layout.tv. The position is not used.
     */
    public class mFlowAdapter extends TagAdapter<String> {
        public mFlowAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            // The flow layout is passed only for layout parameters. The view is not attached here,
            // because the adapter returns it to the layout.
            TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tv, idFlowlayout, false);
            //注意：这里的布局是需要AutoUtils.autoSize(tv)来修改分辨率的
            AutoUtils.autoSize(tv);
            tv.setText(o);
            return tv;
        }
    }

}
