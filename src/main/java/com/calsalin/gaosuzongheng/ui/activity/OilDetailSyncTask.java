/*
 * Runnable that requests a page of point records with the activity's user id, filter, page number
 * and size, read when it runs.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class OilDetailSyncTask implements Runnable{
	private OilDetailActivity activity;
	
	OilDetailSyncTask(OilDetailActivity activity){
        this.activity = activity;
	}
	
	public final void run() {
		NetWorkRequests.getPointList(activity.context, activity.dataHandler, activity.aliUserId, activity.filter, activity.pageNo, activity.pageSize);
	}
	
}
