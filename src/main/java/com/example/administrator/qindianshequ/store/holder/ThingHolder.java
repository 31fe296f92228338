/*
 * Binds one store item to a RecyclerView row, showing its image, name, price and points, and opens
 * a detail screen when the row is tapped. The constructor finds the row's views, sizes the image
 * from a third of the screen width and registers the holder as the row's click listener. setData
 * fills the views and records the id that onClick later sends as the "id" extra to
 * StoreDetilActivity.
 */
package com.example.administrator.qindianshequ.store.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.appManager;
import com.example.administrator.qindianshequ.store.activity.StoreDetilActivity;
import com.example.administrator.qindianshequ.store.model.BaseStoreModel;
import com.example.administrator.qindianshequ.store.utils.LiveUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ThingHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private ImageView imageView;
    private TextView title,monenyQd,monenyJf;
    private Context context;
    private DisplayImageOptions options;
    private int id;

    public ThingHolder(View itemView,Context context) {
        super(itemView);
        this.context=context;
        itemView.setOnClickListener(this);
       // Images are cached on disc but not in memory, and an empty URI shows the launcher icon.
       options=new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
        title=(TextView)itemView.findViewById(R.id.tv_title);
        monenyQd=(TextView)itemView.findViewById(R.id.tv_monenyQd);
        monenyJf=(TextView)itemView.findViewById(R.id.tv_monenyJf);
        imageView = (ImageView) itemView.findViewById(R.id.iv_holder);
        //图片高度
        int heigth = (int) (appManager.screenWidth / 3 - LiveUtil.dipToPx(context, 20) * 0.96);
        // Both sizes use integer division of the screen width by 3. For example, with a width of
        // 1080 and dipToPx returning 60, this width is 360 - 60 = 300, while the height above is
        // (int)(360 - 57.6) = 302 because 0.96 scales only the dp term.
        int width=appManager.screenWidth / 3 - LiveUtil.dipToPx(context, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,heigth);
        imageView.setLayoutParams(params);
    }
    public  void  setData(BaseStoreModel data)
    {
        if(data!=null)
        {

            // A nonzero goods_id takes priority. With goods_id 0 and id 17, the detail screen
            // receives 17. A null data leaves the previous id in place.
            if(data.getGoods_id()!=0)
            {
                id=data.getGoods_id();
            }
            else
                id=data.getId();
            ImageLoader.getInstance().displayImage(data.getImg_url(), imageView, options);
            monenyQd.setText("价格："+data.getCoin());
            monenyJf.setText("积分："+data.getPoint());
            title.setText(data.getName());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(context, StoreDetilActivity.class);
        Bundle b=new Bundle();
        b.putInt("id",id);
        intent.putExtras(b);
        context.startActivity(intent);
    }
}
