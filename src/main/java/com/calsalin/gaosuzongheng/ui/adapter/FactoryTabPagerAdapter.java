/*
 * FragmentPagerAdapter whose page count and tab titles come from a fixed title list, while the
 * fragments come from a FragmentFactory set after construction; position n gets title n and
 * whatever the factory builds for n.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class FactoryTabPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private FragmentFactory fragmentFactory;

    /**
     * Fails fast on a null or empty title list.
     */
    public FactoryTabPagerAdapter(FragmentManager fragmentManager, List<String> titles) {
        super(fragmentManager);
        if (titles == null || titles.isEmpty()) {
            // ExceptionInInitializerError is an Error, not an Exception, so a catch of Exception
            // around the constructor does not stop it.
            throw new ExceptionInInitializerError("list can't be null or empty");
        }
        // The list is kept by reference; changing its size changes getCount.
        this.titles = titles;
    }

    public final void setFragmentFactory(FragmentFactory factory) {
        this.fragmentFactory = factory;
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // setFragmentFactory must be called before pages are created; otherwise this throws
        // NullPointerException.
        return fragmentFactory.createFragment(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // One page per title, so every position has its title.
        return titles.get(position);
    }
}
