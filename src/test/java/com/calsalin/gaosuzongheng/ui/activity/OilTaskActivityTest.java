/*
 * Checks the oil task list: a logged-in user with Alipay bound sees two tasks, and tapping one
 * asks the backend to receive it, marks it done and opens its page in the web view screen.
 * clickEnabled gates taps while a receive request is in flight, so a second tap before the reply
 * is dropped, and a refusal from the backend must still reopen the gate. Each test logs in with
 * its own phone number and neither calls TestBackend.reset, so tasks received in one test stay
 * apart from the other's.
 */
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

    private static String action(OilTaskActivity activity, int row) {
        // Reads a row's action label, which starts as "daily must-click" or "to do" and becomes
        // "done" once the backend accepts the task.
        return ((TextView) activity.listView.getChildAt(row).findViewById(R.id.item_go)).getText().toString();
    }

    @Test
    public void receivingATaskShowsItAsReceivedAndOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.loginAs(app, "13900001202");
        TestBackend.bindAlipay(app, "13900001202");
        controller = Robolectric.buildActivity(OilTaskActivity.class).setup();
        OilTaskActivity activity = controller.get();
        // Counting child views rather than adapter items waits until rows are laid out, which
        // action needs since it reads getChildAt.
        RewardsWait.until(() -> activity.listView.getChildCount() == 2);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals("浏览加油优惠", ((TextView) activity.listView.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("每日必点", action(activity, 0));
        assertEquals("去完成", action(activity, 1));

        activity.listView.performItemClick(activity.listView.getChildAt(1), 1, 1);
        // Row 0 keeps its label, so the reply updates only the row that was tapped.
        RewardsWait.until(() -> action(activity, 1).equals("已完成"));
        assertEquals("每日必点", action(activity, 0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalsalinWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("关注生活号", page.getStringExtra("title"));
    }

    @Test
    public void aSecondQuickTapIsIgnoredAndARefusedTapLeavesTheListUsable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.loginAs(app, "13900001211");
        TestBackend.bindAlipay(app, "13900001211");
        controller = Robolectric.buildActivity(OilTaskActivity.class).setup();
        OilTaskActivity activity = controller.get();
        RewardsWait.until(() -> activity.listView.getChildCount() == 2);

        // Two taps before the first reply: only the first row is received.
        activity.listView.performItemClick(activity.listView.getChildAt(0), 0, 0);
        activity.listView.performItemClick(activity.listView.getChildAt(1), 1, 1);
        RewardsWait.until(() -> action(activity, 0).endsWith("已完成"));
        assertEquals("浏览加油优惠", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        // Waiting for clickEnabled makes sure the first request has fully finished before row 1 is
        // checked as untouched.
        RewardsWait.until(() -> activity.clickEnabled);
        assertEquals("去完成", action(activity, 1));

        // A row already received is refused by the backend; the next tap still receives its task.
        activity.listView.performItemClick(activity.listView.getChildAt(0), 0, 0);
        RewardsWait.until(() -> activity.clickEnabled);
        activity.listView.performItemClick(activity.listView.getChildAt(1), 1, 1);
        RewardsWait.until(() -> action(activity, 1).equals("已完成"));
    }
}
