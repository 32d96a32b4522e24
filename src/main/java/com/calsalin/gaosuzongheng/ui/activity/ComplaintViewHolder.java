/*
 * Caches the views of one complaint row so getView can rebind a recycled row without repeating
 * findViewById. One holder is stored as each row view's tag.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ComplaintViewHolder {
    CheckBox checkBox;
    RelativeLayout container;
    View divider;
    TextView endStationText;
    TextView endTimeText;
    TextView feeText;
    TextView payButton;
    TextView plateText;
    TextView startStationText;
    TextView startTimeText;
    TextView statusText;

    ComplaintViewHolder() {
    }
}
