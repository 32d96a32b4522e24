/*
 * Keeps the application context in a static field once onCreate runs, plus a static list of
 * registered activities that finishActivity closes together and isClsRunning searches by class
 * name. It also offers stateless helpers for the installed versionCode, a connectivity check and a
 * cent-to-yuan string conversion.
 */
package com.calsalin.gaosuzongheng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局 Context，并记录签约流程中打开的页面，流程结束时一起关闭。
 */
public class BaseAppcation extends Application {

    /**
     * Set only in onCreate, so getmContext returns null to any caller that runs before it.
     */
    private static Context mContext;
    /**
     * Shared by all the static methods below. add does not check for duplicates, and entries leave
     * only when finishActivity clears the whole list.
     */
    private static final List<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getmContext() {
        return mContext;
    }

    // 本地版本号（versionCode），与服务器版本比较是否需要升级
    public static int getLocalVersion(Context context) {
        try {
            // Flag 0 asks for no extra package data, since only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields 0 instead of throwing.
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null info, which counts as offline, and so does a network that
        // is present but not connected.
        return info != null && info.isConnected();
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    // 关闭所有记录的页面
    public static void finishActivity() {
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop rather than during it, because removing inside the for-each would
        // break its iterator.
        activities.clear();
    }

    // 类名为 className 的页面是否仍在记录中且未关闭
    public static boolean isClsRunning(String className) {
        for (Activity activity : activities) {
            // Compares the fully qualified name from getName, so a simple name like "MainActivity"
            // never matches.
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    // 分转元
    public static String changeF2Y(String amount) {
        // For example "1234" gives "12.34", "5" gives "0.05" and "-150" gives "-1.50". A
        // non-numeric string throws NumberFormatException.
        return new BigDecimal(amount).movePointLeft(2).toString();
    }
}
