/*
 * Reuses WebActivity unchanged except for a fixed title. The title is set after the superclass
 * reads the extras, so it overrides any "title" extra.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.os.Bundle;

/**
 * 健康文章：Changdiseases 只传 "url"，页面同 WebActivity。
 */
public class healthWeb extends WebActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        title = "健康资讯";
    }
}
