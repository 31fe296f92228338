/*
 * Feeds a list-style view from a List of CommentModel, one row per entry. Each getView call
 * inflates the detilitem layout and writes the commenter's user name and text from getEstimate().
 * When the entry has images, it sizes the ll_img strip to 80dp tall and adds one 80x80dp ImageView
 * per image. Each image URL is loaded through the shared ImageLoader singleton with the options
 * built in the constructor. The list is held by reference, so the count and items follow whatever
 * the caller's list holds at the time of each call.
 */
package com.example.administrator.qindianshequ.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.model.CommentModel;
import com.example.administrator.qindianshequ.store.utils.LiveUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PingjiaAdapter extends BaseAdapter {
    private Context context;
    private List<CommentModel> list;
    DisplayImageOptions options;
    public PingjiaAdapter(Context context,List<CommentModel> list){
        this.context=context;
        this.list=list;
        // Disk caching is on, memory caching is off, and the launcher icon stands in when an image
        // URL is empty; built once and reused for every image in every row.
        options = new DisplayImageOptions.Builder() .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular comment.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and replaces the view passed in, so ll_img always
        // starts with no children and images from an earlier row never pile up.
        view= LayoutInflater.from(context).inflate(R.layout.detilitem,null,false);
        if (view!=null){
            TextView name=view.findViewById(R.id.tv_name),
                    content=view.findViewById(R.id.tv_content);
            LinearLayout ll_img=view.findViewById(R.id.ll_img);

            name.setText(list.get(i).getEstimate().getUserName());
            content.setText(list.get(i).getEstimate().getContent());
            // Rows with a null or empty image list keep ll_img at its layout-defined size and get
            // no images.
            if (list.get(i).getEstimateImgList()!=null&&list.get(i).getEstimateImgList().size()>0){
                ll_img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LiveUtil.dipToPx(context,80)));
                for (int j = 0; j <list.get(i).getEstimateImgList().size() ; j++) {
                    ImageView imageView=new ImageView(context);
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LiveUtil.dipToPx(context,80),LiveUtil.dipToPx(context,80));
                    // Each image adds a 10dp start margin, so three images need 3 × (80 + 10) =
                    // 270dp of width.
                    params.setMarginStart(LiveUtil.dipToPx(context,10));
                    imageView.setLayoutParams(params);
                    ImageLoader.getInstance().displayImage(list.get(i).getEstimateImgList().get(j).getImg_url(),imageView,options);
                    ll_img.addView(imageView);
                }
            }
        }
        return view;
    }
}
