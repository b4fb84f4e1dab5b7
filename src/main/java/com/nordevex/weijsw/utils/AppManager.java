/*
 * Keeps a shared stack of live activities so the app can close them all, exit or restart from any
 * screen. Activities are pushed by addActivity and popped by removeActivity, logged as their
 * onCreate and onDestroy. The stack is static, so every caller shares it, and the lazily built
 * singleton holds no state of its own. exitApp finishes every tracked activity before it ends the
 * process. restartApp first schedules GateActivity through AlarmManager and then exits.
 */
package com.nordevex.weijsw.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nordevex.weijsw.ui.GateActivity;

import java.util.Stack;

/**
 * @description:应用程序Activity管理类：用于Activity管理和应用程序退出
 *    在每一个Activity中执行打开和关闭时，想栈中添加和移出Activity对象，通过遍历堆中添加的Activity实现应用的退出
 */
public class AppManager {
    public static final String TAG = "AppManager";

    /**
     * Static and shared by all callers; entries stay here until removeActivity or one of the
     * finish methods takes them out.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例-懒汉模式 双重校验实现
     */
    public static AppManager getAppManager() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed it from each building one.
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取活动堆栈
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        Log.e(TAG, activity.getClass().getSimpleName() + "-->onCreate()");
        activityStack.add(activity);
    }

    /**
     * 移除Activity到堆栈
     */
    public void removeActivity(Activity activity) {
        Log.e(TAG, activity.getClass().getSimpleName() + "-->onDestroy()");
        // Removes only the first matching entry, and does nothing if the activity is not in the
        // stack.
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        Log.e(TAG, "finishAllActivity()");
        //结束所有的Activity
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Cleared right after finish() is called, so the stack is already empty when each
        // activity's later removeActivity runs, and those calls find nothing to remove.
        activityStack.clear();
    }

    /**
     * 结束Activity
     */
    public void finishOtherActivity(Activity CurrentActivity) {
        // Taken out first so the loop never finishes it; after the clear below the stack holds no
        // entry at all, not even for this activity.
        activityStack.remove(CurrentActivity);
        Log.e(TAG, "finishOtherActivity()");
        //结束所有的Activity
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 应用程序退出
     */
    public void exitApp(Context context) {
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // System.exit(0) on the next line ends the process, so nothing after it in this try
            // block runs.
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用程序重启
     */
    public void restartApp(Context context) {
        try {
            Intent intent = new Intent(context, GateActivity.class);
            PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC with trigger time 0 is already in the past, so the alarm fires at once;
            // AlarmManager holds it outside this process, which lets GateActivity start after
            // exitApp below kills the app.
            mgr.set(AlarmManager.RTC, 0L, restartIntent);
            exitApp(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
