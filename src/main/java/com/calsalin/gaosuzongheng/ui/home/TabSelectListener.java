/*
 * When a tab is selected, posts a PlayingEvent on the default EventBus, calls
 * CommonUtils.preventRapidClick and scrolls the outer view to scrollThreshold; reselecting a tab
 * does only the last two.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;

import org.greenrobot.eventbus.EventBus;

final class TabSelectListener implements OnTabSelectedListener {

    private HomeFragment fragment;

    TabSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(Tab tab) {
        // Posted only on a new selection, so reselecting the current tab sends no event to
        // subscribers.
        EventBus.getDefault().post(new PlayingEvent());
        CommonUtils.preventRapidClick();
        fragment.scrollView.smoothScrollTo(0, fragment.scrollThreshold);
    }

    @Override
    public final void onTabUnselected(Tab tab) {
    }

    @Override
    public final void onTabReselected(Tab tab) {
        CommonUtils.preventRapidClick();
        fragment.scrollView.smoothScrollTo(0, fragment.scrollThreshold);
    }
}
