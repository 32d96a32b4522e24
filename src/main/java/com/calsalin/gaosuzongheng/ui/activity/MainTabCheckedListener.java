/*
 * Reacts to the bottom tab group, the reverse direction of MainPageChangeListener. Each tab moves
 * the content pager to its page, saves that index as clickRd, sets the menu visibility, hides the
 * mask and title bar, and posts an event on the default EventBus.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.RadioGroup;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.ContentEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.TabSwitchEvent;

import org.greenrobot.eventbus.EventBus;

final class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private MainActivity activity;

    MainTabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.isw_homepage:
                // Changing the pager item notifies its page-change listeners. A listener that
                // checks this same tab again causes no second call here, because RadioGroup.check
                // ignores an id that is already checked.
                this.activity.contentPager.setCurrentItem(0);
                this.activity.prefs.put("clickRd", Integer.valueOf(0));
                // Home and mine post TabSwitchEvent; the content tab posts ContentEvent instead, after its
                // UI updates.
                EventBus.getDefault().post(new TabSwitchEvent());
                this.activity.setMenuVisible(true);
                this.activity.hideMask();
                this.activity.hideTitleBar();
                return;
            case R.id.isw_content:
                this.activity.contentPager.setCurrentItem(1);
                this.activity.prefs.put("clickRd", Integer.valueOf(1));
                this.activity.setMenuVisible(true);
                this.activity.hideMask();
                this.activity.hideTitleBar();
                EventBus.getDefault().post(new ContentEvent());
                return;
            case R.id.isw_mine:
                // Only the mine tab hides the menu, which matches page 2 in
                // MainPageChangeListener.
                this.activity.contentPager.setCurrentItem(2);
                this.activity.prefs.put("clickRd", Integer.valueOf(2));
                EventBus.getDefault().post(new TabSwitchEvent());
                this.activity.setMenuVisible(false);
                this.activity.hideMask();
                this.activity.hideTitleBar();
                return;
            default:
                return;
        }
    }
}
