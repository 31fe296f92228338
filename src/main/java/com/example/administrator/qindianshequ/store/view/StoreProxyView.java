/*
 * Builds the spec-and-purchase panel inflated from stroedetilpop and handles its clicks. setData
 * turns a list of goods specs into tags, selects the first one and shows its coin and point
 * prices; tag clicks then switch the selected spec. The two checkboxes choose coin (isQd) or point
 * payment, min and add step the quantity, and the bottom bar hands the selection to
 * OnClickBuyButton. Spec id, info, coin, point, money and isQd are shared by setData, the tag
 * listener, setCheckImg and onClick, so setData should run before a buy is sent.
 */
package com.example.administrator.qindianshequ.store.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.activity.RechargeActivity;
import com.example.administrator.qindianshequ.store.model.GoodsDetilModel;
import com.example.administrator.qindianshequ.store.view.optionlayout.Tag;
import com.example.administrator.qindianshequ.store.view.optionlayout.TagListView;
import com.example.administrator.qindianshequ.store.view.optionlayout.TagView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreProxyView implements View.OnClickListener {
    private View view;
    private Context context;
    private TagListView listView;
    private List<Tag> list;
    private TextView tv_total, tv_recharge,tv_num,moneyQd,moneyJf;
    private LinearLayout button;
    private ImageView iv_thing;
    private Button min, add;
    /**
     * Quantity shown in tv_num; it starts at 1 and never drops below 1.
     */
    private int count = 1;
    DisplayImageOptions options;
    private CheckBox Qd,Jf;
    /**
     * Values of the selected spec; money is either coin or point, depending on isQd.
     */
    private int goods_spec_id,coin,point,money;
    private String info;
    /**
     * Coin payment is the default choice.
     */
    private boolean isQd=true;


    private OnClickBuyButton onClickBuyButton;

    public StoreProxyView(Context context, OnClickBuyButton onClickBuyButton) {
        this.context = context;
        this.onClickBuyButton = onClickBuyButton;
        view = LayoutInflater.from(context).inflate(R.layout.stroedetilpop, null, false);
        list = new ArrayList<>();
        listView = view.findViewById(R.id.tg_shopdetil);
        tv_total = view.findViewById(R.id.tv_total);
        button = view.findViewById(R.id.ll_bottom);
        tv_recharge = view.findViewById(R.id.tv_recharge);
        iv_thing = view.findViewById(R.id.iv_thing);
        min = view.findViewById(R.id.min);
        add = view.findViewById(R.id.add);
        tv_num = view.findViewById(R.id.tv_num);
        moneyQd=view.findViewById(R.id.tv_monenyQd);
        moneyJf=view.findViewById(R.id.tv_monenyJf);
        Qd = view.findViewById(R.id.tv_qd);
        Jf = view.findViewById(R.id.tv_jf);
        button.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        add.setOnClickListener(this);
        min.setOnClickListener(this);
        Qd.setOnClickListener(this);
        Jf.setOnClickListener(this);
        // Images are cached on disk only, and a missing URI shows the launcher icon.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)// 设置图片Uri为空时显示的图片
                .build();
    }

    public View getView() {
        return view;
    }

    public void setData(final List<GoodsDetilModel.GoodsSpec> storeModels) {
        // An empty list changes nothing, leaving earlier tags and prices in place.
        if (storeModels.size() > 0) {
            list.clear();
            for (int i = 0; i < storeModels.size(); i++) {
                Tag tag = new Tag();
                // The first spec is the initial selection, so its values fill the shared fields.
                if (i==0) {
                    tag.setIsfrist(true);
                    goods_spec_id=storeModels.get(0).getId();
                    info=storeModels.get(0).getInfo();
                    coin= (int) storeModels.get(0).getCoin();
                    point= (int) storeModels.get(0).getPoint();
                    // money follows the payment kind already chosen (isQd).
                    money=isQd?coin:point;
                }
                // The tag id is the list index, which onTagClick uses to look the spec back up, so
                // tags and storeModels must keep the same order.
                tag.setId(i);
                tag.setTitle(storeModels.get(i).getInfo());
                tag.setGoods_spec_id(storeModels.get(i).getId());
                list.add(tag);
            }
            listView.setTags(list);
            ImageLoader.getInstance().displayImage(storeModels.get(0).getImg_url(), iv_thing, options);
            moneyQd.setText("亲点："+storeModels.get(0).getCoin());
            moneyJf.setText("积 分:"+storeModels.get(0).getPoint());
            Qd.setText("亲点支付 "+storeModels.get(0).getCoin());
            Jf. setText("积分支付 "+storeModels.get(0).getPoint());
            // Each setData call installs a new listener bound to that call's list.
            listView.setOnTagClickListener(new TagListView.OnTagClickListener() {
                @Override
                public void onTagClick(TagView tagView, Tag tag) {
                    moneyQd.setText("亲点："+storeModels.get(tag.getId()).getCoin());
                    moneyJf.setText("积分："+storeModels.get(tag.getId()).getPoint());
                    Qd.setText("亲点支付 "+storeModels.get(tag.getId()).getCoin());
                    Jf.setText("积分支付 "+storeModels.get(tag.getId()).getPoint());
                    goods_spec_id=tag.getGoods_spec_id();
                    info=storeModels.get(tag.getId()).getInfo();
                    coin= (int) storeModels.get(tag.getId()).getCoin();
                    point= (int) storeModels.get(tag.getId()).getPoint();
                    // Example: coin 100, point 500 and isQd false give money 500.
                    money=isQd?coin:point;
                }
            });

        }
    }


    /**
     * id is a view id; any id other than tv_jf or tv_qd changes nothing. Setting
     * both boxes keeps exactly one checked.
     */
    public void setCheckImg(int id) {
        switch (id) {
            case R.id.tv_jf:
                Qd.setChecked(false);
                Jf.setChecked(true);
                // Switching to points reprices with the selected spec's point value.
                money=point;
                isQd=false;
                break;
            case R.id.tv_qd:
                Qd.setChecked(true);
                Jf.setChecked(false);
                money=coin;
                isQd=true;
                break;
        }
    }


    @Override
    public void onClick(View view) {
            // Called before the switch on every click, so checkbox clicks are handled here and
            // then fall through to the tv_num update.
            setCheckImg(view.getId());
        switch (view.getId()) {
            case R.id.tv_recharge:
                context.startActivity(new Intent(context, RechargeActivity.class));
                break;
            case R.id.ll_bottom:
                // The quantity is parsed from tv_num, which the end of each onClick sets from
                // count.
                onClickBuyButton.OnBuyButton(goods_spec_id,Integer.valueOf(tv_num.getText().toString()),info,money,isQd);
                break;
            case R.id.min:
                // At 1 the count stays 1; at 3 it becomes 2.
                if (count <= 1) {
                    count = 1;
                } else {
                    count--;
                }
                break;
            case R.id.add:
                count++;
                break;

        }
        // Runs after every click, including recharge, buy and checkbox clicks.
        tv_num.setText("" + count);
    }

    public interface OnClickBuyButton {
        void OnBuyButton(int goods_spec_id,int count,String info,int money,boolean isQd);
    }
}
