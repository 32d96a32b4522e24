/*
 * A ScrollView of equal-height text rows in which the row under the scroll offset becomes the
 * selection. init builds the row container and must run before setItems. setItems rebuilds the
 * rows between blank padding rows. onScrollChanged turns the scroll offset into selectedIndex,
 * recolours the rows and notifies the listener. onTouchEvent snaps to the selected row when the
 * finger lifts.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下滑动，中间一行为选中项，松手时对齐到选中行
 */
public class WheelView extends ScrollView {
    /**
     * 选中行上下各留的空行数，使第一项和最后一项也能滚到中间；布局高度为 3 行
     */
    private static final int OFFSET = 1;
    /**
     * Holds OFFSET blank rows, then one row per item, then OFFSET blank rows, so item i is child i
     * + OFFSET.
     */
    private LinearLayout container;
    private List<String> items = new ArrayList<>();
    /**
     * Set in init to 40 dp in pixels, for example 120 at density 3. Both row layout and the
     * scroll-to-index maths use it.
     */
    private int itemHeight;
    private int selectedIndex = 0;
    private WheelSelectListener listener;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init() {
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public final void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        // Example: items [a, b, c] give the children "", a, b, c, "", which is 5 rows.
        for (int i = 0; i < OFFSET; i++) {
            addRow("");
        }
        for (String item : items) {
            addRow(item);
        }
        for (int i = 0; i < OFFSET; i++) {
            addRow("");
        }
        selectedIndex = 0;
        refreshRows();
    }

    public final void setOnWheelViewListener(WheelSelectListener listener) {
        this.listener = listener;
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(18);
        row.setText(text);
        container.addView(row);
    }

    private void refreshRows() {
        for (int i = 0; i < items.size(); i++) {
            // Adding OFFSET skips the top blank row, so only item rows are recoloured.
            TextView row = (TextView) container.getChildAt(i + OFFSET);
            row.setTextColor(getResources().getColor(i == selectedIndex ? R.color.blue : R.color.wushi_hei));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // An empty list returns early, because items.size() - 1 would otherwise be -1 in the clamp
        // below.
        if (items.isEmpty()) {
            return;
        }
        // Example: with itemHeight 120, t = 190 gives 190 / 120 = 1.58, which rounds to 2. The
        // result is then clamped to the range 0 to size - 1.
        int index = Math.min(Math.max(Math.round((float) t / itemHeight), 0), items.size() - 1);
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshRows();
            if (listener != null) {
                listener.onValueSelected(items.get(index));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // On lift, the view scrolls to exactly selectedIndex * itemHeight. That puts row
        // selectedIndex + OFFSET in the middle of the three-row view; it also triggers
        // onScrollChanged again, which then finds the same index.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            smoothScrollTo(0, selectedIndex * itemHeight);
        }
        return handled;
    }
}
