/*
 * Runnable that asks the server to open withholding, with the reply going to the activity's
 * handler. The ids, owner code, token and sign are fixed at construction. The plate, colors, brand
 * and series are read from the activity only when the task runs.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class OpenAliAvoidPayTask implements Runnable {
	private OpenAliAvoidActivity activity;
    private String userId;
    private int provinceId;
    private int cityId;
    private int ownerCode;
    private String token, sign;
    
    /**
     * Because the vehicle fields are not captured here, any change the activity makes to them
     * before run is included in the request.
     */
    OpenAliAvoidPayTask(OpenAliAvoidActivity activity, String userId, int provinceId, int cityId, int ownerCode, String token, String sign){
    	this.activity = activity;
    	this.userId = userId;
    	this.provinceId = provinceId;
    	this.cityId = cityId;
    	this.ownerCode = ownerCode;
    	this.token = token;
    	this.sign = sign;
    }
    
	public final void run() {
		NetWorkRequests.openWithholding(userId, "", provinceId, cityId, activity.vehicleLic, activity.vehicleLicColor, activity.brand, activity.series, activity.vehicleColor, ownerCode, 0, token, sign, activity.handler);
	}
	
}
