/*
 * Shows jackpot list beans as rows with the title above the bean's money value. It uses the same
 * pattern as the other adapters: inflate a row once, then reuse its views through the tag.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackpotListviewBean;

import java.util.ArrayList;

public final class JackpotAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<JackpotListviewBean> items;
	public JackpotAdapter(Context context, ArrayList<JackpotListviewBean> items) {
		super();
		this.context = context;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		JackpotViewHolder holder = null;
		// A holder is created only together with a new row, and reused rows read theirs back from
		// the tag.
		if (convertView == null) {
			holder = new JackpotViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_list_layout, null);
			
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			
			convertView.setTag(holder);
	
		}else {
			holder = (JackpotViewHolder) convertView.getTag();
		}
		
		holder.title.setText(items.get(position).getTitle());
        // The view named message receives the bean's money value.
        holder.message.setText(items.get(position).getMoney());
		
		return convertView;
	}

}
