/*
 * Keeps the bottom tab group, the stored clickRd index and MainActivity's title bar, mask and menu
 * in step when the content pager selects a page. Each of the three pages checks its tab, saves its
 * index as clickRd, and hides the title bar and the mask. The menu stays visible on pages 0 and 1
 * and is hidden on page 2.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.support.v4.view.ViewPager;

import com.calsalin.gaosuzongheng.R;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    private MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        switch (position) {
            case 0:
                // RadioGroup.check notifies the group's checked-change listener when the checked
                // id changes, so a listener attached to tabGroup may also run from here.
                this.activity.tabGroup.check(R.id.isw_homepage);
                this.activity.prefs.put("clickRd", Integer.valueOf(0));
                this.activity.setMenuVisible(true);
                this.activity.hideTitleBar();
                this.activity.hideMask();
                return;
            case 1:
                this.activity.tabGroup.check(R.id.isw_content);
                this.activity.prefs.put("clickRd", Integer.valueOf(1));
                this.activity.setMenuVisible(true);
                this.activity.hideTitleBar();
                this.activity.hideMask();
                return;
            case 2:
                this.activity.tabGroup.check(R.id.isw_mine);
                this.activity.prefs.put("clickRd", Integer.valueOf(2));
                this.activity.setMenuVisible(false);
                this.activity.hideTitleBar();
                this.activity.hideMask();
                return;
            // Any other position changes nothing.
            default:
                return;
        }
    }
}
