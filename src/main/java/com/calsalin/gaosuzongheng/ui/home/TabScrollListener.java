/*
 * Reacts to the owner fragment's tab bar. Selecting a tab posts a PlayingEvent on the default
 * EventBus, calls CommonUtils.preventRapidClick and smoothly scrolls the owner's scroll view to y
 * scrollThreshold. Reselecting the current tab does the last two steps but posts no PlayingEvent.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.support.design.widget.TabLayout;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;

import org.greenrobot.eventbus.EventBus;

final class TabScrollListener implements TabLayout.OnTabSelectedListener {
    private ServiceFragment owner;

    TabScrollListener(ServiceFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        EventBus.getDefault().post(new PlayingEvent());
        CommonUtils.preventRapidClick();
        owner.scrollView.smoothScrollTo(0, owner.scrollThreshold);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        CommonUtils.preventRapidClick();
        owner.scrollView.smoothScrollTo(0, owner.scrollThreshold);
    }
}
