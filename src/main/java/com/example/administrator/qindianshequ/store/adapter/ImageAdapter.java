/*
 * Feeds a grid of picked review images. Each entry is a path loaded with Glide, and an empty or
 * null entry becomes a camera-icon slot for adding a picture. Views are plain ImageViews built in
 * code and reused through convertView, so every bind resets what the previous entry left behind.
 */
package com.example.administrator.qindianshequ.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 评价里选的图片；空地址的一格是“添加图片”
 */
public class ImageAdapter extends BaseAdapter {

    private List<String> imageUrls;
    private Context context;

    public ImageAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // Cells are 70 dp square with 1/14 of that as padding. At density 2 that is 140 px
            // with 10 px padding.
            int size = (int) (70 * context.getResources().getDisplayMetrics().density);
            int pad = size / 14;
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setPadding(pad, pad, pad, pad);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String path = imageUrls.get(position);
        if (TextUtils.isEmpty(path)) {
            // Cancels any load still bound to a reused view, so a late image cannot land on the
            // add slot. Scale type is set in both branches for the same reason.
            Glide.clear(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(android.R.drawable.ic_menu_camera);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(path).centerCrop().into(imageView);
        }
        return imageView;
    }
}
