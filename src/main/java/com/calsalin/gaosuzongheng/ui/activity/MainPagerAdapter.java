/*
 * Supplies the three fragments of MainActivity's content pager: home at 0, service at 1 and mine
 * at 2. Each getItem call builds a new fragment and also stores it on the matching activity field,
 * so that field refers to the most recently created instance.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calsalin.gaosuzongheng.ui.home.BaseFragment;
import com.calsalin.gaosuzongheng.ui.home.HomeFragment;
import com.calsalin.gaosuzongheng.ui.home.MineFragment;
import com.calsalin.gaosuzongheng.ui.home.ServiceFragment;

final class MainPagerAdapter extends FragmentPagerAdapter {
    private MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Fragment getItem(int position) {
        // A position outside 0 to 2 falls through the switch and returns null.
        BaseFragment baseFragment = null;
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment
                // for that position yet, so a fragment restored by the manager is never assigned
                // to these fields.
                this.activity.homeFragment = new HomeFragment();
                baseFragment = this.activity.homeFragment;
                break;
            case 1:
                this.activity.serviceFragment = new ServiceFragment();
                baseFragment = this.activity.serviceFragment;
                break;
            case 2:
                this.activity.accountFragment = new MineFragment();
                baseFragment = this.activity.accountFragment;
                break;
        }
        return baseFragment;
    }
}
