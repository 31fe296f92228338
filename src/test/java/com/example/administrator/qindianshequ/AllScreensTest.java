/*
 * Launches every activity in the manifest under Robolectric, one after another, after a single
 * sign-in. Every failure goes into one report, so the test does not stop at the first broken
 * screen. callersExtras supplies the intent extras each screen expects, keyed by the activity's
 * simple name, and strings builds the plain string bundles that most entries use. Each launch runs
 * the full lifecycle from create to resume, runs pending main-thread work, and then tears the
 * screen down before the next one starts.
 */
package com.example.administrator.qindianshequ;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.example.administrator.qindianshequ.Model.groupUserModel;
import com.example.administrator.qindianshequ.store.model.AddressModel;
import com.example.administrator.qindianshequ.store.model.GoodsModel;
import com.example.administrator.qindianshequ.store.model.OrderModel;
import com.example.administrator.qindianshequ.widget.GlideLoader;
import com.google.gson.Gson;
import com.yancy.imageselector.ImageConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.fail;

/**
 * Every activity of the manifest opens, logged in as the seed user, with the extras its callers give
 * it: its layout has every view the code binds or looks up, with the type the code casts it to.
 */
public class AllScreensTest extends StandIns {

    @Test
    public void everyActivityOpensWithItsViews() throws Exception {
        // Done once before the loop, so every screen opens with the seed user's login already in
        // place.
        signIn();
        Map<String, Bundle> extras = callersExtras();
        StringBuilder failures = new StringBuilder();
        ActivityInfo[] activities = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            // The keys of callersExtras are simple names, so only the last dot-separated part is
            // used: "a.b.ui.CallActivity" gives "CallActivity". Two activities with the same
            // simple name in different packages would get the same bundle.
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            // An explicit intent with the full class name; an activity with no entry in the map
            // gets no extras at all.
            Intent intent = new Intent().setClassName(app(), info.name);
            if (extras.containsKey(name)) {
                intent.putExtras(extras.get(name));
            }
            try {
                // setup() drives create, start, postCreate, resume and visible, so layout
                // inflation and view binding happen here. Class.forName and asSubclass throw, and
                // are caught below, if the declared class cannot be loaded or is not an Activity.
                ActivityController<? extends Activity> screen =
                        Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                // 等网络回复（未提供的接口答 404）交给界面自己的订阅者处理
                Thread.sleep(100);
                // Runs the main-looper tasks the screen posted, including reply handling, so a
                // crash there is charged to this screen.
                idle();
                // Teardown is inside the try too, so a crash in onPause, onStop or onDestroy is
                // reported against this screen.
                screen.pause().stop().destroy();
            } catch (Throwable e) {
                // Catching Throwable rather than Exception also records errors such as a failed
                // class load. The loop then moves on to the next screen, and the full stack trace
                // is kept for the report.
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                failures.append(info.name).append(" does not open: ").append(trace).append('\n');
            }
        }
        // One fail at the end lists every broken screen, each with its own trace.
        if (failures.length() > 0) {
            fail(failures.toString());
        }
    }

    /** The extras each screen's callers put in its intent (activity simple name -> bundle). */
    private static Map<String, Bundle> callersExtras() {
        // Gson builds the model objects below from JSON literals and sets their fields directly,
        // without needing constructors or setters.
        Gson gson = new Gson();
        // Keys and value types must match what each screen reads. A missing key, or a string where
        // the screen reads an int, reaches the screen as the extra's default value.
        Map<String, Bundle> m = new HashMap<>();
        // bluetooth: DeviceScanActivity, QRCodeActivity
        m.put("DeviceControlActivity", strings("deviceName", "QD-0001"));
        // groups: find_group, mygroup_info, AdministrativeGroup, create_group_*
        m.put("mygroup_info", strings("gid", "1"));
        // Every group screen gets the same group id, "1", as a string.
        m.put("AdministrativeGroup", strings("gid", "1"));
        m.put("mygroup_desc", strings("gid", "1"));
        m.put("group_tags", strings("gid", "1"));
        m.put("mygroup_name_change", strings("gid", "1", "name", "海岸城邻居群"));
        m.put("mygroup_brief_change", strings("gid", "1", "brief", "海岸城花园的邻居"));
        m.put("group_qrcode", strings("title", "海岸城邻居群", "qrcode", "qindian://group/1"));
        // mygroup_user_all gets its string extras plus a nested "data" list built below.
        Bundle all = strings("adminId", "1", "gid", "1", "name", "海岸城邻居群");
        ArrayList<Object> data = new ArrayList<>();
        // The outer list holds one inner list, which holds one member parsed from JSON.
        // communityId is a number in that JSON, while the other fields are strings.
        data.add(new ArrayList<>(java.util.Collections.singletonList(
                gson.fromJson("{\"id\":\"1\",\"mobile\":\"13800138000\","
                        + "\"nick\":\"亲点用户\",\"sex\":\"1\",\"userName\":\"张三\",\"imageURL\":\"\",\"communityId\":1}", groupUserModel.class))));
        // The raw ArrayList cast lets the list of lists pass the compiler's Parcelable bound on
        // putParcelableArrayList.
        all.putParcelableArrayList("data", (ArrayList) data);
        m.put("mygroup_user_all", all);
        Bundle neighbour = strings("userid", "1", "gid", "1");
        // founderId is a boolean extra, unlike the string ids beside it, so it is added by hand.
        neighbour.putBoolean("founderId", false);
        m.put("nerghbor_info", neighbour);
        m.put("create_group_tag", strings("groupName", "海岸城邻居群"));
        m.put("create_group_info", strings("groupName", "海岸城邻居群", "tag", "篮球"));
        m.put("SearchTagResult", strings("key", "篮球"));
        // coupons: CallFragment, GoodsListActivity2, GoodsListFragment
        m.put("GoodsListActivity2", strings("platform", "tbgoods", "type", "tb", "detail", "tbdetail", "title", "淘宝折扣"));
        m.put("SearchGoodsResultActivity", strings("keyword", "手机", "platform", "tbgoods", "type", "tb", "detail", "tbdetail"));
        m.put("GoodsDetailActivity", strings("pic", "", "gid", "1", "type", "tb", "title", "手机壳", "originPrice", "29.9",
                "couponPrice", "19.9", "url", "http://127.0.0.1/item/1", "detail", "tbdetail"));
        // about:blank gives both web screens a URL that loads without any network.
        m.put("WebActivity", strings("title", "商品详情", "url", "about:blank"));
        m.put("healthWeb", strings("url", "about:blank"));
        // profile: baseUserInfo, idCardManager, GeneralSettings
        m.put("nameEditorActivity", strings("name", "亲点用户"));
        m.put("sexActivity", strings("sex", "男"));
        m.put("realNameEditor", strings("name", "张三"));
        m.put("idcard_info", strings("cardNo", "10001"));
        // Built by hand because type must be an int, which strings() cannot put.
        Bundle setting = new Bundle();
        setting.putInt("type", 1);
        m.put("nerghbor_setting", setting);
        // 无调用者（死代码）：按字段取一个合理的值
        m.put("Changdiseases", strings("title", "健康资讯", "type", "1"));
        // account: registerActivity, chooseAreaActivity
        m.put("chooseAreaActivity", strings("mobile", "13900139000"));
        // Starts from strings() and then adds communityId as an int.
        Bundle psd = strings("mobile", "13900139000");
        psd.putInt("communityId", 1);
        m.put("registerPsdActivity", psd);
        // calls: CallFragment, CallRecordActivity
        m.put("CallActivity", strings("phone", "13800000000", "name", "李四"));
        // charge, pay: mainFragment, newChargeActivity, payActivity
        Bundle charge = new Bundle();
        charge.putInt("statu", 2);
        m.put("newChargeActivity", charge);
        // An empty title still goes in as a key with an empty value; type is added as an int.
        Bundle status = strings("title", "");
        status.putInt("type", 1);
        m.put("paystatusActitivy", status);
        Bundle message = new Bundle();
        message.putInt("selectIndex", 1);
        m.put("messageActivity", message);
        // store: mainFragment, holders, StoreDetilActivity
        m.put("WebViewActivity", strings("content", "<p>亲点社区</p>"));
        Bundle goods = new Bundle();
        goods.putInt("id", 1);
        m.put("StoreDetilActivity", goods);
        Bundle order = new Bundle();
        // putSerializable needs GoodsModel to be Serializable, which the compiler checks. In this
        // JSON, goods_spec and money are numbers and isQd is a boolean.
        order.putSerializable("goods", gson.fromJson("{\"id\":1,\"name\":\"洗衣液\",\"img_url\":\"\",\"info\":\"2kg\","
                + "\"goods_spec\":1,\"isQd\":true,\"money\":10,\"numd\":1}", GoodsModel.class));
        m.put("OrderActivity", order);
        m.put("OrderDetilActivity", strings("orderNo", "QD0001"));
        m.put("CustomerServiceActivity", strings("orderNo", "QD0001"));
        m.put("LogisticsinfoActivity", strings("orderNo", "QD0001"));
        Bundle comment = new Bundle();
        // Unlike GoodsModel, here goods_spec, num and pay_money are strings, while pay_type and
        // status are numbers.
        comment.putSerializable("order", gson.fromJson("{\"orderNo\":\"QD0001\",\"name\":\"洗衣液\",\"img_url\":\"\","
                + "\"goods_spec\":\"2kg\",\"num\":\"1\",\"pay_money\":\"10\",\"pay_type\":0,\"status\":3}", OrderModel.class));
        m.put("CommentActivity", comment);
        Bundle address = new Bundle();
        address.putSerializable("address", gson.fromJson("{\"id\":1,\"receiver\":\"张三\",\"tel\":\"13800138000\","
                + "\"province\":\"广东省\",\"city\":\"深圳市\",\"region\":\"南山区\",\"address\":\"3栋1单元101\",\"is_default\":1}", AddressModel.class));
        m.put("EditAdressActivity", address);
        // stand-ins: ImageSelector.open (baseUserInfo), RongIM.startPrivateChat (nerghbor_info)
        Bundle picker = new Bundle();
        // Passes a full ImageConfig: single selection, camera row shown, request code 1000, a
        // cropping step and a file path. The config must be Serializable to go into the bundle.
        picker.putSerializable("config", new ImageConfig.Builder(new GlideLoader()).singleSelect().showCamera()
                .requestCode(1000).filePath("/ImageSelector/Pictures").crop(2, 2, 500, 500).build());
        m.put("ImageSelectorActivity", picker);
        // The conversation screen takes the conversation type name, target id and title, all as
        // strings.
        m.put("ConversationActivity", strings("type", "PRIVATE", "targetId", "1", "title", "亲点用户"));
        return m;
    }

    /**
     * Reads the arguments as alternating key and value: strings("a", "1", "b", "2") puts a to "1"
     * and b to "2". A repeated key keeps its last value. An odd count throws
     * ArrayIndexOutOfBoundsException at the last key, because i + 1 runs past the end.
     */
    private static Bundle strings(String... keysAndValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            b.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return b;
    }
}
