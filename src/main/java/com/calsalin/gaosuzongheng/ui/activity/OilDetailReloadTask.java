/*
 * Runnable started on a new thread by OilDetailHandler. It requests a page of point records using
 * the activity's current paging fields and delivers the result to dataHandler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class OilDetailReloadTask implements Runnable {
	private OilDetailHandler handler;
	
	OilDetailReloadTask(OilDetailHandler handler){
		this.handler = handler;
	}
	
	public final void run() {
		NetWorkRequests.getPointList(handler.activity.context, handler.activity.dataHandler, handler.activity.aliUserId, handler.activity.filter, handler.activity.pageNo, handler.activity.pageSize);
	}
	
}
