/*
 * Fills a fixed block of seven product slots from the first seven items of a list, and opens a
 * product page when a slot is tapped. The constructor inflates the layout, then init looks up its
 * views and registers the click listener, the image options are built, and update runs once, so
 * the block is already filled when getview hands it out. update shows as many slots as there are
 * items, up to seven, loading each image through the shared ImageLoader and writing the coin and
 * point texts. onClick maps each slot to the list item of the same index, so update and onClick
 * must keep the same slot order. setList only swaps the list, and notifyDataSetChanged reruns
 * update.
 */
package com.example.administrator.qindianshequ.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.activity.MainStoreActivity;
import com.example.administrator.qindianshequ.store.activity.StoreDetilActivity;
import com.example.administrator.qindianshequ.store.model.BaseStoreModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LayoutAdapter implements View.OnClickListener{
    private boolean flag=false;
    /**
     * Read by update to fill the slots and read again by onClick at tap time; index 0 goes to
     * main_left and index n to the n-th right slot.
     */
    List<BaseStoreModel> list;
    /**
     * The seven slot containers; update shows or hides each one, and init registers each one as a
     * click target.
     */
    LinearLayout main_left,main_RightAndone,main_RightAndtwo,main_RightAndthr,main_RightAndfour,main_RightAndfive,main_RightAndsix;
   ImageView ivLeft,ivRightAndone,ivRightAndtwo,ivRightAndthr,ivRightAndfour,ivRightAndfive,ivRightAndsix;
    /**
     * Coin and point labels, one pair per slot; update writes each with a fixed prefix before the
     * value.
     */
    private TextView tv_left_coin,tv_left_point;
    private TextView tv_rightAndone_coin,tv_rightAndone_point;
    private TextView tv_rightAndtwo_coin,tv_rightAndtwo_point;
    private TextView tv_rightAndthr_coin,tv_rightAndthr_point;
    private TextView tv_rightAndfour_coin,tv_rightAndfour_point;
    private TextView tv_rightAndfive_coin,tv_rightAndfive_point;
    private TextView tv_rightAndsix_coin,tv_rightAndsix_point;
    Context context;
    /**
     * Root of the inflated layout; getview returns it, and update hides it as a whole when the
     * list is empty.
     */
    View view;
    /**
     * Built in bindView before update runs, because every displayImage call passes it.
     */
    DisplayImageOptions options;
    TextView tv_go,tv_title;
    /**
     * The list must not be null, because the constructor ends in update, which calls
     * list.isEmpty(). The context is used both to inflate the layout and to start activities.
     */
    public LayoutAdapter(List<BaseStoreModel> list,Context context){
        this.list=list;
        this.context=context;
        bindView();
    }
    /**
     * Must run on the inflated layout before update, which writes into every field set here. Every
     * id must exist in that layout: otherwise findViewById returns null and the later
     * setOnClickListener call on that field fails.
     */
    public void init(View view){
        ivLeft=(ImageView)view.findViewById(R.id.iv_left);
        ivRightAndone=(ImageView)view.findViewById(R.id.iv_rightAndone);
        ivRightAndtwo=(ImageView)view.findViewById(R.id.iv_rightAndtwo);
        ivRightAndthr=(ImageView) view.findViewById(R.id.iv_rightAndthr);
        ivRightAndfour=(ImageView)view.findViewById(R.id.iv_rightAndfour);
        ivRightAndfive=(ImageView)view.findViewById(R.id.iv_rightAndfive);
        ivRightAndsix=(ImageView)view.findViewById(R.id.iv_rightAndsix);
        main_left=(LinearLayout) view.findViewById(R.id.main_left);
        main_RightAndone=(LinearLayout) view.findViewById(R.id.main_rightAndone);
        main_RightAndtwo=(LinearLayout)view.findViewById(R.id.main_rightAndtwo);
        main_RightAndthr=(LinearLayout) view.findViewById(R.id.main_rightAndthr);
        main_RightAndfour=(LinearLayout) view.findViewById(R.id.main_rightAndfour);
        main_RightAndfive=(LinearLayout)view.findViewById(R.id.main_rightAndfive);
        main_RightAndsix=(LinearLayout) view.findViewById(R.id.main_rightAndsix);
        tv_go=(TextView)view.findViewById(R.id.tv_go);
        tv_title=(TextView)view.findViewById(R.id.tv_title);
        tv_left_coin=(TextView) view.findViewById(R.id.tv_left_coin);
        tv_left_point=(TextView)view.findViewById(R.id.tv_left_point);
        tv_rightAndone_coin=(TextView)view.findViewById(R.id.tv_rightAndone_coin);
        tv_rightAndone_point=(TextView)view.findViewById(R.id.tv_rightAndone_point);
        tv_rightAndtwo_coin=(TextView)view.findViewById(R.id.tv_rightAndtwo_coin);
        tv_rightAndtwo_point=(TextView)view.findViewById(R.id.tv_rightAndtwo_point);
        tv_rightAndthr_coin=(TextView)view.findViewById(R.id.tv_rightAndthr_coin);
        tv_rightAndthr_point=(TextView)view.findViewById(R.id.tv_rightAndthr_point);
        tv_rightAndfour_coin=(TextView)view.findViewById(R.id.tv_rightAndfour_coin);
        tv_rightAndfour_point=(TextView)view.findViewById(R.id.tv_rightAndfour_point);
        tv_rightAndfive_coin=(TextView)view.findViewById(R.id.tv_rightAndfive_coin);
        tv_rightAndfive_point=(TextView)view.findViewById(R.id.tv_rightAndfive_point);
        tv_rightAndsix_coin=(TextView)view.findViewById(R.id.tv_rightAndsix_coin);
        tv_rightAndsix_point=(TextView)view.findViewById(R.id.tv_rightAndsix_point);
        // This one listener handles all nine views, and onClick tells them apart by view id.
        main_left.setOnClickListener(this);
        main_RightAndone.setOnClickListener(this);
        main_RightAndtwo.setOnClickListener(this);
        main_RightAndthr.setOnClickListener(this);
        main_RightAndfour.setOnClickListener(this);
        main_RightAndfive.setOnClickListener(this);
        main_RightAndsix.setOnClickListener(this);
        tv_go.setOnClickListener(this);
        // onClick has no case for this id, so a tap on tv_title starts nothing.
        tv_title.setOnClickListener(this);
    }
    public void bindView(){
        // Inflated with no parent, so the root gets no layout params from a container; the host
        // that adds getview's result supplies them.
        view= LayoutInflater.from(context).inflate(R.layout.mainbottm,null,false);
        init(view);
        //默认加载图片
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
        // Fills the block from the list given to the constructor.
        update();
    }
    public void update(){
        // An empty list hides the whole view, slots included. Sizes above seven fill the seven
        // slots with the first seven items.
        view.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        if (!list.isEmpty()){
            // Example: a list of 4 items selects case 4, so main_left and the first three right
            // slots show items 0 to 3 and the last three slots are hidden. A list of 10 selects
            // case 7, and items 7 to 9 are never shown.
            switch (Math.min(list.size(), 7)) {
                case 1:
                    main_left.setVisibility(View.VISIBLE);
                    // Hiding unused slots matters on a refresh: a hidden slot keeps the image and
                    // texts from an earlier update, so a list that shrinks would otherwise leave
                    // old items visible.
                    main_RightAndone.setVisibility(View.GONE);
                    main_RightAndtwo.setVisibility(View.GONE);
                    main_RightAndthr.setVisibility(View.GONE);
                    main_RightAndfour.setVisibility(View.GONE);
                    main_RightAndfive.setVisibility(View.GONE);
                    main_RightAndsix.setVisibility(View.GONE);
                    // The image loads asynchronously into the ImageView, and an empty URI shows
                    // the launcher icon set in options. Each label joins a fixed prefix with the
                    // item's value; an item with coin 30 shows the coin prefix followed by 30.
                    ImageLoader.getInstance().displayImage(list.get(0).getImg_url(), ivLeft, options);
                    tv_left_coin.setText("亲点:"+list.get(0).getCoin());
                    tv_left_point.setText("积分:"+list.get(0).getPoint());
                    break;
                // Items 0 and 1 go to main_left and main_RightAndone; the other five slots are
                // hidden.
                case 2:
                    main_left.setVisibility(View.VISIBLE);
                    main_RightAndone.setVisibility(View.VISIBLE);
                    main_RightAndtwo.setVisibility(View.GONE);
                    main_RightAndthr.setVisibility(View.GONE);
                    main_RightAndfour.setVisibility(View.GONE);
                    main_RightAndfive.setVisibility(View.GONE);
                    main_RightAndsix.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(list.get(0).getImg_url(), ivLeft, options);
                    ImageLoader.getInstance().displayImage(list.get(1).getImg_url(), ivRightAndone, options);
                    tv_left_coin.setText("亲点:"+list.get(0).getCoin());
                    tv_left_point.setText("积分:"+list.get(0).getPoint());
                    tv_rightAndone_coin.setText("亲点:"+list.get(1).getCoin());
                    tv_rightAndone_point.setText("积分:"+list.get(1).getPoint());
                    break;
                // Items 0 to 2 fill the left slot and the first two right slots.
                case 3:
                    main_left.setVisibility(View.VISIBLE);
                    main_RightAndone.setVisibility(View.VISIBLE);
                    main_RightAndtwo.setVisibility(View.VISIBLE);
                    main_RightAndthr.setVisibility(View.GONE);
                    main_RightAndfour.setVisibility(View.GONE);
                    main_RightAndfive.setVisibility(View.GONE);
                    main_RightAndsix.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(list.get(0).getImg_url(), ivLeft, options);
                    ImageLoader.getInstance().displayImage(list.get(1).getImg_url(), ivRightAndone, options);
                    ImageLoader.getInstance().displayImage(list.get(2).getImg_url(), ivRightAndtwo, options);
                    tv_left_coin.setText("亲点:"+list.get(0).getCoin());
                    tv_left_point.setText("积分:"+list.get(0).getPoint());
                    tv_rightAndone_coin.setText("亲点:"+list.get(1).getCoin());
                    tv_rightAndone_point.setText("积分:"+list.get(1).getPoint());
                    tv_rightAndtwo_coin.setText("亲点:"+list.get(2).getCoin());
                    tv_rightAndtwo_point.setText("积分:"+list.get(2).getPoint());
                    break;
                // Four items leave only the fourth, fifth and sixth right slots hidden.
                case 4:
                    main_left.setVisibility(View.VISIBLE);
                    main_RightAndone.setVisibility(View.VISIBLE);
                    main_RightAndtwo.setVisibility(View.VISIBLE);
                    main_RightAndthr.setVisibility(View.VISIBLE);
                    main_RightAndfour.setVisibility(View.GONE);
                    main_RightAndfive.setVisibility(View.GONE);
                    main_RightAndsix.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(list.get(0).getImg_url(), ivLeft, options);
                    ImageLoader.getInstance().displayImage(list.get(1).getImg_url(), ivRightAndone, options);
                    ImageLoader.getInstance().displayImage(list.get(2).getImg_url(), ivRightAndtwo, options);
                    ImageLoader.getInstance().displayImage(list.get(3).getImg_url(), ivRightAndthr, options);
                    tv_left_coin.setText("亲点:"+list.get(0).getCoin());
                    tv_left_point.setText("积分:"+list.get(0).getPoint());
                    tv_rightAndone_coin.setText("亲点:"+list.get(1).getCoin());
                    tv_rightAndone_point.setText("积分:"+list.get(1).getPoint());
                    tv_rightAndtwo_coin.setText("亲点:"+list.get(2).getCoin());
                    tv_rightAndtwo_point.setText("积分:"+list.get(2).getPoint());
                    tv_rightAndthr_coin.setText("亲点:"+list.get(3).getCoin());
                    tv_rightAndthr_point.setText("积分:"+list.get(3).getPoint());
                    break;
                // Five items: only main_RightAndfive and main_RightAndsix stay hidden, and item 4
                // goes to main_RightAndfour.
                case 5:
                    main_left.setVisibility(View.VISIBLE);
                    main_RightAndone.setVisibility(View.VISIBLE);
                    main_RightAndtwo.setVisibility(View.VISIBLE);
                    main_RightAndthr.setVisibility(View.VISIBLE);
                    main_RightAndfour.setVisibility(View.VISIBLE);
                    main_RightAndfive.setVisibility(View.GONE);
                    main_RightAndsix.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(list.get(0).getImg_url(), ivLeft, options);
                    ImageLoader.getInstance().displayImage(list.get(1).getImg_url(), ivRightAndone, options);
                    ImageLoader.getInstance().displayImage(list.get(2).getImg_url(), ivRightAndtwo, options);
                    ImageLoader.getInstance().displayImage(list.get(3).getImg_url(), ivRightAndthr, options);
                    ImageLoader.getInstance().displayImage(list.get(4).getImg_url(), ivRightAndfour, options);
                    tv_left_coin.setText("亲点:"+list.get(0).getCoin());
                    tv_left_point.setText("积分:"+list.get(0).getPoint());
                    tv_rightAndone_coin.setText("亲点:"+list.get(1).getCoin());
                    tv_rightAndone_point.setText("积分:"+list.get(1).getPoint());
                    tv_rightAndtwo_coin.setText("亲点:"+list.get(2).getCoin());
                    tv_rightAndtwo_point.setText("积分:"+list.get(2).getPoint());
                    tv_rightAndthr_coin.setText("亲点:"+list.get(3).getCoin());
                    tv_rightAndthr_point.setText("积分:"+list.get(3).getPoint());
                    tv_rightAndfour_coin.setText("亲点:"+list.get(4).getCoin());
                    tv_rightAndfour_point.setText("积分:"+list.get(4).getPoint());
                    break;
                // Six items: only main_RightAndsix is hidden, and item 5 goes to
                // main_RightAndfive.
                case 6:
                    main_left.setVisibility(View.VISIBLE);
                    main_RightAndone.setVisibility(View.VISIBLE);
                    main_RightAndtwo.setVisibility(View.VISIBLE);
                    main_RightAndthr.setVisibility(View.VISIBLE);
                    main_RightAndfour.setVisibility(View.VISIBLE);
                    main_RightAndfive.setVisibility(View.VISIBLE);
                    main_RightAndsix.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(list.get(0).getImg_url(), ivLeft, options);
                    ImageLoader.getInstance().displayImage(list.get(1).getImg_url(), ivRightAndone, options);
                    ImageLoader.getInstance().displayImage(list.get(2).getImg_url(), ivRightAndtwo, options);
                    ImageLoader.getInstance().displayImage(list.get(3).getImg_url(), ivRightAndthr, options);
                    ImageLoader.getInstance().displayImage(list.get(4).getImg_url(), ivRightAndfour, options);
                    ImageLoader.getInstance().displayImage(list.get(5).getImg_url(), ivRightAndfive, options);
                    tv_left_coin.setText("亲点:"+list.get(0).getCoin());
                    tv_left_point.setText("积分:"+list.get(0).getPoint());
                    tv_rightAndone_coin.setText("亲点:"+list.get(1).getCoin());
                    tv_rightAndone_point.setText("积分:"+list.get(1).getPoint());
                    tv_rightAndtwo_coin.setText("亲点:"+list.get(2).getCoin());
                    tv_rightAndtwo_point.setText("积分:"+list.get(2).getPoint());
                    tv_rightAndthr_coin.setText("亲点:"+list.get(3).getCoin());
                    tv_rightAndthr_point.setText("积分:"+list.get(3).getPoint());
                    tv_rightAndfour_coin.setText("亲点:"+list.get(4).getCoin());
                    tv_rightAndfour_point.setText("积分:"+list.get(4).getPoint());
                    tv_rightAndfive_coin.setText("亲点:"+list.get(5).getCoin());
                    tv_rightAndfive_point.setText("积分:"+list.get(5).getPoint());
                    break;
                // Seven items or more make every slot visible; this is the most the layout can show.
                case 7:
                    main_left.setVisibility(View.VISIBLE);
                    main_RightAndone.setVisibility(View.VISIBLE);
                    main_RightAndtwo.setVisibility(View.VISIBLE);
                    main_RightAndthr.setVisibility(View.VISIBLE);
                    main_RightAndfour.setVisibility(View.VISIBLE);
                    main_RightAndfive.setVisibility(View.VISIBLE);
                   main_RightAndsix.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(list.get(0).getImg_url(), ivLeft, options);
                    ImageLoader.getInstance().displayImage(list.get(1).getImg_url(), ivRightAndone, options);
                    ImageLoader.getInstance().displayImage(list.get(2).getImg_url(), ivRightAndtwo, options);
                    ImageLoader.getInstance().displayImage(list.get(3).getImg_url(), ivRightAndthr, options);
                    ImageLoader.getInstance().displayImage(list.get(4).getImg_url(), ivRightAndfour, options);
                    ImageLoader.getInstance().displayImage(list.get(5).getImg_url(), ivRightAndfive, options);
                    // Item 6 lands in main_RightAndsix; it is the last item read, so later items
                    // are never used.
                    ImageLoader.getInstance().displayImage(list.get(6).getImg_url(), ivRightAndsix, options);
                    tv_left_coin.setText("亲点:"+list.get(0).getCoin());
                    tv_left_point.setText("积分:"+list.get(0).getPoint());
                    tv_rightAndone_coin.setText("亲点:"+list.get(1).getCoin());
                    tv_rightAndone_point.setText("积分:"+list.get(1).getPoint());
                    tv_rightAndtwo_coin.setText("亲点:"+list.get(2).getCoin());
                    tv_rightAndtwo_point.setText("积分:"+list.get(2).getPoint());
                    tv_rightAndthr_coin.setText("亲点:"+list.get(3).getCoin());
                    tv_rightAndthr_point.setText("积分:"+list.get(3).getPoint());
                    tv_rightAndfour_coin.setText("亲点:"+list.get(4).getCoin());
                    tv_rightAndfour_point.setText("积分:"+list.get(4).getPoint());
                    tv_rightAndfive_coin.setText("亲点:"+list.get(5).getCoin());
                    tv_rightAndfive_point.setText("积分:"+list.get(5).getPoint());
                    tv_rightAndsix_coin.setText("亲点:"+list.get(6).getCoin());
                    tv_rightAndsix_point.setText("积分:"+list.get(6).getPoint());
                    break;
            }
    }
    }
    /**
     * Returns the same root on every call, already filled by the constructor.
     */
    public View getview(){
        return view;
    }
    /**
     * Only reruns update; call it after setList, or after changing the list it holds, so that the
     * slots match the list.
     */
    public void notifyDataSetChanged(){
        update();
    }
    /**
     * Swaps the list without redrawing. onClick reads the new list at once, so until
     * notifyDataSetChanged runs, a tap opens the item at that index in the new list while the slot
     * still shows the old one.
     */
    public void setList(List<BaseStoreModel> list){
        this.list=list;
    }
    @Override
    public void onClick(View v) {
            Intent intent;
        // With a null or empty list no tap starts anything, tv_go included.
        if (list!=null&&list.size()>0){
            switch (v.getId()) {
                // main_left reads item 0 and each right slot n reads item n, matching the order in
                // which update fills them; the goods id goes to the detail activity under the "id"
                // extra.
                case R.id.main_left:
                    intent = new Intent(context, StoreDetilActivity.class);
                    intent.putExtra("id",list.get(0).getGoods_id());
                    context.startActivity(intent);
                    break;
                case R.id.main_rightAndone:
                    intent = new Intent(context, StoreDetilActivity.class);
                    intent.putExtra("id",list.get(1).getGoods_id());
                    context.startActivity(intent);
                    break;
                case R.id.main_rightAndtwo:
                    intent = new Intent(context, StoreDetilActivity.class);
                    intent.putExtra("id",list.get(2).getGoods_id());
                    context.startActivity(intent);
                    break;
                case R.id.main_rightAndthr:
                    intent = new Intent(context, StoreDetilActivity.class);
                    intent.putExtra("id",list.get(3).getGoods_id());
                    context.startActivity(intent);
                    break;
                case R.id.main_rightAndfour:
                    intent = new Intent(context, StoreDetilActivity.class);
                    intent.putExtra("id",list.get(4).getGoods_id());
                    context.startActivity(intent);
                    break;
                case R.id.main_rightAndfive:
                    intent = new Intent(context, StoreDetilActivity.class);
                    intent.putExtra("id",list.get(5).getGoods_id());
                    context.startActivity(intent);
                    break;
                // If the list has not changed since update, item 6 exists whenever this slot is
                // visible, because update shows it only for seven or more items.
                case R.id.main_rightAndsix:
                    intent = new Intent(context, StoreDetilActivity.class);
                    intent.putExtra("id",list.get(6).getGoods_id());
                    context.startActivity(intent);
                    break;
                // Opens the main store screen with no extras.
                case R.id.tv_go:
                    context.startActivity(new Intent(context,MainStoreActivity.class));
                    break;
            }
        }
    }
}
