/*
 * Handles a tap in the province popup. It closes the popup and shows the chosen province. When the
 * plate field already has text, its first character decides the next step: a letter sends a
 * plate-prefix check to the server, and anything else hides the engine and frame sections.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class AddCardItemClickListener implements AdapterView.OnItemClickListener {
	private AddCardActivity activity;  
    
    AddCardItemClickListener(AddCardActivity activity) {  
        this.activity = activity;
    }

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.provincePopup.dismiss();
		activity.provinceView.setText(activity.provinceList.get(position));
		
		// The trimmed text is known to be non-empty here, so substring(0,1) always has a character
		// to take.
		if(activity.plateEdit.getText().toString().trim().length() > 0){
			String plateNum = activity.plateEdit.getText().toString().trim().substring(0,1);
			if(CommonUtils.containsLetter(plateNum)){
				plateNum = plateNum.toUpperCase();
				// The province text goes in front of the upper-cased letter, so province text P
				// and plate "b123" become "PB", and the reply is posted to activity.handler.
				plateNum = activity.provinceView.getText().toString().trim() + plateNum;
				
				NetWorkRequests.checkPlateNum(activity.context, activity.handler, plateNum);
				
			}else{
				activity.engineLayout.setVisibility(View.GONE);
				activity.frameLayout.setVisibility(View.GONE);
			}
		}
	}
	
}
