/*
 * A form for adding a delivery address: receiver, phone, street address, a province, city and
 * district chosen from a three-column picker, and a default flag. The ok callback of the top bar
 * checks that all six values are filled. getData then sends them to the server and closes the
 * screen when the reply's status is 1. The picker is rebuilt from the city.json asset on each
 * click and writes its choice into pName, cName and aName, which onOk and getData read.
 */
package com.example.administrator.qindianshequ.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.LocationEntity;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.appManager;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.view.StoreTopFourView;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.ResourceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAdressActivity extends BaseAppCompatActivity implements StoreTopFourView.TopBack, StoreTopFourView.TopOk {

    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.cityandprv)
    TextView cityandprv;
    @Bind(R.id.et_receive)
    EditText etReceive;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_addre)
    EditText etAddre;
    @Bind(R.id.rd_defult)
    CheckBox rdDefult;
    /**
     * Province, city and district names from the picker. They stay null until a choice is
     * confirmed, and onOk treats null as empty.
     */
    private String pName, aName, cName;

    OptionsPickerView pvOptions;
    /**
     * The three lists are parallel: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the districts of city j in that province.
     */
    private ArrayList<String> options1Items = new ArrayList<>();//省
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//城市
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//区
    private SubscriberOnNextListener subscriber;
    private String phone;
    /**
     * Mirrors the checkbox state and is sent as is_default, 1 or 0.
     */
    private boolean is_defult = false;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.addadressview;
    }

    @Override
    protected void initViewsAndEvents() {
        // The top bar is built in code and added to the container, and its back and ok callbacks
        // come to this activity.
        StoreTopFourView view = new StoreTopFourView(this);
        view.setTitle("新增地址");
        view.setOnBack(this);
        view.setOnOk(this);
        container.addView(view.getView());

        rdDefult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_defult = isChecked;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every bound view is required, so binding only works once the layout is in place.
        ButterKnife.bind(this);

    }

    @Override
    public void onBack() {
        finish();
    }


    @Override
    public void onOk() {
        // The single | evaluates all six checks. An empty field or an unchosen region shows the
        // toast and sends nothing.
        if (TextUtils.isEmpty(etAddre.getText().toString()) | TextUtils.isEmpty(etReceive.getText().toString()) | TextUtils.isEmpty(etTel.getText().toString()) | TextUtils.isEmpty(pName) | TextUtils.isEmpty(cName)|TextUtils.isEmpty(aName)) {
            showToast("亲，有些选项没填啦，这样货物没法送给你哟^*^");
        } else {
            getData();
        }
    }


    @OnClick(R.id.cityandprv)
    public void onClick() {
        alertPickerView();
    }

    private void alertPickerView() {
        // The JSON is parsed again on every click of the region field, so the lists are emptied
        // first and each place is listed once.
        LocationEntity area = new Gson().fromJson(ResourceUtil.getFileFromAssets(this, "city.json"), LocationEntity.class);
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        pvOptions = new OptionsPickerView(this);
        // For each province, its cities and each city's districts are copied into lists at the
        // same index, which keeps the three lists parallel.
        for (int i = 0; i < area.getLocation().size(); i++) {
            options1Items.add(area.getLocation().get(i).getAreaName());
            List<LocationEntity.Location.CitiesEntity> citiesList = area.getLocation().get(i).getCities();
            ArrayList<String> showCities = new ArrayList<>();
            ArrayList<ArrayList<String>> showCountiesList = new ArrayList<>();
            for (int j = 0; j < citiesList.size(); j++) {
                showCities.add(citiesList.get(j).getAreaName());
                List<LocationEntity.Location.CitiesEntity.CountiesEntity> counties = citiesList.get(j).getCounties();
                ArrayList<String> showCounList = new ArrayList<>();
                for (int k = 0; k < counties.size(); k++) {
                    showCounList.add(counties.get(k).getAreaName());
                }
                showCountiesList.add(showCounList);
            }
            options2Items.add(showCities);
            options3Items.add(showCountiesList);

        }
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("选择省市区");
        pvOptions.setCyclic(false, false, false);
        // The wheels start at the first province, city and district.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
        // Runs when the user confirms. The indexes follow the nested lists: choices (2, 0, 1) give
        // province options1Items[2], city options2Items[2][0] and district options3Items[2][0][1],
        // shown joined without separators.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                pName = options1Items.get(options1);
                cName = options2Items.get(options1).get(options2);
                aName = options3Items.get(options1).get(options2).get(options3);

                cityandprv.setText(pName + cName + aName);
            }
        });

    }

    void getData() {
        subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult o) {
                // Status 1 closes the screen and shows the server's message. Any other status
                // shows only the message and leaves the form filled in.
                if (o.getStatus() == 1) {
                    finish();
                    showToast(o.getInfo());
                } else {
                    showToast(o.getInfo());
                }
            }


        };
        // All values go out as one map. The phone number and address are not checked beyond being
        // non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", appManager.userId);
        map.put("address", etAddre.getText().toString());
        map.put("is_default", is_defult == true ? 1 : 0);
        map.put("receiver", etReceive.getText().toString());
        map.put("tel", etTel.getText().toString());
        map.put("province", pName);
        map.put("city", cName);
        map.put("region",aName);
        // Sends the request through PostAddAdress, with the listener above wrapped in a
        // NoProgressSubscriber.
        HttpMethods.getInstance().PostAddAdress(new NoProgressSubscriber<HttpResult>(subscriber, this), map);
    }
}
