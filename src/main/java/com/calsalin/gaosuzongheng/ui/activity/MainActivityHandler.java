/*
 * Handles network results posted to MainActivity and records their outcome in the activity's prefs
 * store. Messages 6 and 7 set the token and the isLogin flag. Message 14 may show an update dialog
 * and then calls getBuyUrl, and message 15 only calls getBuyUrl. Messages 76 and 77 store smallUrl
 * and smallUrlType, falling back to a fixed alipays URL with type 2 when the result's URL is empty
 * or message 77 arrives.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calsalin.gaosuzongheng.controller.bean.owner.SmallUrlResBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.TokenResBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.UpdataAppResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class MainActivityHandler extends Handler {
    private MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 6:
                // A null result counts as not logged in; every branch of message 6 writes isLogin.
                if (msg.obj == null) {
                    this.activity.prefs.put("isLogin", Boolean.valueOf(false));
                } else {
                    String token = ((TokenResBean) msg.obj).getToken();
                    if (!TextUtils.isEmpty(token)) {
                        this.activity.prefs.remove("token");
                        this.activity.prefs.put("token", token);
                        this.activity.prefs.put("isLogin", Boolean.valueOf(true));
                    } else {
                        this.activity.prefs.put("isLogin", Boolean.valueOf(false));
                    }
                }
                return;
            case 7:
                this.activity.prefs.put("isLogin", Boolean.valueOf(false));
                return;
            case 14:
                if (msg.obj != null) {
                    UpdataAppResBean bean = (UpdataAppResBean) msg.obj;
                    if (bean.getVersionInfo() != null) {
                        int versionType = bean.getVersionInfo().getVersionType();
                        String downloadUrl = bean.getVersionInfo().getDownloadUrl();
                        // A version code that is not a decimal integer makes parseInt throw before
                        // the dialog check or getBuyUrl is reached.
                        int serverVersion = Integer.parseInt(bean.getVersionInfo().getVersionCode());
                        // The dialog appears only when the download URL is non-empty and the
                        // server version is newer: local 12 against server 13 shows it, while
                        // equal versions skip it. versionType is passed through unchanged.
                        if (!TextUtils.isEmpty(downloadUrl) && this.activity.localVersion < serverVersion) {
                            this.activity.showUpdateDialog(downloadUrl, versionType);
                        }
                        // getBuyUrl runs whether or not the dialog was shown, but it does not run
                        // when the result or its version info is null.
                        NetWorkRequests.getBuyUrl(this.activity.context, this.activity.mainHandler);
                        return;
                    }
                    return;
                }
                return;
            case 15:
                NetWorkRequests.getBuyUrl(this.activity.context, this.activity.mainHandler);
                return;
            case 76:
                // A null result stores nothing and keeps any earlier smallUrl, whereas message 77
                // always writes the fallback values.
                if (msg.obj != null) {
                    SmallUrlResBean smallUrlResBean = (SmallUrlResBean) msg.obj;
                    String url = smallUrlResBean.getUrl();
                    int urlType = smallUrlResBean.getUrlType();
                    // String.valueOf of an int is never empty, so only a null or empty url selects
                    // the fallback.
                    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(String.valueOf(urlType))) {
                        this.activity.prefs.put("smallUrl", "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID");
                        this.activity.prefs.put("smallUrlType", Integer.valueOf(2));
                        return;
                    }
                    this.activity.prefs.put("smallUrl", url);
                    this.activity.prefs.put("smallUrlType", Integer.valueOf(urlType));
                    return;
                }
                return;
            case 77:
                this.activity.prefs.put("smallUrl", "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID");
                this.activity.prefs.put("smallUrlType", Integer.valueOf(2));
                return;
            default:
                return;
        }
    }
}
