package com.calsalin.gaosuzongheng.ui.adapter;

import android.support.v4.app.Fragment;

/**
 * Builds the fragment for a pager position; FactoryTabPagerAdapter.getItem calls it.
 */
public interface FragmentFactory {
    Fragment createFragment(int position);
}
