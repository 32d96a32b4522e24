/*
 * Forwards each touch on its view to UserCarActivity's viewPager and returns the pager's result,
 * so the event is consumed only when the pager consumes it.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class TouchDispatchListener implements View.OnTouchListener {
    private UserCarActivity activity;

    TouchDispatchListener(UserCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.viewPager.dispatchTouchEvent(motionEvent);
    }
}
