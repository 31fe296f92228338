/*
 * Shows a searchable, paged list of health articles for one category, with tag filters shown above
 * it. The title and category type come from the launch extras. The first request for page 1 fills
 * both the tag bar and the first page of the list. After that, a tag click, a keyboard search, a
 * pull-to-refresh or a load-more goes through GetData, which appends results and works out whether
 * more pages exist. Search_Type, page and SumPage are the shared paging state: each new query
 * resets page to 1 and clears the list, and load-more raises page. Tapping a row opens healthWeb
 * with the URL stored in the row's view tag.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HealthModel;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.gradeModel;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.changAdapter;
import com.example.administrator.qindianshequ.widget.LoadMoreRecyclerView;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Changdiseases extends BaseAppCompatActivity implements NavigationView.ClickCallback,
                                                                    changAdapter.OnRecyItemClick{
    /***  标题栏 */
    @Bind(R.id.changdiseases_nav)
    NavigationView changdiseasesNav;
    /***  搜索框 */
    @Bind(R.id.changdiseases_search)
    EditText changdiseasesSearch;
    /***  标签流式布局 */
    @Bind(R.id.changdiseases_tag)
    TagFlowLayout changdiseasesTag;
    /***  加载更多的 recyclerview */
    @Bind(R.id.changediseases_recy)
    LoadMoreRecyclerView changediseasesRecy;
    /***   下拉刷新*/
    @Bind(R.id.changediseases_swipe)
    SwipeRefreshLayout changediseasesSwipe;

    /***  标签 */
    private List<String> mVals = new ArrayList<>();

    /**
     * Category ids, kept index-for-index with mVals, so the tag at position i carries the id at
     * mType.get(i).
     */
    private List<Integer> mType = new ArrayList<>();

    private changAdapter recyAdapter;

    /***  网络数据 */
    private List<HealthModel> data = new ArrayList<>();

    /***  接收到的数据 */
    private String title;
    /***  搜索数据 */
    private String ACTIVITY_TYPE = "1";

    /**
     * Type used by refresh and load-more: a tag id after a tag click, or ACTIVITY_TYPE at first and
     * after a keyboard search.
     */
    private String Search_Type = "1";

    /**
     * Current page number, sent as a string with a page size of "10".
     */
    private Integer page = 1;

    /**
     * Page count from the last response. GetData stores it rounded up from the record total.
     */
    private int SumPage = 1;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.changdiseases;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
        // Replaces the default "1" with the category from the extras. Search_Type starts as the
        // very same String object, which the identity checks in setEvent rely on.
        ACTIVITY_TYPE = extras.getString("type");
        Search_Type = ACTIVITY_TYPE;
    }

    @Override
    protected void initViewsAndEvents() {

        changdiseasesNav.setTitle(title);
        changdiseasesNav.setClickCallback(this);

        /**
         *   加载更多的 recyclerview 的初始化
         */
        recyAdapter = new changAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        changediseasesRecy.setLayoutManager(layoutManager);
        // Auto load-more makes the list call the LoadMoreListener set in setEvent.
        changediseasesRecy.setAutoLoadMoreEnable(true);
        recyAdapter.setmOnRecyItemClick(this);
        changediseasesRecy.setAdapter(recyAdapter);
        /**
         *  流式布局的初始化
         */
        final TagAdapter adapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout flowLayout, int i, String s) {
                TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tagtv, changdiseasesTag, false);
                AutoUtils.autoSize(tv);
                tv.setText(s);
                // The category id rides on the tag view itself, and onTagClick reads it back as
                // the new Search_Type.
                tv.setTag(mType.get(i));
                return tv;
            }
        };
        changdiseasesTag.setAdapter(adapter);
        /**
         *  设置搜索,标签 ，加载更多的 点击事件
         */
        setEvent();
        SubscriberOnNextListener subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                // Status 0 only shows the server's message. Tags and list stay empty.
                if(result.getStatus()==0){
                    showToast(result.getInfo());
                }else {
                    if(result.getGrade()!=null){
                        List<gradeModel> list = result.getGrade();
                        for (gradeModel model : list){
                            mVals.add(model.getTitle());
                            mType.add(Integer.valueOf(model.getId()));
                        }
                        // The first load stores getSum() as returned, while GetData turns the
                        // total into a page count.
                        SumPage = result.getSum();
                        if(result.getResources()!=null){
                            // The resources are written to JSON and read back as
                            // LinkedList<HealthModel>, whatever type HttpResult gives them.
                            Type listType=new TypeToken<LinkedList<HealthModel>>(){}.getType();
                            Gson gson = new Gson();
                            String gsonString = gson.toJson(result.getResources());
                            LinkedList<HealthModel> diseaselist = gson.fromJson(gsonString, listType);
                            recyAdapter.setData(diseaselist);
                            recyAdapter.notifyDataSetChanged();
                        }else {
                            showToast("没有数据");
                           // Passes false, the same value GetData passes when the last page has
                           // been reached.
                           changediseasesRecy.notifyMoreFinish(false);
                        }
                        // The tag adapter shares mVals, so this redraws the tags added above.
                        adapter.notifyDataChanged();
                    }
                }
            }
        };
        // The first request uses the launch category, page 1 and an empty keyword.
        HttpMethods.getInstance().GetHealth(new ProgressSubscriber(subscriber, this), ACTIVITY_TYPE,"10",page.toString(), "");
    }

    private void setEvent() {

        changdiseasesTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // Every new query clears the rows and resets page and SumPage before fetching,
                // because GetData only appends.
                changediseasesRecy.removeAllViews();
                recyAdapter.clearData();
                changdiseasesSearch.setText("");
                page = 1;
                SumPage = 0;
                // The tag click switches to the tag's category id and clears the search text, so
                // this query sends an empty keyword.
                Search_Type = view.getTag().toString();
                GetData(Search_Type,"");
                return true;
            }
        });
        changdiseasesSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        // Hides the soft keyboard before the search runs.
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    changediseasesRecy.removeAllViews();
                    recyAdapter.clearData();
                    page=1;
                    SumPage = 0;
                    // A keyboard search goes back to the launch category object. This keeps
                    // refresh and load-more sending the keyword.
                    Search_Type = ACTIVITY_TYPE;
                    try {
                        // The keyword is URL-encoded as UTF-8. An encoding exception is only
                        // printed, and no request is sent.
                        GetData(Search_Type, URLEncoder.encode(changdiseasesSearch.getText().toString(), "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the editor action unconsumed.
                return false;
            }
        });
        changediseasesSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped right away, before the request begins.
                changediseasesSwipe.setRefreshing(false);
                changediseasesRecy.removeAllViews();
                recyAdapter.clearData();
                page=1;
                SumPage = 0;
                try{
                    // The == compares references. It holds after getBundleExtras or a keyboard
                    // search assigned ACTIVITY_TYPE, and fails after a tag click because the tag's
                    // toString gives a different String object. So only the keyword mode resends
                    // the search text.
                    if(Search_Type==ACTIVITY_TYPE){
                        GetData(Search_Type, URLEncoder.encode(changdiseasesSearch.getText().toString(), "UTF-8"));
                    }else {
                        GetData(Search_Type, "");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        changediseasesRecy.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page goes up before the request, and the current mode and keyword are reused.
                page = page+1;
                try{
                    if(Search_Type==ACTIVITY_TYPE){
                        GetData(Search_Type, URLEncoder.encode(changdiseasesSearch.getText().toString(), "UTF-8"));
                    }else {
                        GetData(Search_Type, "");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void GetData(String type, String key){
        SubscriberOnNextListener getData = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
              Type listType=new TypeToken<LinkedList<HealthModel>>(){}.getType();
                Gson gson = new Gson();
                String gsonString = gson.toJson(result.getResources());
                LinkedList<HealthModel> diseaselist = gson.fromJson(gsonString, listType);
                recyAdapter.addData(diseaselist);
                // Rounds the total up to pages of 10. Example: a sum of 25 gives 25 % 10 = 5, so 2
                // + 1 = 3 pages. A sum of 30 gives exactly 3.
                SumPage = result.getSum()%10==0?result.getSum()/10:result.getSum()/10+1;
                // Example: with page 3 of 3, load-more is turned off with false. On page 2 it
                // stays on with true.
                if (page>=SumPage){
                    changediseasesRecy.notifyMoreFinish(false);
                }
                else {
                    changediseasesRecy.notifyMoreFinish(true);
                }
            }
        };
        // The request uses the current page, a page size of "10" and the key passed in, which is
        // empty for tag queries.
        HttpMethods.getInstance().GetHealth(new ProgressSubscriber(getData, this), type, "10", page.toString(),key);
    }
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onRecyItemClick(View view) {
        // The row's view tag holds its article URL. A null or empty tag opens nothing.
        if (view.getTag() != null){
            if(!TextUtils.isEmpty(view.getTag().toString())){
                Intent intent = new Intent();
                intent.setClass(this,healthWeb.class);
                intent.putExtra("url",view.getTag().toString());
                startActivity(intent);
            }

        }
    }

    @Override
    public void onBackClick() {
        // The back button in the navigation bar closes this screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
