package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.ui.webview.CalsalinWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OilTaskActivityTest {

    private ActivityController<OilTaskActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static String action(OilTaskActivity a, int row) {
        return ((TextView) a.listView.getChildAt(row).findViewById(R.id.item_go)).getText().toString();
    }

    @Test
    public void receivingATaskShowsItAsReceivedAndOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.loginAs(app, "13900001202");
        TestBackend.bindAlipay(app, "13900001202");
        controller = Robolectric.buildActivity(OilTaskActivity.class).setup();
        OilTaskActivity a = controller.get();
        RewardsWait.until(() -> a.listView.getChildCount() == 2);
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        assertEquals("浏览加油优惠", ((TextView) a.listView.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("每日必点", action(a, 0));
        assertEquals("去完成", action(a, 1));

        a.listView.performItemClick(a.listView.getChildAt(1), 1, 1);
        RewardsWait.until(() -> action(a, 1).equals("已完成"));
        assertEquals("每日必点", action(a, 0));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(CalsalinWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("关注生活号", page.getStringExtra("title"));
    }

    @Test
    public void aSecondQuickTapIsIgnoredAndARefusedTapLeavesTheListUsable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.loginAs(app, "13900001211");
        TestBackend.bindAlipay(app, "13900001211");
        controller = Robolectric.buildActivity(OilTaskActivity.class).setup();
        OilTaskActivity a = controller.get();
        RewardsWait.until(() -> a.listView.getChildCount() == 2);

        // Two taps before the first reply: only the first row is received.
        a.listView.performItemClick(a.listView.getChildAt(0), 0, 0);
        a.listView.performItemClick(a.listView.getChildAt(1), 1, 1);
        RewardsWait.until(() -> action(a, 0).endsWith("已完成"));
        assertEquals("浏览加油优惠", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        RewardsWait.until(() -> a.clickEnabled);
        assertEquals("去完成", action(a, 1));

        // A row already received is refused by the backend; the next tap still receives its task.
        a.listView.performItemClick(a.listView.getChildAt(0), 0, 0);
        RewardsWait.until(() -> a.clickEnabled);
        a.listView.performItemClick(a.listView.getChildAt(1), 1, 1);
        RewardsWait.until(() -> action(a, 1).equals("已完成"));
    }
}
