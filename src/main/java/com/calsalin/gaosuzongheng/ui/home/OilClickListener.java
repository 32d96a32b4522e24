/*
 * Handles the oil card entry. A logged-in user without a stored aliUserId goes through Alipay
 * authorisation, whose reply goes to cardHandler, while one with an aliUserId opens
 * OilDetailActivity. A logged-out user gets a PlayingEvent and the login screen.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.ui.activity.OilDetailActivity;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;

import org.greenrobot.eventbus.EventBus;

final class OilClickListener implements View.OnClickListener {

    private ServiceFragment fragment;

    OilClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Boolean.parseBoolean yields true only for the text "true" in any case, so a missing or
        // other stored value counts as logged out.
        boolean isLogin = Boolean.parseBoolean(fragment.prefs.get("isLogin", false).toString());

        //已登录，跳转油卡界面
        if (isLogin) {
            // Set on every logged-in click, before knowing whether authorisation is needed.
            // BuyClickListener, by contrast, sets it only on the authorisation path.
            fragment.aliAuthPending = 3;
            //第一步，判断支付宝授权状态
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
            } else {
                //第二步，跳转到油卡界面
                CommonUtils.recordUmengEvent(fragment.getActivity(), "oilDetail");
                Intent intent = new Intent(fragment.context, OilDetailActivity.class);
                fragment.startActivity(intent);
            }
        } else {
            // PlayingEvent is posted only on the logged-out path here, while BuyClickListener
            // posts it on every click.
            EventBus.getDefault().post(new PlayingEvent());

            //第三步，跳转到登录注册页面
            CommonUtils.recordUmengEvent(fragment.getActivity(), "login");
            Intent intent = new Intent(fragment.context, RegistActivity.class);
            intent.putExtra("showpage", 1);
            // Request code 17 with showpage 1, the same as the login route in BuyClickListener.
            fragment.getActivity().startActivityForResult(intent, 17);
        }
    }
}
