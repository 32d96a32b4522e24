/*
 * Checks VideoActivity's tabs and lists. The TabLayout follows the ViewPager adapter: six tabs by
 * default, and three when a FactoryTabPagerAdapter with three titles is set. Each page's fragment
 * holds its own ListView. The main looper is idled after setup and after page changes so pending
 * fragment work runs before views are read.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.ui.adapter.FactoryTabPagerAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void sixTabsEachWithItsOwnList() {
        VideoActivity activity = Robolectric.setupActivity(VideoActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("电影", tabs.getTabAt(1).getText().toString());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment at index 1 belongs to page 1 once the pager has attached it. Its list shows
        // three rows, the first titled with the tab name followed by 0.
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.mRecyclerView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("电影0", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void threeTitlesGiveThreeTabs() {
        VideoActivity activity = Robolectric.setupActivity(VideoActivity.class);
        FactoryTabPagerAdapter adapter = new FactoryTabPagerAdapter(activity.getSupportFragmentManager(),
                Arrays.asList("美食", "电影", "玩乐"));
        // The activity is set as the adapter's fragment factory, so the pages are built the same
        // way as on the screen.
        adapter.setFragmentFactory(activity);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
    }
}
