/*
 * Exercises AliAuthActivity against the TestBackend stub. open() requests a verification code for
 * a fixed phone and launches the activity with the phone, the issued code and a.d of that code as
 * extras. One test registers a package under the Alipay client's name so the auth button proceeds.
 * It then checks the preferences and activity result left by the login, and the backend's
 * card-status reply for the bound user. The other test leaves the package out and expects only a
 * toast.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AliAuthActivityTest {
    private static final String PHONE = "13712345678";
    private Application app;

    @Before
    public void setUp() {
        TestBackend.ensureStarted();
        TestBackend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private AliAuthActivity open() {
        // This handler overrides nothing, so the reply is dropped; only the code read from the
        // stub next is used.
        NetWorkRequests.getVerifyCode(PHONE, PHONE, new Handler(Looper.getMainLooper()));
        String code = TestBackend.issuedCode(PHONE);
        Intent intent = new Intent(app, AliAuthActivity.class);
        intent.putExtra("phoneNum", PHONE);
        intent.putExtra("code", code);
        intent.putExtra("signCode", com.alipay.sdk.app.a.a.d(code));
        // setup() runs the full create-start-resume path, so the button exists before it is
        // clicked.
        return Robolectric.buildActivity(AliAuthActivity.class, intent).setup().get();
    }

    @Test
    public void authorisationBindsAlipayUserAndLogsIn() throws Exception {
        // A login comes first so there is a token to replace; further down, the saved token must
        // differ from this one.
        String oldToken = TestBackend.loginAs(app, PHONE);
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        // Installing a package under the Alipay package name is what lets the button get past the
        // check that the second test hits.
        shadowOf(app.getPackageManager()).installPackage(alipay);

        AliAuthActivity activity = open();
        activity.findViewById(R.id.aliauth_btn).performClick();
        // The activity finishes once login is done, so isFinishing serves as the wait condition.
        Waits.until("logged in", activity::isFinishing);

        PreferenceHelper prefs = new PreferenceHelper(app, "calsalin");
        String aliUserId = prefs.get("aliUserId", "").toString();
        // The saved Alipay user id is expected to start with 2088.
        assertTrue(aliUserId, aliUserId.startsWith("2088"));
        assertNotEquals(oldToken, prefs.get("token", ""));
        // The saved username hides the middle four digits of the phone.
        assertEquals("137****5678", prefs.get("username", ""));
        // Result code 4 and a name extra of app- plus the phone are handed back to the caller.
        assertEquals(4, shadowOf(activity).getResultCode());
        assertEquals("app-" + PHONE, shadowOf(activity).getResultIntent().getStringExtra("name"));

        // The backend now knows the phone by that Alipay user.
        final Message[] reply = new Message[1];
        NetWorkRequests.getCardStatus(app, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        }, aliUserId, PHONE);
        Waits.until("card status", () -> reply[0] != null);
        // 74 is the code expected for the bound user id and phone pair.
        assertEquals(74, reply[0].what);
    }

    @Test
    public void withoutAlipayAppNothingIsRequested() {
        AliAuthActivity activity = open();
        activity.findViewById(R.id.aliauth_btn).performClick();
        // With no such package, a toast asks for the client to be installed and the activity stays
        // open.
        assertEquals("请先安装支付宝客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
