/*
 * Checks BusinessActivity's title, that tapping the phone image fires a dial intent with the
 * number, and that the back button finishes the activity.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessActivityTest {

    @Test
    public void phoneImageOpensDialerWithNumber() {
        BusinessActivity activity = Robolectric.setupActivity(BusinessActivity.class);
        assertEquals("免费法律咨询", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());

        activity.findViewById(R.id.tel_image).performClick();

        // getNextStartedActivity takes the intent fired by the click; ACTION_DIAL only opens the
        // dialer with the number and places no call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:13800000000", intent.getDataString());
    }

    @Test
    public void backButtonFinishes() {
        BusinessActivity activity = Robolectric.setupActivity(BusinessActivity.class);
        activity.findViewById(R.id.button_backward).performClick();
        // performClick runs the listener synchronously, so isFinishing is already true.
        assertEquals(true, activity.isFinishing());
    }
}
