/*
 * Handles a tap on the oil detail entry. Guests get a PlayingEvent and the register screen.
 * Logged-in users without an aliUserId start Alipay authorization after the network and Alipay
 * checks. Authorized users open OilDetailActivity.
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

final class OilDetailClickListener implements View.OnClickListener {
	private HomeFragment fragment;

	OilDetailClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
        // Login counts only when the stored isLogin text parses as true.
        if (Boolean.parseBoolean(fragment.prefs.get("isLogin", false).toString())) {
            // Set to 3 on every logged-in tap, including when no authorization is needed or a
            // check fails; banner taps set 4 instead.
            fragment.aliAuthFlag = 3;
            // A whitespace-only aliUserId counts as missing.
            if (TextUtils.isEmpty(fragment.prefs.get("aliUserId", "").toString().trim())) {
                CommonUtils.recordUmengEvent(fragment.getActivity(), "aliAuth");
                // 最首先判断网络状态
                if (BaseAppcation.isNetworkAvailable(fragment.getActivity())) {
                    // 判断是否安装了支付宝
                    if (CommonUtils.isAlipayInstalled(fragment.getActivity())) {
                        String authV2Info = CommonUtils.generateUuid();
                        // The auth parameters reply goes to userHandler, the same handler that
                        // receives AlipayAuthRunnable's result as message what 2.
                        NetWorkRequests.getAuthParam(fragment.getActivity(), fragment.userHandler, authV2Info);
                    } else {
                        Toast.makeText(fragment.getActivity(), "请先安装支付宝客户端", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    // Offline, only a toast is shown and no request is sent.
                    Toast.makeText(fragment.getActivity(), "请检查网络连接状态", Toast.LENGTH_SHORT).show();
                }
            } else {
                // 油品详情
                CommonUtils.recordUmengEvent(fragment.getActivity(), "oilDetail");
                Intent intent = new Intent(fragment.context, OilDetailActivity.class);
                fragment.startActivity(intent);
            }
        } else {
            EventBus.getDefault().post(new PlayingEvent());
            // 跳转到登陆或注册页面
            CommonUtils.recordUmengEvent(fragment.getActivity(), "login");
            Intent intent = new Intent(fragment.context, RegistActivity.class);
            intent.putExtra("showpage", 1);
            // Sent through the activity, so the activity's onActivityResult receives request code
            // 15.
            fragment.getActivity().startActivityForResult(intent, 15);
        }
	}
}
