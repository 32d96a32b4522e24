/*
 * Checks that tapping the agreement link in AuthorizationActivity opens CalsalinWebViewActivity
 * with the url the TestBackend stub serves and a fixed title. Without a login, the same tap ends
 * in a failure toast.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.ui.webview.CalsalinWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationActivityTest {

    @Before
    public void setUp() {
        TestBackend.ensureStarted();
        TestBackend.reset();
    }

    @Test
    public void agreementOpensTheBackendsUrl() throws Exception {
        // A login is required for the agreement request to succeed; the second test skips it.
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13612345678");
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        activity.findViewById(R.id.agreement).performClick();
        // The request is asynchronous, so the test waits until a started activity is queued before
        // taking it.
        Waits.until("page opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalsalinWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://backend.example/page/agreement.html", page.getStringExtra("url"));
        assertEquals("用户协议", page.getStringExtra("title"));
    }

    @Test
    public void agreementWithoutLoginShowsFailure() throws Exception {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        activity.findViewById(R.id.agreement).performClick();
        // Without a login, the only check is this wait, which ends when the failure toast becomes
        // the latest toast.
        Waits.until("failure shown", () -> "获取用户协议失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
