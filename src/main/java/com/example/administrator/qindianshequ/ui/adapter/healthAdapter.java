/*
 * Feeds a fixed list of ten entries, each pairing a string resource with an image resource taken
 * from two parallel arrays by position. getView inflates a row only when no recycled view is
 * passed in, keeps a holder in the view's tag, and on reuse reads that holder back instead of
 * looking up the child views again.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.zhy.autolayout.utils.AutoUtils;

public class healthAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * getCount uses the length of this array, so imgList needs at least as many entries or getView
     * fails on the higher positions.
     */
    private int TxtList[] ={
            R.string.health_1,
            R.string.health_2,
            R.string.health_3,
            R.string.health_4,
            R.string.health_5,
            R.string.health_6,
            R.string.health_7,
            R.string.health_8,
            R.string.health_9,
            R.string.health_10
    };
    private int imgList[] = {
            R.mipmap.png_health_1,  R.mipmap.png_health_2, R.mipmap.png_health_3,
            R.mipmap.png_health_4,  R.mipmap.png_health_5,  R.mipmap.png_health_6,
            R.mipmap.png_health_7,  R.mipmap.png_health_8,  R.mipmap.png_health_9,
            R.mipmap.png_health_10
    };
    public healthAdapter(Context context){
        mContext = context;
    }
    public Object getItem(int i){
        return null;
    }
    public long getItemId(int i){
        return 0;
    }
    public int getCount(){
        return TxtList.length;
    }
    public int getItemViewType(int pos){
        return 0;
    }
    public View getView(int pos, View v, ViewGroup parent){
        healthHolder pholder = null;
        if(v==null) {
            // Inflated with a null parent, so the inflater does not apply layout parameters from
            // the root of the row layout.
            v = LayoutInflater.from(mContext).inflate(R.layout.health_item, null);
            pholder = new healthHolder(v);
            v.setTag(pholder);
        }else{
            pholder = (healthHolder) v.getTag();
        }
        pholder.txt.setText(TxtList[pos]);
        pholder.img.setImageResource(imgList[pos]);
        return v;
    }

    class healthHolder{
        TextView txt;
        ImageView img;
        public healthHolder(View v){
            // Scaling runs once per inflated row, before the child lookups, so a reused row is not
            // scaled a second time.
            AutoUtils.autoSize(v);
            img = (ImageView)v.findViewById(R.id.health_item_img);
           txt = (TextView)v.findViewById(R.id.health_item_txt) ;
        }
    }
}
