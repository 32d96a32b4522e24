/*
 * Handles the buy button by first posting a PlayingEvent. When the label holds the purchase text
 * that CardStatusHandler sets, it either starts Alipay authorisation (no aliUserId stored) or
 * opens the purchase page; any other label sends the user to the login screen. Authorisation and
 * buy-URL replies go to the fragment's cardHandler.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;

import org.greenrobot.eventbus.EventBus;

final class BuyClickListener implements View.OnClickListener {

    private ServiceFragment fragment;

    BuyClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        EventBus.getDefault().post(new PlayingEvent());

        // The branch depends on visible text, so changing the label in CardStatusHandler without
        // changing this comparison sends every click to the login path.
        if (fragment.blackLogin.getText().toString().trim().equals("\u7acb\u5373\u8d2d\u4e70")) {
            String aliUserId = fragment.prefs.get("aliUserId", "").toString().trim();
            if (TextUtils.isEmpty(aliUserId)) {
                //第一步，支付宝授权，获取USER_ID
                CommonUtils.recordUmengEvent(fragment.getActivity(), "aliAuth");
                // Authorisation needs both a network and an installed Alipay client; each missing
                // one only shows a toast.
                if (BaseAppcation.isNetworkAvailable(fragment.getActivity())) {
                    if (CommonUtils.isAlipayInstalled(fragment.getActivity())) {
                        //构造authinfo
                        String authInfo = CommonUtils.generateUuid();
                        NetWorkRequests.getAuthParam(fragment.getActivity(), fragment.cardHandler, authInfo);
                    } else {
                        Toast.makeText(fragment.getActivity(), "\u8bf7\u5148\u5b89\u88c5\u652f\u4ed8\u5b9d\u5ba2\u6237\u7aef", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u72b6\u6001", Toast.LENGTH_SHORT).show();
                }
                // Set even when auth could not start (no network or no Alipay), so the next 74 in
                // ServiceDataHandler takes the points branch.
                fragment.aliAuthPending = 3;
            } else {
                //第二步，跳转购买
                fragment.prefs.put("cardFlag", true);
                // cardFlag, set just above, is cleared by CardStatusHandler on the next card
                // query. smallUrlType must hold an integer string, or parseInt throws
                // NumberFormatException.
                int type = Integer.parseInt(fragment.prefs.get("smallUrlType", 0).toString().trim());
                String url = fragment.prefs.get("smallUrl", "").toString().trim();
                if (!TextUtils.isEmpty(url)) {
                    // Only type 2 opens the cached URL with a VIEW intent; a stored smallUrlType
                    // of 1 with a non-empty smallUrl makes the click do nothing.
                    switch (type) {
                        case 2:
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            fragment.startActivity(intent);
                            break;

                        default:
                            break;
                    }
                } else {
                    // With no cached URL the address is fetched, and cardHandler handles the
                    // reply.
                    NetWorkRequests.getBuyUrl(fragment.context, fragment.cardHandler);
                }
            }
        } else {
            //第三步，跳转到登录注册页面
            CommonUtils.recordUmengEvent(fragment.getActivity(), "login");
            Intent intent = new Intent(fragment.context, RegistActivity.class);
            intent.putExtra("showpage", 1);
            // The result comes back through the activity's onActivityResult with request code 17.
            fragment.getActivity().startActivityForResult(intent, 17);
        }
    }
}
