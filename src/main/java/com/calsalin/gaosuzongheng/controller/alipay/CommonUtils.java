/*
 * Collects static helpers used across the app: number, money, date and duration formatting,
 * opening screens, web views or the browser from banner and shortcut taps, text sizing, package
 * lookups and simple string tests. handleAction dispatches on an action type and reuses
 * openWebPage for rich-text entries. The only mutable shared state is lastClickTime, which
 * preventRapidClick reads and advances. The date and time helpers work in the device's default
 * time zone through Calendar, SimpleDateFormat and Time.
 */
package com.calsalin.gaosuzongheng.controller.alipay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.activity.BusinessActivity;
import com.calsalin.gaosuzongheng.ui.activity.CheckIllegalActivity;
import com.calsalin.gaosuzongheng.ui.activity.JackpotActivity;
import com.calsalin.gaosuzongheng.ui.webview.CalsalinWebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用的接口工具方法
 */
public final class CommonUtils {
    /**
     * 利用UUID生成唯一的字符串
     *
     * @return
     */
    public static String generateUuid() {
        // A random UUID's text has 36 characters including four hyphens, so removing them leaves a
        // 32-character hex string.
        return UUID.randomUUID().toString().trim().replaceAll("-", "");
    }

    /**
     * 将数量转换为以万为单位的字符串（小于一万原样返回，否则保留一位小数并舍去其余位数），小于等于0时返回空串
     *
     * @param num
     * @return
     */
    public static String formatWanCount(int num) {
        // Zero and negative counts give an empty string rather than "0".
        if (num <= 0)
            return "";
        if (num < 10000) {
            return String.valueOf(num);
        } else {
            // The quotient is truncated, not rounded, to one decimal: 12345 gives 1.2345 and then
            // "1.2", 19999 gives "1.9", and 10000 gives "1.0" because the double keeps its
            // trailing .0 when printed.
            return String.valueOf(new BigDecimal((double) num / 10000).setScale(1, BigDecimal.ROUND_DOWN).doubleValue());
        }
    }

    /**
     * 将时间戳格式化为指定的格式 如果不设置pattern，则默认为yyyy-MM-dd
     *
     * @param timestamp 时间戳
     * @param pattern   时间的格式
     * @return
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        String format = "yyyy-MM-dd";
        // pattern must not be null, since isEmpty is called on it; only an empty pattern falls
        // back to yyyy-MM-dd.
        if (!pattern.isEmpty()) {
            format = pattern;
        }
        // The instant is formatted in the default time zone, so a timestamp of 0 gives 1970-01-01
        // only in zones at or ahead of UTC and 1969-12-31 in zones behind it.
        return new SimpleDateFormat(format).format(new Date(timestamp));
    }

    /**
     * 将以分为单位的金额字符串转换为以元为单位
     */
    public static String centsToYuan(Context context, String cents) {
        // Only an optional leading minus followed by ASCII digits is accepted; an empty string, a
        // plus sign or a decimal point shows the toast and returns an empty string, and a null
        // cents throws NullPointerException.
        if (!cents.matches("\\-?[0-9]+")) {
            Toast.makeText(context, "金额格式有误", Toast.LENGTH_LONG).show();
            return "";
        }
        // Dividing by 100 always gives an exact result, so no rounding mode is needed: "12345"
        // gives "123.45", "150" gives "1.5", "-5" gives "-0.05" and "100" gives "1". Digit strings
        // beyond the long range throw NumberFormatException from Long.valueOf.
        return BigDecimal.valueOf(Long.valueOf(cents)).divide(new BigDecimal(100)).toString();
    }

    /**
     * 处理banner/快捷入口 消息的点击事件
     * type 1、超文本  2、网页地址    4、相关APP
     *
     * @param context
     * @param type
     * @param title
     * @param url
     */
    public static void handleAction(Context context, int type, String title, String url) {

        // The stored phone number is read on every call, whatever the type, but only the type 2
        // special case below uses it.
        String phoneNum = new PreferenceHelper(BaseAppcation.getmContext(), "calsalin").get("phoneNum","").toString().trim();


        switch (type) {
            case 1:// 1、超文本
                openWebPage(context, title, url);
                break;
            case 2:// 启动默认浏览器
                // For this one title the last 11 characters of url are cut off and the stored
                // phone number is appended, so a 30-character url keeps its first 19 characters. A
                // url shorter than 11 characters makes substring throw
                // StringIndexOutOfBoundsException.
                if(title.trim().equals("加油9折起")) {
                    url = url.substring(0, url.length() - 11);
                    Uri uri = Uri.parse(url + phoneNum);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }else {
                    // Any other title opens url unchanged in whichever app handles ACTION_VIEW for
                    // it; if no app can, startActivity throws ActivityNotFoundException.
                    Uri uri = Uri.parse(url);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            case 4://启动app内页面
                // For type 4, url carries a fixed screen label rather than an address; an empty or
                // null url, labels other than these three, and types other than 1, 2 and 4 do
                // nothing.
                if (!TextUtils.isEmpty(url) && url.trim().equals("查违章")) {
                    context.startActivity(new Intent(context, CheckIllegalActivity.class));
                } else if (!TextUtils.isEmpty(url) && url.trim().equals("瓜分奖池")) {
                    context.startActivity(new Intent(context, JackpotActivity.class));
                } else if(!TextUtils.isEmpty(url) && url.trim().equals("法律咨询")) {
                    context.startActivity(new Intent(context, BusinessActivity.class));
                }
                break;
            default:
                break;
        }

    }

    /**
     * 字体大小适配全面屏
     */
    public static void adjustTextSize(Context context, TextView textView) {

        int normalSize = 12;    //单位dp，即设计图字体大小

        // A null textView is ignored.
        if (textView != null) {
            float scale = context.getResources().getDisplayMetrics().density;    //系数：设计稿中1dp对应的px
            // Adding 0.5 before the int cast rounds to the nearest pixel, so at density 2.625 the
            // 31.5 px becomes 32. Because the size is set in px, not sp, the user's font scale
            // setting does not change it.
            int resized = (int) (normalSize * scale + 0.5f);    //适配后像素值；单位px
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resized);
        }
    }
    /**
     * 打开子界面
     *
     * @param context
     * @param title 标题
     * @param url 页面对应地址
     */
    public static void openWebPage(Context context, String title, String url) {
        // The web view screen gets its address and heading through the "url" and "title" extras,
        // so it must read these exact keys.
        Intent webViewIntent = new Intent(context, CalsalinWebViewActivity.class);
        webViewIntent.putExtra("url", url);
        webViewIntent.putExtra("title", title);
        context.startActivity(webViewIntent);
    }

    /**
     * Package name that isAlipayInstalled looks up on the device.
     */
    private static String alipayPackageName = "com.eg.android.AlipayGphone";

    /**
     * 判断手机是否安装了支付宝
     */
    public static boolean isAlipayInstalled(Context context) {
        boolean ok = false;
        if (alipayPackageName != null && !"".equals(alipayPackageName)) {
            try {
                // getApplicationInfo throws NameNotFoundException when the package is absent,
                // which leaves ok false; any returned info counts as installed.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(alipayPackageName, 0);
                if (appInfo != null) {
                    ok = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                ok = false;
            }
        }
        return ok;
    }

    /**
     * 判断字符串是否是网络地址
     */
    public static boolean isHttpUrl(String url) {
        String http = "http://";
        String https = "https://";
        return url.startsWith(http) || url.startsWith(https);
    }

    /**
     * 判断两个时间戳是否属于同一天
     *
     * @param a 第一个时间戳
     * @param b 第二个时间戳
     * @return 两个时间戳是否属于同一天
     */
    public static boolean isSameDay(String a, String b) {
        boolean isSameDay = false;
        // a and b must be decimal millisecond timestamps; a non-numeric string throws inside the
        // try, is caught, and leaves the result false.
        try {
            Calendar toDay = Calendar.getInstance();
            Calendar check = Calendar.getInstance();
            SimpleDateFormat time1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat time2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            Long toDayTimeTemp = new Long(a);
            Long checkTimeTemp = new Long(b);
            // Formatting to whole seconds and parsing back drops the milliseconds; both steps use
            // the default time zone, which is what decides where a day begins.
            String toDayTemp = time1.format(toDayTimeTemp);
            String checkTemp = time2.format(checkTimeTemp);
            Log.d("devuser", "---" + toDayTemp + "   ----" + checkTemp);
            Date toDayDate = time1.parse(toDayTemp);
            Date checkDate = time2.parse(checkTemp);
            toDay.setTime(toDayDate);
            check.setTime(checkDate);


            if (toDay != null && check != null) {
                // Era, year and day of year together identify one calendar day, so 23:59 and 00:01
                // of the next day give false even though they are two minutes apart.
                isSameDay = toDay.get(Calendar.ERA) == check
                        .get(Calendar.ERA)
                        && toDay.get(Calendar.YEAR) == check
                        .get(Calendar.YEAR)
                        && toDay.get(Calendar.DAY_OF_YEAR) == check
                        .get(Calendar.DAY_OF_YEAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSameDay;
    }


    /**
     * 将秒数格式化成分和秒的表现，比如"00:08"
     * 不足一分钟时显示"00:秒"，满一小时时显示"时:分:秒"，每段不足两位左边用0补齐
     * 例如：100秒，则返回"01:40"
     * @param secondTime 秒数
     * @return 格式化后的字符串
     */
    public static String formatDuration(int secondTime) {
        // Examples: 45 gives "00:45", 100 gives "01:40" and 3725 gives "01:02:05"; hours do not
        // wrap at 24, so 90000 gives "25:00:00".
        if(secondTime<60){ //小于一分钟
            return String.format("00:%02d",secondTime%60);
        }else if(secondTime<3600){   //小于一小时，显示分和秒
            return String.format("%02d:%02d",secondTime/60,secondTime%60);
        }else{//显示小时，分，秒
            return String.format("%02d:%02d:%02d",secondTime/3600,
                    secondTime%3600/60,secondTime%60);
        }
    }

    public static String getVersionName(Context ct){
        // The versionName comes from this app's own package info; if the lookup fails, the empty
        // string is returned.
        String versionName = "";
        try {
            PackageManager pm = ct.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(ct.getPackageName(),0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Time in milliseconds of the last call that preventRapidClick accepted, shared by every
     * caller in the process.
     */
    private static long lastClickTime = 0;

    public static void preventRapidClick() {

        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastClickTime;

        final long MIN_CLICK_INTERVAL_MS = 800;
        // A call is rapid only when it comes less than 800 ms after the last accepted one, and an
        // elapsed time of zero or below does not count as rapid. For example, after a call
        // accepted at 1000, a call at 1500 leaves lastClickTime at 1000 and a call at 1900 moves
        // it to 1900.
        final boolean rapidClick = MIN_CLICK_INTERVAL_MS > elapsedTime
                && elapsedTime > 0;
        if (rapidClick) {
            return;
        }
        lastClickTime = currentTime;
    }

    public static void recordUmengEvent(Context context, String eventId) {
        // Forwards eventId to the analytics library's event counter for this context.
        MobclickAgent.onEvent(context, eventId);
    }


    public static boolean containsLetter(String cs){
        // matches() must cover the whole input, so the .* on each side let a single ASCII letter
        // anywhere succeed. Since . does not match line terminators, any input containing a line
        // break returns false.
        String regex = ".*[a-zA-Z]+.*";
        Matcher m = Pattern.compile(regex).matcher(cs);
        return m.matches();
    }

    @NonNull
    public static int secondsUntilTomorrow() {
        Calendar tmrNow =  Calendar.getInstance();
        // Next local midnight is built by moving one day forward and then zeroing the hour,
        // minute, second and millisecond.
        tmrNow.add(Calendar.DAY_OF_YEAR, 1);
        tmrNow.set(Calendar.HOUR_OF_DAY, 0);
        tmrNow.set(Calendar.SECOND, 0);
        tmrNow.set(Calendar.MINUTE, 0);
        tmrNow.set(Calendar.MILLISECOND, 0);
        // The difference is truncated to whole seconds, so at 23:59:30.500 the result is 29.
        return (int) ((tmrNow.getTimeInMillis() - System.currentTimeMillis()) / 1000);
    }

    /**
     * 判断当前系统时间戳是否在今日00:00~00:01内
     *
     * @return
     */
    public static boolean isWithinTodayWindow() {
        long currentTime = System.currentTimeMillis();
        Time cTime = new Time();
        // c, b and e all start from the same instant, so b and e keep the current second and only
        // their hour and minute are reset.
        cTime.set(currentTime);
        Time bTime = new Time();
        bTime.set(currentTime);
        bTime.hour = 0;
        bTime.minute = 0;
        Time eTime = new Time();
        eTime.set(currentTime);
        eTime.hour = 0;
        eTime.minute = 1;
        if (!bTime.before(eTime)) { // ①b>=e，时间窗口始末属于跨天的情景
            bTime.set(bTime.toMillis(true) - 86400000);  //②将b提前一天
            if (!cTime.before(bTime) && !cTime.after(eTime)) // ③此时的b在c之前，e在c之后，代表在时间窗口内
                return true;

            Time nextBTime = new Time();
            nextBTime.set(bTime.toMillis(true) + 86400000); //④将b再后推一天
            if (cTime.before(nextBTime)) // ⑤c早于后推后的b，不在时间窗口内
                return false;
            else
                return true;
        } else { // ①b<e，则直接比较
            // b and e are inclusive bounds. At 00:01:30, b becomes 00:00:30 and e becomes
            // 00:01:30, so c equals e and the result is true; at 00:02:00, e is 00:01:00 and the
            // result is false.
            if (cTime.before(bTime) || cTime.after(eTime))
                return false;
            else
                return true;
        }
    }
}
