package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkUtils2;

final class OilDetailSyncTask implements Runnable{
	private OilDetailActivity activity;
	
	OilDetailSyncTask(OilDetailActivity activity){
        this.activity = activity;
	}
	
	public final void run() {
		NetWorkUtils2.getPointList(activity.context, activity.dataHandler, activity.aliUserId, activity.filter, activity.pageNo, activity.pageSize);
	}
	
}
