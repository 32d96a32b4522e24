/*
 * Supplies a fixed list of prebuilt views to a pager. Each page's key object is the view itself,
 * so isViewFromObject compares by identity.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> list) {
        this.views = list;
    }

    @Override
    public final int getCount() {
        return this.views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The page view is added at index 0 and returned as its key. destroyItem removes that same
        // view so it can be added again later.
        container.addView(this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.views.get(position));
    }
}
