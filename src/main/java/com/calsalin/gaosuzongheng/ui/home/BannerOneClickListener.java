/*
 * Handles a tap on the first of the fixed middle banners. Logged-in users record an "imageOne"
 * event, post a PlayingEvent and open that banner's URL as a web page with an empty title. Guests
 * are sent to the register screen.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;

import org.greenrobot.eventbus.EventBus;

final class BannerOneClickListener implements View.OnClickListener {
    private HomeFragment fragment;
    private HomePageResBean bean;

    BannerOneClickListener(HomeFragment homeFragment, HomePageResBean homePageResBean) {
        fragment = homeFragment;
        bean = homePageResBean;
    }

    @Override
    public final void onClick(View v) {
        CommonUtils.preventRapidClick();
        // Login counts only when the stored isLogin text parses as true.
        if (Boolean.parseBoolean(fragment.prefs.get("isLogin", false).toString())) {
            CommonUtils.recordUmengEvent(fragment.context, "imageOne");

            EventBus.getDefault().post(new PlayingEvent());

            // middleBanner must hold entry 0; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            CommonUtils.openWebPage(fragment.context, "", bean.getData().getMiddleBanner().get(0).getUrl());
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
