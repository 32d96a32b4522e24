/*
 * Handles a tap on the second middle-banner image that ServiceFragment.showHomePage wires up. It
 * reads the isLogin flag from the fragment's prefs, then either opens the second middleBanner
 * entry's URL from the bean it was given or sends the user to RegistActivity. Because prefs and
 * context are read from the fragment at click time, the listener only works once onCreateView has
 * set them.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页中部第二张横幅的点击监听
 *
 */
final class ServiceBannerTwoClickListener implements View.OnClickListener {

    /**
     * Read on every tap, for prefs, context and the host activity.
     */
    private ServiceFragment fragment;
    /**
     * The home page response passed in when the listener was built; the banner URL is looked up in
     * it on each tap.
     */
    private HomePageResBean bean;

    ServiceBannerTwoClickListener(ServiceFragment fragment, HomePageResBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    /**
     * Opens the second middle banner's link for a logged-in user. Otherwise it posts the same
     * PlayingEvent and opens RegistActivity, whose result comes back under request code 17.
     */
    @Override
    public final void onClick(View view) {
        CommonUtils.preventRapidClick();
        // Only a stored value whose text is "true" (any case) counts as logged in.
        if (Boolean.parseBoolean(fragment.prefs.get("isLogin", false).toString())) {
            CommonUtils.recordUmengEvent(fragment.context, "imageTwo");
            EventBus.getDefault().post(new PlayingEvent());
            // Index 1 requires the middle banner list to hold at least two entries.
            CommonUtils.openWebPage(fragment.context, "", bean.getData().getMiddleBanner().get(1).getUrl());
        } else {
            EventBus.getDefault().post(new PlayingEvent());
            CommonUtils.recordUmengEvent(fragment.getActivity(), "login");
            // The activity, not the fragment, starts RegistActivity, so the request-code-17 result
            // arrives at the activity's onActivityResult.
            Intent intent = new Intent(fragment.context, RegistActivity.class);
            intent.putExtra("showpage", 1);
            fragment.getActivity().startActivityForResult(intent, 17);
        }

    }
}
