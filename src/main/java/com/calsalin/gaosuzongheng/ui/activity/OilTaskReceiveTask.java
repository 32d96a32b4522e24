/*
 * Runnable that sends a click request for the ad at the stored index, with the reply going to
 * adHandler. The index is looked up in adList when the task runs, not when it is built.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class OilTaskReceiveTask implements Runnable {
	private OilTaskActivity activity;
    private int index;
    
    OilTaskReceiveTask(OilTaskActivity activity, int index){
    	this.activity = activity;
    	this.index = index;
    }
    
	public final void run() {
		NetWorkRequests.clickAds(activity, activity.adHandler, activity.aliUserId, activity.adList.get(index).getId());
	}
	
}
