/*
 * Drives the login screen under Robolectric against TestBackend, which setUp starts once and
 * resets before every test so no issued code or stored token carries over from another test. open
 * builds the activity with the phone number passed in the "moble" extra. One test requests a code
 * directly, types a different one, and checks that the error shows, the login button stays
 * disabled and no token is saved; the other advances the main looper's clock through the resend
 * countdown and checks that the resend link asks the backend for a new code.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13812345678";

    @Before
    public void setUp() {
        TestBackend.ensureStarted();
        TestBackend.reset();
    }

    private LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("moble", PHONE);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void wrongCodeShowsErrorAndDoesNotLogIn() throws Exception {
        NetWorkRequests.getVerifyCode(PHONE, PHONE, new Handler(Looper.getMainLooper()));
        String issued = TestBackend.issuedCode(PHONE);
        LoginActivity login = open();
        TextView error = (TextView) login.findViewById(R.id.yzm);
        ((EditText) login.findViewById(R.id.edit_text_view)).setText(issued.equals("1234") ? "4321" : "1234");
        Waits.until("error shown", () -> error.getVisibility() == View.VISIBLE);
        assertFalse(login.findViewById(R.id.loginBtn).isEnabled());
        assertNull(new PreferenceHelper(login, "calsalin").get("token", null));
    }

    @Test
    public void resendLinkAfterCountdownRequestsNewCode() throws Exception {
        LoginActivity login = open();
        TextView time = (TextView) login.findViewById(R.id.time);
        TextView again = (TextView) login.findViewById(R.id.agin);
        // Twenty seconds in, the link must still be hidden; the next 41 seconds bring the total to
        // 61, by which point the countdown text is gone and the link shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.GONE, again.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals(View.GONE, time.getVisibility());
        assertEquals(View.VISIBLE, again.getVisibility());

        // Proves opening the screen issued no code, so the code awaited after the click can only
        // come from the resend.
        assertNull(TestBackend.issuedCode(PHONE));
        again.performClick();
        assertEquals(View.GONE, again.getVisibility());
        assertEquals(View.VISIBLE, time.getVisibility());
        Waits.until("new code sent", () -> TestBackend.issuedCode(PHONE) != null);
    }
}
