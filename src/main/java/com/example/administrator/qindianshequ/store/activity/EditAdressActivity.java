/*
 * Lets the user edit one saved delivery address and send it back to the server. The address
 * arrives as a serialized AddressModel extra, and iniView copies it into the form and into the
 * pName, cName, aName and is_defult fields. Tapping the city row opens a three-level picker that
 * overwrites those three names. The top bar's OK button validates the form before getData sends
 * the request through PutAddress, keyed by the address id. The place names are held only in
 * fields, not read back from the label, so either the model or the picker must set them before
 * submitting.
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
import com.example.administrator.qindianshequ.Instance.userLoginIntance;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.Model.LocationEntity;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.store.model.AddressModel;
import com.example.administrator.qindianshequ.store.view.StoreTopFourView;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.utils.ResourceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditAdressActivity extends BaseAppCompatActivity implements StoreTopFourView.TopBack, StoreTopFourView.TopOk {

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

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the address under the key "address". If the extra is missing it stays null, and
        // iniView then leaves the form empty.
        addressModel = (AddressModel) extras.getSerializable("address");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.addadressview;
    }

    @Override
    protected void initViewsAndEvents() {
        // The top bar is built in code and added into container, so container must already be
        // bound here. This activity receives both the bar's back callback and its OK callback.
        StoreTopFourView storeTopFourView = new StoreTopFourView(this);
        storeTopFourView.setTitle("修改地址");
        storeTopFourView.setOnBack(this);
        storeTopFourView.setOnOk(this);
        container.addView(storeTopFourView.getView());
        iniView();
    }

    public void iniView() {
        // Does nothing when no address was passed. Otherwise the province, city and region are
        // joined with no separator into one label, so the parts A, B and C show as ABC.
        if (addressModel != null) {
            etReceive.setText(addressModel.getReceiver());
            etAddre.setText(addressModel.getAddress());
            etTel.setText(addressModel.getTel());
            cityandprv.setText(addressModel.getProvince() + addressModel.getCity() + addressModel.getRegion());
            rdDefult.setChecked(addressModel.getIs_default() == 1 ? true : false);
            // is_defult mirrors the checkbox so getData can read it without touching the view. An
            // is_default of 1 means checked, and any other value means unchecked.
            is_defult = addressModel.getIs_default() == 1;
            pName = addressModel.getProvince();
            cName = addressModel.getCity();
            aName = addressModel.getRegion();

            // The listener is added after setChecked, so filling the form does not fire it. Later
            // taps keep is_defult in step with the checkbox.
            rdDefult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    is_defult = b;
                }
            });
        }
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
        ButterKnife.bind(this);
    }

    public EditAdressActivity() {
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onOk() {
        // The single | operators evaluate all six checks with no short-circuit. Any empty field
        // text or unset place name blocks the request and shows a toast instead.
        if (TextUtils.isEmpty(etAddre.getText().toString()) | TextUtils.isEmpty(etReceive.getText().toString()) | TextUtils.isEmpty(etTel.getText().toString()) |
                TextUtils.isEmpty(pName) | TextUtils.isEmpty(cName) | TextUtils.isEmpty(aName)) {
            showToast("亲，有些选项没填唷，这样货物没法送给你哟^*^");
        } else {
            getData();
        }
    }

    @OnClick(R.id.cityandprv)
    public void onClick() {
        alertPickerView();
    }

    /**
     * Parallel lists for the picker: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the counties of city j in province i.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    OptionsPickerView pvOptions;

    private void alertPickerView() {
        // city.json is read from assets each time the picker opens. Its nesting gives the
        // province, city and county tree, which refills the emptied lists.
        LocationEntity area = new Gson().fromJson(ResourceUtil.getFileFromAssets(this, "city.json"), LocationEntity.class);
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        // A new picker is created each time the row is tapped, replacing the previous one in
        // pvOptions.
        pvOptions = new OptionsPickerView(this);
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
                showCountiesList.add(showCounList);
            }
            options2Items.add(showCities);
            options3Items.add(showCountiesList);
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("选择省市区");
        pvOptions.setCyclic(false, false, false);
        // The picker always opens at the first province, city and county, not at the address being
        // edited.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
        // The listener is attached after show() and reads the lists by the returned indices. For
        // example, (1, 0, 2) takes the third county of the first city of the second province.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                pName = options1Items.get(options1);
                cName = options2Items.get(options1).get(option2);
                aName = options3Items.get(options1).get(option2).get(options3);
                cityandprv.setText(pName
                        + cName
                        + aName);
            }
        });
    }

    private AddressModel addressModel;
    /**
     * Province, city and region names, set by iniView or by the picker. onOk requires all three to
     * be non-empty.
     */
    private String pName;
    private String cName;
    private String aName;
    private String phone;
    private SubscriberOnNextListener subscriber;
    private boolean is_defult = false;

    /**
     * Sends the edited address. The outcome is shown as a toast, and a saved edit closes the
     * screen.
     */
    void getData() {
        subscriber = new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                // Both outcomes show the server's info text. Only a saved edit closes the screen,
                // so the user can correct and retry otherwise.
                if (result.getStatus() == 1) {
                    finish();
                    showToast(result.getInfo());
                } else
                    showToast(result.getInfo());
            }
        };
        // Every field of the address is sent, not only the changed ones. is_default goes out as 1
        // or 0, and userId comes from the logged-in user held by the singleton.
        Map<String, Object> map = new HashMap<>();
        map.put("id", addressModel.getId());
        map.put("userId", userLoginIntance.getInstance().getmLoginModel().getId());
        map.put("address", etAddre.getText().toString());
        map.put("is_default", is_defult ? 1 : 0);
        map.put("receiver", etReceive.getText().toString());
        map.put("tel", etTel.getText().toString());
        map.put("province", pName);
        map.put("city", cName);
        map.put("region", aName);
        // The address id is passed twice: inside the map and as a separate string argument to
        // PutAddress.
        HttpMethods.getInstance().PutAddress(new NoProgressSubscriber<HttpResult>(subscriber, this), String.valueOf(addressModel.getId()), map);
    }
}
