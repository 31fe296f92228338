/*
 * Application subclass that runs once at process start: it stores itself in a static field,
 * records the screen width, and initialises the image loader, push and instant-messaging
 * libraries. The static userId stays null until an activity fills it from the cache.
 */
package com.example.administrator.qindianshequ;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：初始化图片加载、推送和即时通讯，记下屏幕宽度；当前登录用户的id由界面基类从缓存取出放在 userId
 */
public class appManager extends Application {

    public static appManager appManager;
    /**
     * 当前登录用户的id，商城请求都带上它
     */
    public static String userId;
    /**
     * 屏幕宽度(px)
     */
    public static int screenWidth;
    /**
     * 为 false 时充值金额表(MoneyGridAdapter)的第一档置灰不能选
     */
    public boolean isFrist;

    @Override
    public void onCreate() {
        super.onCreate();
        appManager = this;
        // This is read only once, so it keeps the width from process start even if the screen
        // later rotates.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        JPushInterface.init(this);
        RongIM.init(this);
    }
}
