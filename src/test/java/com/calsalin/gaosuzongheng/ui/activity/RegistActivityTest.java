/*
 * Covers registration. A valid mobile number with the agreement ticked enables the button, which
 * opens LoginActivity for result with the number. Entering the code the backend issued then logs
 * the user in. Login is checked three ways: the stored calsalin preferences, a single
 * CardStatusEvent on EventBus, and the result code passed back through RegistActivity to its
 * caller. setUp starts and resets TestBackend before each test.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.controller.bean.owner.CardStatusEvent;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {
    private static final String PHONE = "13912345678";

    @Before
    public void setUp() {
        TestBackend.ensureStarted();
        TestBackend.reset();
    }

    public static class CardStatusSubscriber {
        final List<CardStatusEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(CardStatusEvent event) {
            events.add(event);
        }
    }

    @Test
    public void newNumberGetsCodeAndLogsInWithIt() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.phone_edit)).setText(PHONE);
        ((CheckBox) regist.findViewById(R.id.check)).setChecked(true);
        regist.findViewById(R.id.loginBtn).performClick();

        ShadowActivity registShadow = shadowOf(regist);
        // The code screen may start only after the looper runs, so the test waits. peek leaves the
        // started intent in place for the get on the next line.
        Waits.until("code screen opened", () -> registShadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = registShadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(PHONE, opened.intent.getStringExtra("moble"));
        assertEquals(200, opened.requestCode);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened.intent).setup().get();
        // The number is shown as +86 followed by groups of 3, 4 and 4 digits: 13912345678 becomes
        // +86 139 1234 5678.
        assertEquals("+86 139 1234 5678", ((TextView) login.findViewById(R.id.phone_num)).getText().toString());
        TextView loginButton = (TextView) login.findViewById(R.id.loginBtn);
        ((EditText) login.findViewById(R.id.edit_text_view)).setText(TestBackend.issuedCode(PHONE));
        // The button enables only once the typed code is accepted, so the wait also covers any
        // check that runs on the looper.
        Waits.until("code accepted", loginButton::isEnabled);

        // The subscriber is registered just around the click and removed in finally, so a failed
        // wait cannot leave it on the default bus for later tests.
        CardStatusSubscriber subscriber = new CardStatusSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            loginButton.performClick();
            Waits.until("logged in", login::isFinishing);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        PreferenceHelper prefs = new PreferenceHelper(login, "calsalin");
        assertFalse(prefs.get("token", "").toString().isEmpty());
        assertFalse(prefs.get("appUserId", "").toString().isEmpty());
        assertEquals(PHONE, prefs.get("phoneNum", ""));
        // The stored username hides the middle four digits: 13912345678 becomes 139****5678.
        assertEquals("139****5678", prefs.get("username", ""));
        assertEquals(true, prefs.get("isLogin", false));
        assertEquals(1, subscriber.events.size());
        assertEquals(0, subscriber.events.get(0).getStatus());

        // The code screen's result goes back through the registration screen to its caller.
        assertEquals(4, shadowOf(login).getResultCode());
        // Robolectric does not deliver results between activities. The login's result code 4 and
        // its intent are therefore handed to RegistActivity by hand, which then finishes and
        // returns a user extra of app- plus the number.
        registShadow.receiveResult(opened.intent, 4, shadowOf(login).getResultIntent());
        assertTrue(regist.isFinishing());
        assertEquals("app-" + PHONE, registShadow.getResultIntent().getStringExtra("user"));
    }

    @Test
    public void buttonNeedsAgreementAndValidNumber() {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        EditText phone = (EditText) regist.findViewById(R.id.phone_edit);
        TextView button = (TextView) regist.findViewById(R.id.loginBtn);
        ((CheckBox) regist.findViewById(R.id.check)).setChecked(true);
        // With the box ticked, the number still has to be valid: an empty field and the 11-digit
        // 12345678901 both keep the button disabled, while 13912345678 enables it.
        assertFalse("empty number", button.isEnabled());
        phone.setText("12345678901");
        assertFalse("not a mobile number", button.isEnabled());
        phone.setText(PHONE);
        assertTrue(button.isEnabled());
        ((CheckBox) regist.findViewById(R.id.check)).setChecked(false);
        assertFalse("agreement unticked", button.isEnabled());
    }
}
