/*
 * Lets the user pick a province, city and district, lists the communities the server returns for
 * that district, and acts on the community the user taps. Tapping the region row opens a
 * three-column picker built from the bundled city.json. Confirming a choice stores the three
 * names, shows them, and fetches communities over HTTP into communityModel and the adapter.
 * onItemClick reads the tapped row back from communityModel, so list positions and that model
 * always come from the same response. A mobile number in the extras decides the path: without one,
 * the community is posted as the user's location; with one, the registration screen opens.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.CommunityModel;
import com.example.administrator.qindianshequ.Model.LocationEntity;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.ui.adapter.CommunityListAdapter;
import com.example.administrator.qindianshequ.utils.ResourceUtil;
import com.example.administrator.qindianshequ.widget.NavigationView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class chooseAreaActivity extends BaseAppCompatActivity implements NavigationView.ClickCallback, CloudSearch.OnCloudSearchListener, CommunityListAdapter.onSearchItemClickListener {
    /**
     * Rebuilt every time the picker is opened, replacing the previous instance.
     */
    OptionsPickerView pvOptions;
    @Bind(R.id.choosearea_nav)
    NavigationView chooseareaNav;
    @Bind(R.id.ll_choosearea)
    LinearLayout llChoosearea;
    @Bind(R.id.choosearea_address)
    TextView chooseareaAddress;
    @Bind(R.id.search_list)
    RecyclerView searchList;
    private CommunityModel communityModel;
    /**
     * Province, city and district names from the last confirmed pick. They are used both as query
     * parameters and in the location that onItemClick posts.
     */
    private String pName, cName, aName;
    private CommunityListAdapter adapter;
    /**
     * Mobile number from the extras. If it is present, onItemClick continues registration instead
     * of saving a location.
     */
    private String phone;
    /**
     * Three parallel picker columns indexed the same way: options2Items.get(i) holds the cities of
     * province i, and options3Items.get(i).get(j) holds the districts of city j in province i.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.choosearea_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Null or empty when the screen is opened without a "mobile" extra.
        phone = extras.getString("mobile");

    }

    @Override
    protected void initViewsAndEvents() {
        chooseareaNav.setTitle("选择小区");
        chooseareaNav.setClickCallback(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        adapter = new CommunityListAdapter(this);
        searchList.setLayoutManager(mLayoutManager);
        adapter.setOnSearchItemClickListener(this);
        searchList.setAdapter(adapter);
        llChoosearea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertPickerView();
            }
        });
    }

    private void alertPickerView() {

        Gson gson = new Gson();
        // city.json is parsed again on every open, and the picker columns depend only on its
        // content.
        LocationEntity area = gson.fromJson(ResourceUtil.getFileFromAssets(this, "city.json"), LocationEntity.class);
        pvOptions = new OptionsPickerView<String>(this);
        // Clearing first stops repeated opens from appending a second copy of every province to
        // the columns.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < area.getLocation().size(); i++) {
            options1Items.add(area.getLocation().get(i).getAreaName());
            List<LocationEntity.Location.CitiesEntity> citiesList = area.getLocation().get(i).getCities();
            ArrayList<String> showCities = new ArrayList<String>();
            ArrayList<ArrayList<String>> showCountiesList = new ArrayList<ArrayList<String>>();
            for (int j = 0; j < citiesList.size(); j++) {
                showCities.add(citiesList.get(j).getAreaName());
                List<LocationEntity.Location.CitiesEntity.CountiesEntity> counties = citiesList.get(j).getCounties();
                ArrayList<String> showCounList = new ArrayList<>();
                for (int k = 0; k < counties.size(); k++) {
                    showCounList.add(counties.get(k).getAreaName());
                }
                // Each city adds one district list at the same index j, which keeps the three
                // levels aligned.
                showCountiesList.add(showCounList);
            }
            options2Items.add(showCities);
            options3Items.add(showCountiesList);
        }
        // 三级联动效果
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("选择省市区");
        pvOptions.setCyclic(false, false, false);
        // 设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // 返回的分别是三个级别的选中位置
                pName = options1Items.get(options1);
                // Example: choosing indices 2, 0, 1 yields options1Items[2], the first city of
                // province 2, and the second district of that city. The label joins the three
                // names with no separators.
                cName = options2Items.get(options1).get(option2);
                aName = options3Items.get(options1).get(option2).get(options3);
                chooseareaAddress.setText(pName + cName + aName);
                // The base URL comes from the qindian.api.url system property, with the built-in
                // default as fallback. The three names are sent as query parameters p, c and a.
                OkHttpUtils
                        .get()
                        .url(System.getProperty("qindian.api.url", "http://203.0.113.10/qindian/") + "user/communtiy?")
                        .addParams("p", pName)
                        .addParams("c", cName)
                        .addParams("a", aName)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Gson gson = new Gson();
                                // Replacing communityModel and the adapter data in the same
                                // callback keeps tapped positions valid against the model that
                                // onItemClick reads.
                                communityModel = gson.fromJson(response, CommunityModel.class);
                                adapter.setData(communityModel.getResources());
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        });
    }


    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }


    @Override
    public void onCloudSearched(CloudResult cloudResult, int i) {

    }

    @Override
    public void onCloudItemDetailSearched(CloudItemDetail cloudItemDetail, int i) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onItemClick(int position) {
        // With no mobile number, the tapped community's name, coordinates and address are saved
        // along with the picked province, city and district names. The screen closes once the
        // request reports a result.
        if (TextUtils.isEmpty(phone)) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", communityModel.getResources().get(position).getCommunityName());
            map.put("lat", communityModel.getResources().get(position).getLat());
            map.put("lng", communityModel.getResources().get(position).getLng());
            map.put("cname", cName);
            map.put("pname", pName);
            map.put("aname", aName);
            map.put("address", communityModel.getResources().get(position).getAddress());
            SubscriberOnNextListener sub = new SubscriberOnNextListener() {
                @Override
                public void onNext(Object o) {
                    finish();
                }
            };
            HttpMethods.getInstance().PostLocation(new NoProgressSubscriber(sub, this), map);
        } else {
            // With a mobile number, only the community id and the number are passed on, and
            // readyGoThenKill replaces this screen with registerPsdActivity.
            int communityId = communityModel.getResources().get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("mobile", phone);
            bundle.putInt("communityId", communityId);
            readyGoThenKill(registerPsdActivity.class, bundle);

        }

    }
}
