/*
 * Covers the withdrawal screen for users whose points come from oil tasks clicked through
 * NetWorkRequests.clickAds. The balances of 50, 100 and 150 show that task 1 gives 50 points and
 * task 2 gives 100. A covered withdrawal lowers the balance, opens SuccessActivity and appears in
 * TXBlackActivity. An option costing more than the balance is refused with a dialog, while a cost
 * equal to the balance is allowed. A two-line warning fills the first and third text lines.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.alibaba.fastjson.JSON;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.controller.bean.homepage.IntegralResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {

    /**
     * Holds every controller opened in a test, including the records screen, so tearDown can
     * destroy all of them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Unregisters the screen from EventBus.
        for (ActivityController<?> controller : opened) {
            // pause, stop and destroy run in that order, taking each screen through the end of its
            // lifecycle.
            controller.pause().stop().destroy();
        }
    }

    /** A bound user who has received the oil tasks adIds; returns the Alipay user id. */
    private static String userWithTasks(String mobile, int... adIds) {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.loginAs(app, mobile);
        String aliUserId = TestBackend.bindAlipay(app, mobile);
        // Each id is clicked once; with no ids the user is bound but has 0 points.
        for (int id : adIds) {
            NetWorkRequests.clickAds(app, new Handler(Looper.getMainLooper()), aliUserId, id);
        }
        return aliUserId;
    }

    private WithdrawalActivity open() throws Exception {
        ActivityController<WithdrawalActivity> controller = Robolectric.buildActivity(WithdrawalActivity.class).setup();
        opened.add(controller);
        WithdrawalActivity activity = controller.get();
        // goButton becoming VISIBLE marks that the screen's data has been loaded.
        RewardsWait.until(() -> activity.goButton.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void aCoveredWithdrawalLowersThePointsAndIsListed() throws Exception {
        userWithTasks("13900001206", 1, 2);
        WithdrawalActivity activity = open();
        // Tasks 1 and 2 together give 150 points, and the grid offers three options.
        assertEquals("150", activity.pointsText.getText().toString());
        assertEquals(3, activity.gridView.getAdapter().getCount());
        assertEquals("每次提现将扣除对应油豆", activity.firstText.getText().toString());
        assertEquals("提现到绑定的支付宝账户", activity.thirdText.getText().toString());

        // The first option (100 points, 1 yuan) is preselected.
        activity.goButton.performClick();
        // 150 minus the 100-point option leaves 50; waiting for that text means the reply has been
        // handled.
        RewardsWait.until(() -> activity.pointsText.getText().toString().equals("50"));
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        // The price extra carries 100, the chosen option's cost.
        assertEquals(100, success.getIntExtra("price", 0));

        ActivityController<TXBlackActivity> records = Robolectric.buildActivity(TXBlackActivity.class).setup();
        opened.add(records);
        TXBlackActivity list = records.get();
        // The one withdrawal just made is the only record in the list.
        RewardsWait.until(() -> list.items.size() == 1);
        assertEquals("油豆提现", ((TextView) list.listView.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anOptionAboveTheBalanceIsRefused() throws Exception {
        userWithTasks("13900001207", 1);
        WithdrawalActivity activity = open();
        assertEquals("50", activity.pointsText.getText().toString());

        // Untapped, the preselected 100-point option is refused on the screen too.
        activity.goButton.performClick();
        // With 50 points, the preselected 100-point option brings up a dialog; dissmiss closes it
        // and the balance is unchanged.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dissmiss).performClick();
        assertEquals("50", activity.pointsText.getText().toString());

        // A tapped option above the balance is refused on the screen: the dialog sends to the tasks.
        activity.gridView.performItemClick(null, 1, 1);
        activity.goButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.zyd).performClick();
        assertEquals(OilTaskActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBalanceEqualToTheOptionsCostIsEnough() throws Exception {
        userWithTasks("13900001208", 2);
        WithdrawalActivity activity = open();
        assertEquals("100", activity.pointsText.getText().toString());

        // Option 0 costs 100, exactly task 2's balance, so the withdrawal goes through and leaves
        // 0, which shows that the check allows equality.
        activity.gridView.performItemClick(null, 0, 0);
        activity.goButton.performClick();
        RewardsWait.until(() -> activity.pointsText.getText().toString().equals("0"));
        assertEquals(SuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTwoLineWarningFillsTheFirstAndLastLine() throws Exception {
        userWithTasks("13900001209");
        WithdrawalActivity activity = open();
        IntegralResBean reply = JSON.parseObject(
                "{\"data\": {\"warning\": \"提现金额一个工作日内到账\\n提现到绑定的支付宝账户\"}}", IntegralResBean.class);
        // A message with what 58 carrying the parsed reply is posted to dataHandler, and idling
        // the looper handles it without a network call.
        activity.dataHandler.obtainMessage(58, reply).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // The warning is split on its newline: the two parts fill firstText and thirdText and
        // leave secondText empty.
        assertEquals("提现金额一个工作日内到账", activity.firstText.getText().toString());
        assertEquals("", activity.secondText.getText().toString());
        assertEquals("提现到绑定的支付宝账户", activity.thirdText.getText().toString());
    }
}
