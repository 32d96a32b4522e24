/*
 * Checks the paged list of withdrawal records. A logged-in user with a bound Alipay account is
 * given points, withdrawals are made through NetWorkRequests.doWithdraw, and then the screen's
 * items, page counter, and loading and empty views are read. A page holds ten records: 11 records
 * fill page 1 and leave one for page 2, while exactly 10 leave page 2 empty. Reaching the bottom
 * after the last page only shows a toast. tearDown pauses, stops and destroys the screen saved by
 * open.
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TXBlackActivityTest {

    private ActivityController<TXBlackActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Waits for loadingLayout to be GONE, which marks the first page as handled, before any
     * assertion reads the list.
     */
    private TXBlackActivity open() throws Exception {
        controller = Robolectric.buildActivity(TXBlackActivity.class).setup();
        TXBlackActivity activity = controller.get();
        RewardsWait.until(() -> activity.loadingLayout.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void pagesTheWithdrawalRecordsOnScrollStop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.loginAs(app, "13900001204");
        String aliUserId = TestBackend.bindAlipay(app, "13900001204");
        // 1100 points equal 11 withdrawals at 100 points each, so none of the 11 requests below is
        // refused for lack of points.
        TestBackend.givePoints("13900001204", 1100);
        for (int i = 0; i < 11; i++) {
            NetWorkRequests.doWithdraw(app, new Handler(Looper.getMainLooper()), aliUserId, 1);
        }

        TXBlackActivity activity = open();
        // Opening loads only the first ten of the 11 records.
        assertEquals(10, activity.items.size());
        assertEquals(View.GONE, activity.noDataLayout.getVisibility());
        View row = activity.listView.getChildAt(0);
        assertEquals("油豆提现", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("￥1", ((TextView) row.findViewById(R.id.price)).getText().toString());

        // Scrolling to the bottom stops the scroll and asks for page 2.
        activity.findViewById(R.id.scrollview).scrollTo(0, 100000);
        // Reaching the bottom appends the one record from page 2, taking items from 10 to 11 and
        // page to 2.
        RewardsWait.until(() -> activity.items.size() == 11);
        assertEquals(2, activity.page);
        assertEquals(View.GONE, activity.moreLayout.getVisibility());

        // Page 2 held one record, so it was the last.
        activity.onScrolledToBottom();
        // A page shorter than ten ends the list, so a further bottom reach sends no request and
        // page stays 2.
        assertEquals("没有更多数据啦~~~", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.page);
    }

    @Test
    public void anEmptyNextPageEndsTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.loginAs(app, "13900001206");
        String aliUserId = TestBackend.bindAlipay(app, "13900001206");
        TestBackend.givePoints("13900001206", 1000);
        for (int i = 0; i < 10; i++) {
            NetWorkRequests.doWithdraw(app, new Handler(Looper.getMainLooper()), aliUserId, 1);
        }

        TXBlackActivity activity = open();
        assertEquals(10, activity.items.size());
        // A full first page asks for page 2, which is empty: the loading row goes and the list ends.
        activity.onScrolledToBottom();
        // moreLayout shows at once while page 2 is requested and is hidden again when the empty
        // reply is handled.
        assertEquals(View.VISIBLE, activity.moreLayout.getVisibility());
        RewardsWait.until(() -> activity.moreLayout.getVisibility() == View.GONE);
        activity.onScrolledToBottom();
        assertEquals("没有更多数据啦~~~", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.page);
    }

    @Test
    public void showsTheEmptyViewWithoutRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.loginAs(app, "13900001205");
        TestBackend.bindAlipay(app, "13900001205");
        TXBlackActivity activity = open();
        // With no withdrawals the first page is empty, so noDataLayout shows and items stays at 0.
        assertEquals(View.VISIBLE, activity.noDataLayout.getVisibility());
        assertEquals(0, activity.items.size());
    }
}
