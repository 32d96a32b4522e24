/*
 * Handles the authorize button in the activity's popup. With no stored Alipay user id, it records
 * an "aliAuth" event, checks the network and that Alipay is installed, then requests auth
 * parameters tagged with a new UUID; the reply goes to the activity's requestHandler. With a
 * stored id and cardStatus 0, it opens the stored purchase URL, or requests one when none is
 * stored, and then closes the popup.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * 弹窗内部支付宝授权按钮点击实现
 *
 */
final class AliAuthClickListener implements View.OnClickListener {

    private MoreServiceActivity activity;

    AliAuthClickListener(MoreServiceActivity moreServiceActivity) {
        activity = moreServiceActivity;
    }

    @Override
    public final void onClick(View v) {

        // A missing key gives the empty default and a whitespace-only id trims to empty, so both
        // take the authorize branch.
        String userId = activity.prefs.get("aliUserId", "").toString().trim();

        if (TextUtils.isEmpty(userId)) {//使用支付宝授权
            CommonUtils.recordUmengEvent(activity.context, "aliAuth");
            if (BaseAppcation.isNetworkAvailable(activity.context)) {
                if (CommonUtils.isAlipayInstalled(activity.context)) {
                    //发送请求获取授权参数
                    String uuid = CommonUtils.generateUuid();
                    NetWorkRequests.getAuthParam(activity.context, activity.requestHandler, uuid);
                } else {
                    Toast.makeText(activity.context, "请先安装支付宝客户端", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(activity.context, "请检查网络连接状态", Toast.LENGTH_SHORT).show();
            }
        } else {//购卡小程序授权验证
            // The stored value must be an integer string; anything else makes parseInt throw.
            int cardStatus = Integer.parseInt(activity.prefs.get("cardStatus", 0).toString().trim());
            if (cardStatus == 0) {
                int smallUrlType = Integer.parseInt(activity.prefs.get("smallUrlType", 0).toString().trim());//购卡跳转路径
                String smallUrl = activity.prefs.get("smallUrl", "").toString().trim();
                if (!TextUtils.isEmpty(smallUrl)) {
                    // Only type 2 starts an activity; any other type with a stored URL does
                    // nothing but close the popup.
                    switch (smallUrlType) {
                        case 2://小程序
                            Uri uri = Uri.parse(smallUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                            break;
                    }
                } else {
                    NetWorkRequests.getBuyUrl(activity.context, activity.requestHandler);
                }
                if (activity.popupDialog != null) {
                    activity.popupDialog.dismiss();
                }
            }
        }
    }
}
