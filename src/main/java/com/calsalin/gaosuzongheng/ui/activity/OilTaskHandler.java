/*
 * Applies network results to the task screen. An ad list result replaces adList and creates or
 * refreshes the TaskAdapter. If a task click was pending, it then opens the selected item's page
 * and re-enables clicks 700 ms later. A receive result notifies the activity, and when a payload
 * arrived it also reloads ads and posts an OilEvent. A refused receive only re-enables clicks.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.OilEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryAdListBean;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.ui.adapter.TaskAdapter;

final class OilTaskHandler extends Handler{
	final OilTaskActivity activity;
	
	OilTaskHandler(OilTaskActivity activity){
		this.activity = activity;
	}
	
    @Override  
    public final void handleMessage(Message msg) {  
        super.handleMessage(msg);  
         
        switch (msg.what) {  
        // ad list result
        case 62:
        	if(msg.obj == null){
        		return;
        	}
        	// Cleared first so the list mirrors only the latest response. Null or empty data
        	// leaves it empty.
        	if(activity.adList.size() > 0){
        		activity.adList.clear();
        	}
        	QueryAdListBean queryBean = (QueryAdListBean)msg.obj;
        	if(queryBean.getData() != null && queryBean.getData().size() > 0){
        		activity.adList.addAll(queryBean.getData());
        	}
        	if(activity.adapter == null){
    			activity.adapter = new TaskAdapter(activity.context, activity.adList);
    			activity.listView.setAdapter(activity.adapter);
    		}else{
    			activity.adapter.setTasks(activity.adList);
    			activity.adapter.notifyDataSetChanged();
    		}
        	activity.listView.setVisibility(View.VISIBLE);
    		activity.loadingLayout.setVisibility(View.GONE);
    		
    		// selectedPosition indexes the newly replaced adList, so it must fall within the new
    		// data's range.
    		if(activity.requestPending){
    			
    			if(activity.adList.get(activity.selectedPosition).getUrl().equals("")){
    				CommonUtils.openWebPage(activity, activity.adList.get(activity.selectedPosition).getName(), "");
    			}else{
    				CommonUtils.openWebPage(activity, activity.adList.get(activity.selectedPosition).getName(), activity.adList.get(activity.selectedPosition).getUrl());
    			}
				// This Handler binds to the current thread's looper. After 700 ms
				// OilTaskResetFlagTask sets clickEnabled back to true.
				Handler handler = new Handler();
				handler.postDelayed(new OilTaskResetFlagTask(this), 700);
    		}
    		
    		break;
        // task receive result
        case 64:
        	activity.onReceiveTaskResponse();
        	// A null payload still calls onReceiveTaskResponse but skips the ad reload and the
        	// event.
        	if(msg.obj != null){
        		NetWorkRequests.getAds(activity.context, activity.adHandler, activity.aliUserId);
        		org.greenrobot.eventbus.EventBus.getDefault().post(new OilEvent());
        	}
        	break;
        // task receive refused
        case 65:
        	activity.clickEnabled = true;
        	break;
        default:  
            break;  
        }  
         
    }
}
