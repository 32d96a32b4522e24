/*
 * Binds a list of trip records to rows of a selectable complaint list. Each row shows the plate,
 * fee, pay status, entry and exit stations and formatted times. It also shows a checkbox whose
 * state is read by position from the activity's checkedStates list. Checking a box is handled by
 * ComplaintCheckListener and tapping the row by ComplaintItemClickListener, and both call back
 * into the activity. Plate backgrounds alternate by row position.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.AccessSubBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class ComplaintAdapter extends BaseAdapter {

    /**
     * Package-visible so the row listeners can reach the activity's selection state and views.
     */
    final ComplaintActivity activity;
    /**
     * Replaced as a whole by setItems, which does not call notifyDataSetChanged, so the caller
     * must refresh the list itself.
     */
    ArrayList<AccessSubBean> items;
    private Context context;

    public ComplaintAdapter(ComplaintActivity activity, Context context, ArrayList<AccessSubBean> list) {
        this.activity = activity;
        this.items = list;
        this.context = context;
    }

    public final void setItems(ArrayList<AccessSubBean> list) {
        this.items = list;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final ComplaintViewHolder holder;
        // Views are inflated and looked up only for a new row. Recycled rows reuse the holder
        // stored as the view's tag.
        if (convertView == null) {
            holder = new ComplaintViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.complaint_item_layout, null);
            holder.plateText = (TextView) convertView.findViewById(R.id.ss_brand);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ss_check);
            holder.feeText = (TextView) convertView.findViewById(R.id.ss_money);
            holder.statusText = (TextView) convertView.findViewById(R.id.ss_status);
            holder.startStationText = (TextView) convertView.findViewById(R.id.ss_startname);
            holder.endStationText = (TextView) convertView.findViewById(R.id.ss_endname);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.ss_starttime);
            holder.endTimeText = (TextView) convertView.findViewById(R.id.ss_endtime);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.ss_relattive);
            holder.payButton = (TextView) convertView.findViewById(R.id.pay);
            holder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ComplaintViewHolder) convertView.getTag();
        }
        // Entry and exit times are treated as epoch milliseconds and formatted in the device's
        // default time zone; for example, 0 in UTC formats as 1970-01-01 00:00:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String startTime = format.format(new Long(items.get(position).getEntryTime()));
        final String endTime = format.format(new Long(items.get(position).getExitTime()));
        if (items.get(position).getAlipayPayStatusShow().equals("")) {
            holder.payButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.payButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        holder.payButton.setOnClickListener(new NoOpClickListener());
        holder.plateText.setText(items.get(position).getVehicleLic());
        holder.feeText.setText(BaseAppcation.changeF2Y("" + items.get(position).getTotalFee()) + "");
        holder.statusText.setText(items.get(position).getAlipayPayStatusShow());
        holder.startStationText.setText(items.get(position).getEntryStationName());
        holder.endStationText.setText(items.get(position).getExitStationName());
        holder.startTimeText.setText(startTime);
        holder.endTimeText.setText(endTime);
        // The old listener is removed before setChecked. Otherwise restoring a recycled row's
        // state would fire the previous row's listener and change its selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Boolean.TRUE.equals treats a null entry as unchecked.
        holder.checkBox.setChecked(Boolean.TRUE.equals(activity.checkedStates.get(position)));
        holder.checkBox.setOnCheckedChangeListener(new ComplaintCheckListener(this, position, startTime, endTime));
        holder.container.setOnClickListener(new ComplaintItemClickListener(this, position));
        // Even positions get one background and odd positions another, so rows 0 and 2 match and
        // row 1 differs.
        if (position % 2 == 0) {
            holder.plateText.setBackgroundResource(R.drawable.btn_shap);
        } else {
            holder.plateText.setBackgroundResource(R.drawable.check_yellow_shap);
        }
        return convertView;
    }
}
