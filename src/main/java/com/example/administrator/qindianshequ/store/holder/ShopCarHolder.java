/*
 * Shows one shopping-cart item with a selection checkbox, quantity buttons and an edit/delete
 * toggle, and keeps a running price total in step with the user's choices. While the box is
 * checked, each change of count is reported twice. It goes to the MonPayListener as a signed price
 * change, and to the default EventBus as a ShopCarIsChooseEvent carrying checked state, count and
 * adapter position. Click listeners are attached in setData, so the buttons do nothing before the
 * first bind. The delete area reports the position to an OnItemListener, which does the removal.
 */
package com.example.administrator.qindianshequ.store.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.event.ShopCarIsChooseEvent;
import com.example.administrator.qindianshequ.store.inter.MonPayListener;
import com.example.administrator.qindianshequ.store.inter.OnItemListener;
import com.example.administrator.qindianshequ.store.model.ShopCarModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class ShopCarHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView ivStore;
    TextView tvName;
    TextView tvXinhao;
    LinearLayout tvDelete;
    TextView tvMoneny;
    Button btAdd;
    Button btMin;
    TextView tvNum;
    LinearLayout llNum;
    TextView tvEdit;
    private Context context;
    private DisplayImageOptions options;
    OnItemListener deleteItemListener;
    /**
     * Quantity shown in tvNum; setData loads it from the model and bt_min never takes it below 1.
     */
    private int count = 1;
    private ShopCarModel shopCarModel;
    MonPayListener monPayListener;
    /**
     * true while the quantity controls are shown; each tv_edit tap flips it and swaps llNum for
     * the delete area.
     */
    private boolean isFinish=true;
    /**
     * Mirrors the checkbox; only while it is true do the +/- buttons report price changes and post
     * events.
     */
    private boolean isClick=false;
    private CheckBox checkBox;
    public ShopCarHolder(View view) {
        super(view);
        ivStore = (ImageView) view.findViewById(R.id.iv_store);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvXinhao = (TextView) view.findViewById(R.id.tv_xinhao);
        tvDelete =  (LinearLayout)view.findViewById(R.id.tv_delete);
        tvMoneny = (TextView) view.findViewById(R.id.tv_moneny);
        btAdd = (Button) view.findViewById(R.id.bt_add);
        btMin = (Button) view.findViewById(R.id.bt_min);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        llNum= (LinearLayout) view.findViewById(R.id.ll_num);
        tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        checkBox= (CheckBox) view.findViewById(R.id.check);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
    }

    public void setData(final ShopCarModel shopCarModel) {
        if (shopCarModel != null) {
            this.shopCarModel = shopCarModel;
            ImageLoader.getInstance().displayImage(shopCarModel.getImg_url(), ivStore, options);
            // Replaces any count left from +/- presses made under a previous bind, on screen too.
            count=shopCarModel.getNum();
            tvNum.setText(count + "");
            tvName.setText(shopCarModel.getName());
            tvXinhao.setText("型号："+shopCarModel.getInfo());
            tvMoneny.setText((shopCarModel.getPay_type() == 0 ? shopCarModel.getCoin() + "亲点" : shopCarModel.getPoint() + "积分"));
            tvDelete.setOnClickListener(this);
            tvEdit.setOnClickListener(this);
            btAdd.setOnClickListener(this);
            btMin.setOnClickListener(this);
            // A row bound to another item starts unchecked; the old listener is dropped first so
            // clearing the box reports nothing for the previous item.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(false);
            isClick=false;
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                   // Checking adds unit price × count and unchecking subtracts the same, e.g. coin 20
                   // and count 3 give +60, then -60. monPayListener must be set before the box
                   // changes.
                   if (isChecked){
                       isClick=true;
                       monPayListener.getMonPay((shopCarModel.getPay_type() == 0 ? shopCarModel.getCoin() : shopCarModel.getPoint()) * count, shopCarModel.getPay_type());
                   }else {
                       isClick=false;
                       monPayListener.getMonPay(-(shopCarModel.getPay_type() == 0 ? shopCarModel.getCoin() : shopCarModel.getPoint()) * count, shopCarModel.getPay_type());
                   }
                    // The event is posted for both checking and unchecking, carrying the new
                    // state, the current count and the adapter position.
                    EventBus.getDefault().post(new ShopCarIsChooseEvent(isChecked,count,getAdapterPosition()));
                }
            });
        }
    }

    public void setMonPayListener(MonPayListener monPayListener) {
        this.monPayListener = monPayListener;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.deleteItemListener = onItemListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                // Removal is left to the listener, which gets the adapter position and the tapped
                // view.
                deleteItemListener.itemclick(getAdapterPosition(), v);
                break;
            case R.id.tv_edit:
                Log.d("tag", "onClick: tv_edit");
                // The first tap hides the quantity controls, shows delete and labels the button
                // "完成"; the next tap restores them with "编辑".
                if (isFinish){
                    isFinish=false;
                    llNum.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvEdit.setText("完成");
                }else {
                    isFinish=true;
                    llNum.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                }
                break;
            case R.id.bt_add:
                Log.d("tag", "onClick: bt_add"+count);
                // The count rises even when unchecked; only a checked row reports the change.
                // Example: coin 20, count 3, checked: count becomes 4, the listener gets +20 and
                // the event carries count 4.
                count++;
                if (isClick){
                    monPayListener.getMonPay((shopCarModel.getPay_type() == 0 ? shopCarModel.getCoin() : shopCarModel.getPoint()), shopCarModel.getPay_type());
                    EventBus.getDefault().post(new ShopCarIsChooseEvent(isClick,count,getAdapterPosition()));
                }
                break;
            case R.id.bt_min:
                // At count 1 the press sends no report and no event, and the count stays 1.
                if (count>1){
                    count--;
                    if (isClick){
                        // The price goes down by exactly one unit, the opposite of bt_add.
                        monPayListener.getMonPay(-(shopCarModel.getPay_type() == 0 ? shopCarModel.getCoin() : shopCarModel.getPoint()), shopCarModel.getPay_type());
                        EventBus.getDefault().post(new ShopCarIsChooseEvent(isClick,count,getAdapterPosition()));
                    }
                }else {
                    count=1;
                }
                break;

        }
        // Runs after every click, including delete and edit. setData also writes tvNum on each
        // bind.
        tvNum.setText(count + "");
    }
    /**
     * Whether the checkbox is currently checked, as tracked by its listener and reset to false by
     * setData.
     */
    public boolean getIsClick(){
        return isClick;
    }
}
