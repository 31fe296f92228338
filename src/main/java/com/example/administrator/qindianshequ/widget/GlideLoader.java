/*
 * Lets the image selector show pictures through Glide, loading each path and center-cropping it to
 * fill the target view.
 */
package com.example.administrator.qindianshequ.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageLoader;

/**
 * 选图界面用Glide显示图片
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
