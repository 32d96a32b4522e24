package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkUtils2;

final class OpenAliAvoidPayTask implements Runnable {
	private OpenAliAvoidActivity activity;
    private String orderId;
    private int count;
    private int limit;
    private int category;
    private String name, remark;
    
    OpenAliAvoidPayTask(OpenAliAvoidActivity activity, String orderId, int count, int limit, int category, String name, String remark){
    	this.activity = activity;
    	this.orderId = orderId;
    	this.count = count;
    	this.limit = limit;
    	this.category = category;
    	this.name = name;
    	this.remark = remark;
    }
    
	public final void run() {
		NetWorkUtils2.openWithholding(orderId, "", count, limit, activity.vehicleLic, activity.vehicleLicColor, activity.brand, activity.series, activity.vehicleColor, category, 0, name, remark, activity.handler);
	}
	
}
