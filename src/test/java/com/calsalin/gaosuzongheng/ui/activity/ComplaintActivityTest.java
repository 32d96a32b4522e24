/*
 * Checks that the complaint screen lists a signed vehicle's travel records and hands the checked
 * one to ComplaintCommitActivity. Before the screen opens, signVehicle registers a plate and a
 * withholding agreement by calling NetWorkRequests directly. Those calls post their replies to a
 * Replies handler on the main looper, and each step reads its data from the previous reply. The
 * test then polls until both loading overlays are gone, and checks the checkbox selection, the
 * next button's enabled state and the extras of the started intent.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.a.a;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.WithHoldingResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest {

    /** Keeps what the synchronous NetWorkRequests calls send; they queue it on the main looper. */
    private static final class Replies extends Handler {
        /**
         * Every message received, in arrival order; last only inspects the newest one.
         */
        final List<Message> got = new ArrayList<>();

        Replies() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // The message is copied because the looper recycles the original once handleMessage
            // returns.
            got.add(Message.obtain(msg));
        }

        Message last(int what) {
            // Runs the queued replies first, so the one posted by the call just made is in got; if
            // nothing arrived, got.get(-1) throws IndexOutOfBoundsException.
            shadowOf(Looper.getMainLooper()).idle();
            Message msg = got.get(got.size() - 1);
            // The message's obj is used as the failure text, so a wrong what code shows what the
            // backend sent back.
            assertEquals(String.valueOf(msg.obj), what, msg.what);
            return msg;
        }
    }

    /** Gives the logged-in user 京A12345 with ETC withholding signed in 北京, as the signing screens do. */
    private static void signVehicle(String token, String appUserId) {
        // The same sign value is passed to all three calls below.
        String sign = a.d(appUserId);
        Replies replies = new Replies();
        NetWorkRequests.updateCarBrand("京A12345", 0, "", 0, 0, "4", token, sign, replies);
        // Each step's reply is checked by its what code (12, 20, then 22), so a failed step stops
        // here instead of surfacing later on the screen.
        replies.last(12);
        NetWorkRequests.openWithholding("4", "", 11, 1101, "京A12345", 0, "", "", 0, 0, 0, token, sign, replies);
        String signUrl = ((WithHoldingResBean) replies.last(20).obj).getSign_url();
        // The agreement number is read from the sign_url's external_agreement_no query parameter
        // and passed to saveCarInfo, tying the saved car to the agreement just opened.
        String agreement = Uri.parse(signUrl).getQueryParameter("external_agreement_no");
        NetWorkRequests.saveCarInfo("4", "", "11", "京A12345", "0", "AG1", agreement, "0", "0", "", "", "1101", "50000",
                token, sign, replies);
        replies.last(22);
    }

    @Test
    public void checkedTravelRecordGoesToTheComplaintForm() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        TestBackend.ensureStarted();
        TestBackend.reset();
        String token = TestBackend.loginAs(context, "13800001111");
        // appUserId comes from the "calsalin" preferences that loginAs fills, and is "" when
        // absent.
        signVehicle(token, context.getSharedPreferences("calsalin", Context.MODE_PRIVATE).getString("appUserId", ""));

        ComplaintActivity activity = Robolectric.setupActivity(ComplaintActivity.class);
        // Polls at most 250 times, 20 ms apart (about 5 s), idling the main looper each time so
        // replies are handled; on timeout the loop just ends and the asserts below fail.
        for (int i = 0; i < 250 && (activity.firstLoadingRelative.getVisibility() == View.VISIBLE
                || activity.secondLoadingRelative.getVisibility() == View.VISIBLE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both of the backend's passages of 京A12345 are listed on both tabs; the screen opens on the
        // records that can be complained about.
        assertEquals(2, activity.firstItems.size());
        assertEquals(2, activity.secondItems.size());
        // Nothing is checked yet, so the next step is disabled.
        assertFalse(activity.nextButton.isEnabled());

        ListView list = activity.secondListView;
        // getView(1, null, list) builds a new row for position 1 without any layout, and checking
        // its box goes through the adapter's listener.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("京港澳高速杜家坎站", ((TextView) row.findViewById(R.id.ss_startname)).getText().toString());
        ((CheckBox) row.findViewById(R.id.ss_check)).setChecked(true);
        assertTrue(activity.nextButton.isEnabled());

        activity.nextButton.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplaintCommitActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("京A12345", form.getStringExtra("brand"));
        assertEquals("京港澳高速杜家坎站", form.getStringExtra("startAdd"));
        // 35.5 must match exactly, since the delta is 0.
        assertEquals(35.5f, form.getFloatExtra("money", 0), 0);

        // Unchecking the chosen record disables the next step again.
        ((CheckBox) row.findViewById(R.id.ss_check)).setChecked(false);
        assertFalse(activity.nextButton.isEnabled());

        // Rows show the selection: a new row of the checked record is checked, a recycled one of another is not.
        ((CheckBox) row.findViewById(R.id.ss_check)).setChecked(true);
        // A new row built for the checked position must come out checked, so the selection is held
        // outside the views.
        View fresh = list.getAdapter().getView(1, null, list);
        assertTrue(((CheckBox) fresh.findViewById(R.id.ss_check)).isChecked());
        // Passing fresh as the convert view for position 0 must clear its checkbox, so getView
        // resets a recycled row's check state.
        assertFalse(((CheckBox) list.getAdapter().getView(0, fresh, list).findViewById(R.id.ss_check)).isChecked());
        assertTrue(activity.nextButton.isEnabled());
    }
}
