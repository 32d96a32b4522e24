/*
 * Sets up a collapsing toolbar over a six-tab ViewPager whose pages are MerchantPageFragment
 * instances. The activity hands itself to FactoryTabPagerAdapter as its FragmentFactory, and
 * createFragment maps a tab position to MerchantPageFragment.newInstance(position).
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.ui.adapter.FragmentFactory;
import com.calsalin.gaosuzongheng.ui.adapter.FactoryTabPagerAdapter;
import com.calsalin.gaosuzongheng.ui.home.MerchantPageFragment;

import java.util.Arrays;

public class VideoActivity extends BaseActivity implements FragmentFactory {

    private CollapsingToolbarLayout collapsingToolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private FactoryTabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_demo);
        findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        findViewById(R.id.appbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        setTitle("返回");

        //确保一定要设置这个title
        collapsingToolbar.setTitle("返回");
        //设置title未折叠时的颜色
        collapsingToolbar.setExpandedTitleColor(Color.parseColor("#00ffffff"));
        //设置title折叠时的颜色
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        // The six titles are passed in order, together with the support fragment manager.
        pagerAdapter = new FactoryTabPagerAdapter(getSupportFragmentManager(),
                Arrays.asList("美食", "电影", "玩乐", "评价", "你好", "咋的"));
        // The factory is set before setAdapter, so it is in place before the ViewPager asks the
        // adapter for any page.
        pagerAdapter.setFragmentFactory(this);
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager builds the tabs from the adapter's page titles, and MODE_FIXED then
        // spreads all six across the width instead of scrolling.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public Fragment createFragment(int position) {
        // position is passed straight through, from 0 for the first tab to 5 for the last.
        return MerchantPageFragment.newInstance(position);
    }
}
