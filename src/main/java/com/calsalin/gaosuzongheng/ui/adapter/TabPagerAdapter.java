/*
 * Supplies fragments and tab titles to a ViewPager. The page count comes from the title list, not
 * the fragment list, so setTitles must not give more titles than there are fragments.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;//页面分组

    private List<String> titles = new ArrayList<>();//标题数组

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public final void setTitles(List<String> titles) {
        this.titles.clear();
        // Copies into its own list, so later changes to the caller's list only apply after another
        // setTitles call.
        this.titles.addAll(titles);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 重写此方法自定义Title内容
     *
     * @param position position
     * @return 返回一个title
     */
    @Override
    public final CharSequence getPageTitle(int position) {
        String title = titles.get(position);
        if (title == null) {
            title = "";
        } else if (title.length() > 15) {
            title = title.substring(0, 15) + "...";
        }
        return title;
    }

}
