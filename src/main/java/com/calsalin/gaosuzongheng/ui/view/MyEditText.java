/*
 * Keeps the cursor at the end of the text after every selection change, and consumes any
 * touch-down that comes within 500 ms of the one before it.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 光标始终停在末尾，并忽略500毫秒内的连续按下
 */
public class MyEditText extends AppCompatEditText {
    private long lastClickTime = 0;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Whatever position a tap or a call picked, the cursor moves back to after the last
        // character.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                long currentTime = System.currentTimeMillis();
                // Each down resets the timer, even one that is swallowed. With downs at 1000, 1300
                // and 1700 ms, the last two are both consumed; a down at 2300 would pass.
                if (currentTime - lastClickTime < 500) {
                    lastClickTime = currentTime;
                    return true;
                }
                lastClickTime = currentTime;
                break;
        }
        return super.onTouchEvent(event);
    }
}
