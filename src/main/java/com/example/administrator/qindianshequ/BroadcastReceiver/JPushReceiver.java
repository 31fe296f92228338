/*
 * Handles JPush broadcasts. A received notification is ignored. When the user opens one, the push
 * extras are forwarded to messageActivity with selectIndex set to 2.
 */
package com.example.administrator.qindianshequ.BroadcastReceiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.qindianshequ.ui.activity.messageActivity;

/**
 * 极光推送消息接收器
 */

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //接收到通知事件
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //用户点击打开了通知
            openReceivingNotification(context, bundle);
        }
    }


    /**
     * 消息接收
     *
     * @param context Context
     * @param bundle  bundle
     */
    private void openReceivingNotification(Context context, Bundle bundle) {
        // The push's own extras bundle is reused, so selectIndex overwrites any key of the same
        // name that arrived with the push.
        bundle.putInt("selectIndex", 2);
        Intent mIntent = new Intent(context, messageActivity.class);
        mIntent.putExtras(bundle);
        // NEW_TASK is required because a receiver's Context is not an Activity, and startActivity
        // from such a context needs this flag.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

}
