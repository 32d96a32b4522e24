/*
 * Checks that UserCarActivity's plate text follows its ViewPager: page 0 shows the first car's
 * plate, and switching to page 1 replaces it with the second car's.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCarActivityTest {

    @Test
    public void turningThePageShowsThatCar() {
        UserCarActivity activity = Robolectric.setupActivity(UserCarActivity.class);
        TextView plate = (TextView) activity.findViewById(R.id.pay_start);
        assertEquals("京A·88888", plate.getText().toString());

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // setCurrentItem with smooth scrolling off changes page at once, so the text is already
        // updated without idling the looper.
        assertEquals("黑A·99999", plate.getText().toString());
    }
}
