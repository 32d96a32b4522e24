/*
 * Tests MineFragment, the account tab of MainActivity, against TestBackend: the shown user and
 * points, a daily sign that pays only the first time, and the reset after logging out. It also
 * covers two pager lifecycle orders in a bare FragmentActivity. The class has no setUp, so the
 * long test starts and resets the backend itself. Robolectric gives every test a fresh
 * application, so the two lifecycle tests start with empty preferences and stay logged out.
 */
package com.calsalin.gaosuzongheng.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.LoginEvent;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.ui.activity.MainActivity;
import com.calsalin.gaosuzongheng.ui.activity.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Idles the main looper (where the backend's replies arrive) until done, at most 10 s. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // 500 rounds of 20 ms give about 10 s; there is no final idle, so the condition must
        // already hold after the last round.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @Test
    public void accountShowsTheUserAndTheDaySignPaysOncePerDay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestBackend.ensureStarted();
        TestBackend.reset();
        TestBackend.loginAs(context, "13800002222");
        // bindAlipay returns the Alipay user id, which the direct points query below needs.
        String aliUserId = TestBackend.bindAlipay(context, "13800002222");
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // Clicking the mine tab shows MineFragment, which fills in the account header.
        activity.findViewById(R.id.isw_mine).performClick();

        TextView name = (TextView) activity.findViewById(R.id.login_name);
        final TextView num = (TextView) activity.findViewById(R.id.num);
        final TextView daySign = (TextView) activity.findViewById(R.id.daysign);
        // The login name shows the phone number with its middle four digits masked.
        assertEquals("138****2222", name.getText().toString());
        // The points field holds non-digit text until the points reply arrives, so waiting for
        // digits waits for that reply.
        waitFor(() -> num.getText().toString().matches("\\d+"));
        final int before = Integer.parseInt(num.getText().toString());

        daySign.performClick();
        // The sign label and the raised point count come from separate replies, so the wait covers
        // both.
        waitFor(() -> "已签到".equals(daySign.getText().toString())
                && Integer.parseInt(num.getText().toString()) > before);
        final Dialog signed = ShadowDialog.getLatestDialog();
        // The sign dialog must close through its cancel image before the second sign.
        signed.findViewById(R.id.imageviewCancel).performClick();
        assertFalse(signed.isShowing());
        final String after = num.getText().toString();

        // Signed already today: the backend gives nothing, the page shows the sign dialog again.
        final Dialog image = ShadowDialog.getLatestDialog();
        daySign.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != image && ShadowDialog.getLatestDialog().isShowing());
        final Message[] point = new Message[1];
        // Points are read straight from the backend through NetWorkRequests rather than from the
        // page, to prove the second sign added nothing.
        NetWorkRequests.getPoint(context, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the reply because the looper recycles the message
                // once handleMessage returns.
                point[0] = Message.obtain(msg);
            }
        }, aliUserId);
        waitFor(() -> point[0] != null);
        // The backend's count equals the value the page showed after the first sign.
        assertEquals(after, String.valueOf(((AuthResBean) point[0].obj).getData().getPoint()));

        // Logging out forgets this user's Alipay account and sign: the next user starts from nothing.
        Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.login_off).performClick();
        // A different user logs in after the logout and gets a new main screen.
        TestBackend.loginAs(context, "13800003333");
        Activity next = Robolectric.setupActivity(MainActivity.class);
        next.findViewById(R.id.isw_mine).performClick();
        // The new user starts at 0 points with the unsigned label, so neither the earlier sign nor
        // its points carried over.
        assertEquals("0", ((TextView) next.findViewById(R.id.num)).getText().toString());
        assertEquals("签到领油豆", ((TextView) next.findViewById(R.id.daysign)).getText().toString());
    }

    /** The pager marks its first page visible before creating its view, then shows the page. */
    @Test
    public void pageMarkedVisibleBeforeItsViewShowsItsHeaderOnceCreated() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment fragment = new MineFragment();
        // The hint is set while the fragment has no view at all, so whatever it triggers must wait
        // for onCreateView.
        fragment.setUserVisibleHint(true);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // With empty preferences the header shows the logged-out name once the view exists.
        assertEquals("未登陆", ((TextView) fragment.getView().findViewById(R.id.login_name)).getText().toString());
        host.pause().stop().destroy();
    }

    /** The pager may destroy the page's view and create it again while the fragment lives on. */
    @Test
    public void viewCreatedAgainKeepsFollowingTheLoginEvents() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment fragment = new MineFragment();
        FragmentManager manager = host.get().getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Detach destroys the view and attach creates a new one, with the same fragment instance
        // in between.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        TextView num = (TextView) fragment.getView().findViewById(R.id.num);
        // "12" is any value other than what a logged-out LoginEvent writes, so the assertion
        // passes only if the event reached the recreated view.
        num.setText("12");
        EventBus.getDefault().post(new LoginEvent());
        assertEquals("登陆后可见", num.getText().toString());
        host.pause().stop().destroy();
    }
}
