/*
 * Process-wide singleton stack of open activities: BaseAppCompatActivity pushes each one in
 * onCreate and removes it on finish or destroy, and getForwardActivity returns the newest one
 * still open. All access is synchronized on the single instance.
 */
package com.example.administrator.qindianshequ.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开着的界面栈：界面创建时入栈，结束时出栈
 */
public class BaseAppManager {

    private static BaseAppManager instance;
    private final Stack<Activity> mActivities = new Stack<>();

    private BaseAppManager() {
    }

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // Removes by equality from anywhere in the stack, not only the top; removing an absent
        // activity does nothing.
        mActivities.remove(activity);
    }

    /**
     * 栈顶(最前面)的界面，栈空时为 null
     */
    public synchronized Activity getForwardActivity() {
        // peek returns the most recently added activity, which is the front screen only if
        // activities leave the stack as they close.
        return mActivities.isEmpty() ? null : mActivities.peek();
    }
}
