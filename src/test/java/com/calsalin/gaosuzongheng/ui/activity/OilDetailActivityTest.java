/*
 * Checks that the points-detail screen lists the point records the backend holds for a logged-in
 * user with Alipay bound. The test creates those records itself by reporting two ad clicks, then
 * waits until the list shows two rows and checks the total, the row texts and that paging stopped.
 * tearDown takes the activity through pause, stop and destroy after each test, so its lifecycle
 * has ended before the next test begins.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OilDetailActivityTest {

    private ActivityController<OilDetailActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBackendsPointRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Alipay user id returned by bindAlipay is what both clickAds calls report against.
        TestBackend.loginAs(app, "13900001203");
        String aliUserId = TestBackend.bindAlipay(app, "13900001203");
        // Nothing reads the replies to the two clicks; the wait on the list below is what shows
        // that both records exist.
        Handler ignored = new Handler(Looper.getMainLooper());
        NetWorkRequests.clickAds(app, ignored, aliUserId, 1);
        NetWorkRequests.clickAds(app, ignored, aliUserId, 2);

        controller = Robolectric.buildActivity(OilDetailActivity.class).setup();
        OilDetailActivity activity = controller.get();
        RewardsWait.until(() -> activity.listView.getChildCount() == 2);
        // 150 is the total of the two records checked below, +100 and +50.
        assertEquals("150", activity.numText.getText().toString());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        View newest = activity.listView.getChildAt(0);
        assertEquals("点击广告注册", text(newest, R.id.title));
        assertEquals("+100", text(newest, R.id.num));
        assertEquals("+50", text(activity.listView.getChildAt(1), R.id.num));
        // A page shorter than ten ends the paging.
        assertEquals(2, activity.lastPageCount);
    }
}
