/*
 * Checks the settings screen in both login states. With a stored login, the logout row is visible.
 * Clicking it sets isLogin to false, removes token, username and appUserId from the calsalin
 * preferences, posts one LoginEvent, and starts MainActivity with CLEAR_TOP while finishing.
 * Without a login, logout is hidden and the about icon opens AboutActivity.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.controller.bean.owner.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Stands for the pages that redraw their logged-out header on LoginEvent. */
    public static final class LoggedOutPage {
        /**
         * Counts the LoginEvents received while registered; one logout is expected to post exactly
         * one.
         */
        int events;

        @Subscribe
        public void onLoggedOut(LoginEvent event) {
            events++;
        }
    }

    @Test
    public void logoutClearsTheStoredUserAndReturnsToTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        TestBackend.ensureStarted();
        TestBackend.reset();
        TestBackend.loginAs(context, "13800002222");
        LoggedOutPage page = new LoggedOutPage();
        // Registered before the activity is built and removed in finally, so the count covers only
        // this test and the subscriber never outlives it.
        EventBus.getDefault().register(page);
        try {
            SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
            View logout = activity.findViewById(R.id.login_off);
            assertEquals(View.VISIBLE, logout.getVisibility());
            logout.performClick();

            SharedPreferences prefs = context.getSharedPreferences("calsalin", Context.MODE_PRIVATE);
            // The default here is true, so the assertion passes only if isLogin is stored as
            // false, not if the key was removed.
            assertFalse(prefs.getBoolean("isLogin", true));
            assertFalse(prefs.contains("token"));
            assertFalse(prefs.contains("username"));
            assertFalse(prefs.contains("appUserId"));
            assertEquals(1, page.events);
            Intent main = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.calsalin.gaosuzongheng.ui.activity.MainActivity", main.getComponent().getClassName());
            // The flag is checked by masking because other flags may be set on the same intent.
            assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(page);
        }
    }

    @Test
    public void loggedOutUserSeesNoLogoutAndCanOpenAbout() {
        // There is no loginAs call, so this relies on Robolectric giving each test fresh
        // preferences and the screen starting logged out.
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.login_off).getVisibility());
        activity.findViewById(R.id.about_icon).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
