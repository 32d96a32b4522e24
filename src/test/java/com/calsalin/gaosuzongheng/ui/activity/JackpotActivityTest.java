/*
 * Tests the jackpot screen against TestBackend: joining, the countdown to the draw, the refused
 * draw, failure toasts and the statement picture. Every activity built is recorded in opened and
 * torn down after each test. openJackpot waits with RewardsWait until the loading overlay hides,
 * so checks start on a loaded screen. Countdowns are shortened by writing drawSecondsLeft
 * directly, and a reload is forced by calling NetWorkRequests.getJackpot with the activity's own
 * handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JackpotActivityTest {

    /**
     * Controllers built in this test; JUnit makes a new instance per test, so the list holds only
     * this test's screens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Cancels the screens' timers and unregisters them from EventBus.
        for (ActivityController<?> controller : opened) {
            // Pause, stop, destroy, in lifecycle order.
            controller.pause().stop().destroy();
        }
    }

    private JackpotActivity openJackpot() throws Exception {
        // setup runs create, start and resume, so the first jackpot request is already sent.
        ActivityController<JackpotActivity> controller = Robolectric.buildActivity(JackpotActivity.class).setup();
        opened.add(controller);
        JackpotActivity activity = controller.get();
        RewardsWait.until(() -> activity.loadingLayout.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void joiningChangesTheStatusAndTheCountdownOpensTheDraw() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each test logs in its own number, because this class never resets the backend.
        TestBackend.loginAs(app, "13900001201");
        JackpotActivity before = openJackpot();
        assertEquals(View.VISIBLE, before.joinLayout.getVisibility());
        assertEquals(View.GONE, before.startLayout.getVisibility());
        // Five list entries, as returned by the backend.
        assertEquals(5, before.listView.getAdapter().getCount());

        before.findViewById(R.id.guafen_btn).performClick();
        RewardsWait.until(() -> before.startLayout.getVisibility() == View.VISIBLE);
        assertEquals("明日开奖", before.timeText.getText().toString());
        // Joining also opens BlackVipActivity.
        assertEquals(BlackVipActivity.class.getName(),
                shadowOf(before).getNextStartedActivity().getComponent().getClassName());

        // The backend now reports the entry: a fresh screen waits for tomorrow's draw.
        JackpotActivity after = openJackpot();
        assertEquals(View.VISIBLE, after.startLayout.getVisibility());
        assertEquals(View.GONE, after.joinLayout.getVisibility());
        assertEquals("明日开奖", after.timeText.getText().toString());
        // Two seconds left, so the countdown reaches zero quickly instead of waiting for the draw
        // day.
        after.drawSecondsLeft = 2;
        RewardsWait.until(() -> after.timeText.getText().toString().equals("立即开奖"));

        // Today's entry can't be drawn yet: the backend refuses with its message.
        after.timeText.performClick();
        // Clicking the zero countdown asks the backend to draw, and the backend's refusal text is
        // shown as a toast.
        RewardsWait.until(() -> "暂无可开奖的奖池".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReloadedJoinStatusKeepsOneCountdown() throws Exception {
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13900001210");
        JackpotActivity activity = openJackpot();
        activity.findViewById(R.id.guafen_btn).performClick();
        RewardsWait.until(() -> activity.startLayout.getVisibility() == View.VISIBLE);
        // The list is loaded again (as after a draw): the backend reports the entry, status 2.
        activity.loadingLayout.setVisibility(View.VISIBLE);
        NetWorkRequests.getJackpot(activity.context, activity.handler);
        RewardsWait.until(() -> activity.loadingLayout.getVisibility() == View.GONE);

        activity.drawSecondsLeft = 2;
        RewardsWait.until(() -> activity.timeText.getText().toString().equals("立即开奖"));
        // The one countdown stopped at 0: no later tick turns it back.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.drawSecondsLeft);
        assertEquals("立即开奖", activity.timeText.getText().toString());
    }

    @Test
    public void failedDrawAndWalletRequestsShowAFailure() throws Exception {
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13900001212");
        JackpotActivity activity = openJackpot();
        // What the error listeners send when a request fails (no reply, no message).
        activity.splitHandler.sendEmptyMessage(97);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开奖失败，请重新尝试", ShadowToast.getTextOfLatestToast());
        activity.handler.sendEmptyMessage(99);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("存入钱包失败，请重新尝试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statementShowsTheBackendsRulePicture() throws Exception {
        TestBackend.ensureStarted();
        ActivityController<JackpotStatementActivity> controller =
                Robolectric.buildActivity(JackpotStatementActivity.class).setup();
        opened.add(controller);
        JackpotStatementActivity activity = controller.get();
        // The placeholder (hdgz) is 48 px wide; the backend's picture is 1 px.
        RewardsWait.until(() -> activity.imageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap().getWidth() == 1);
        // The loading overlay is hidden once the picture has arrived.
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }
}
