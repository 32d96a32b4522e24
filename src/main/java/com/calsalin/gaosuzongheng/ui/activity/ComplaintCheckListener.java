/*
 * Reacts to a row's checkbox in the complaint list. Checking copies that record's plate, fee,
 * stations and preformatted times into the activity, records the position as checkedIndex, calls
 * selectItem, and enables the next button. Unchecking clears that position's state and disables
 * the next button only if this row was the current checked one.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.CompoundButton;

import com.calsalin.gaosuzongheng.R;

final class ComplaintCheckListener implements CompoundButton.OnCheckedChangeListener {

    private ComplaintAdapter adapter;
    private String entryTimeText;
    private String exitTimeText;
    private int position;

    ComplaintCheckListener(ComplaintAdapter adapter, int position, String startTime, String endTime) {
        this.adapter = adapter;
        this.position = position;
        this.entryTimeText = startTime;
        this.exitTimeText = endTime;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.activity.checkedIndex = position;
            adapter.activity.brand = adapter.items.get(position).getVehicleLic();
            // The fee is divided by 100f, so a total fee of 1250 becomes 12.5.
            adapter.activity.money = adapter.items.get(position).getTotalFee() / 100f;
            adapter.activity.startAddress = adapter.items.get(position).getEntryStationName();
            adapter.activity.endAddress = adapter.items.get(position).getExitStationName();
            // These are the strings the adapter already formatted for this row, captured when the
            // listener was created.
            adapter.activity.startTime = "" + entryTimeText;
            adapter.activity.endTime = "" + exitTimeText;
            adapter.activity.selectItem(position);
            adapter.activity.nextButton.setEnabled(true);
            adapter.activity.nextButton.setBackgroundResource(R.drawable.btn_shap);
            adapter.activity.nextButton.setTextColor(adapter.activity.getResources().getColor(R.color.white));
        } else {
            adapter.activity.checkedStates.set(position, false);
            // Unchecking any other row leaves the button enabled for the current selection.
            if (adapter.activity.checkedIndex == position) {
                adapter.activity.nextButton.setEnabled(false);
                adapter.activity.nextButton.setBackgroundResource(R.drawable.bt_nomol_shap);
                adapter.activity.nextButton.setTextColor(adapter.activity.getResources().getColor(R.color.key_pressed_bg));
            }
        }
    }
}
