/*
 * Adapter that renders the activity's provinces list, reusing row views through a
 * ProvinceViewHolder kept in each view's tag. Each row shows the province name. It then shows
 * either the on icon with an optional dot or the off icon, depending on the activity's openFlag
 * and the province's valid and tag values.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

final class ProvinceListAdapter extends BaseAdapter {
	private OpenAliAvoidActivity activity;
	
	ProvinceListAdapter(OpenAliAvoidActivity activity){
		this.activity = activity;
	}
	
	public final int getCount() {
		return activity.provinces.size();
	}

	/**
	 * Returns the position itself, not the province object, so callers must index provinces
	 * themselves.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder holder;  
        if (convertView == null) {  
        	holder = new ProvinceViewHolder();  
              
            // Inflating with a null parent means the row root's layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(activity).inflate(R.layout.open_list_item_layout, null);   
            holder.titleView = (TextView)convertView.findViewById(R.id.pro_text);
            holder.rightIcon = (ImageView)convertView.findViewById(R.id.open_right);
            holder.rightOffIcon = (ImageView)convertView.findViewById(R.id.open_right_off);
            holder.dotView = (TextView)convertView.findViewById(R.id.open_dian);

            convertView.setTag(holder);  
        } else {  
            holder = (ProvinceViewHolder) convertView.getTag();  
        }  
        
        holder.titleView.setText(activity.provinces.get(position).getProvinceName());
        
        // A row counts as on only when openFlag is true and valid is non-zero. For example, valid
        // 1 with tag 1 shows the on icon and hides the dot, while valid 1 with tag 2 shows the dot
        // too.
        if(activity.openFlag && activity.provinces.get(position).getValid() != 0){
        	holder.rightIcon.setVisibility(View.VISIBLE);
        	holder.rightOffIcon.setVisibility(View.INVISIBLE);
        	
        	if(activity.provinces.get(position).getTag() == 1){
        		holder.dotView.setVisibility(View.INVISIBLE);
        	}else{
        		holder.dotView.setVisibility(View.VISIBLE);
        	}
        	
        }
        else{
        	holder.rightIcon.setVisibility(View.INVISIBLE);
        	holder.rightOffIcon.setVisibility(View.VISIBLE);
        }
        
        return convertView;  
    }
	
}
