/*
 * A vertical index bar that splits its height into 27 equal rows (A to Z, then #). onDraw paints
 * each letter centred in its row and highlights the touched one. onTouchEvent maps the finger's Y
 * to a row, reports new rows to the listener and shows the letter in the optional hint TextView.
 * Lifting or cancelling the touch clears the highlight and hides the hint.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

/**
 * 字母索引条：竖排 A-Z 和 #，手指按到哪个字母就回调哪个，并在中间提示框里显示该字母
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private SectionTouchListener listener;
    private TextView hintView;
    /**
     * -1 means no row is highlighted. Only onTouchEvent changes it, and onDraw reads it.
     */
    private int touchedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    public final void setOnSectionListener(SectionTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a height of 540 gives rowHeight 20. Text size is then min(16, 0.8 * width), and
        // letter i's baseline sits at (i + 1) * 20 - 4, which is 4 px above the row's bottom edge.
        float rowHeight = (float) getHeight() / LETTERS.length;
        paint.setTextSize(Math.min(rowHeight * 0.8f, getWidth() * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == touchedIndex ? R.color.blue : R.color.text_new_color));
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Ending the touch resets the view but does not call the listener, so the last letter
        // reported stays the current one for the caller.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
            if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }
            invalidate();
            return true;
        }
        // Example: y 95 on a height of 540 gives 95 / 540 * 27 = 4.75, which truncates to 4, or
        // "E". A touch less than one row above the top truncates to 0 and selects A.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A callback fires only when the row changes, so a drag within one letter reports it once.
        // Rows past the bottom are dropped by the range check.
        if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
            touchedIndex = index;
            if (listener != null) {
                listener.onSectionTouched(LETTERS[index]);
            }
            if (hintView != null) {
                hintView.setText(LETTERS[index]);
                hintView.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Returning true for every event keeps the move events coming after the first down.
        return true;
    }
}
