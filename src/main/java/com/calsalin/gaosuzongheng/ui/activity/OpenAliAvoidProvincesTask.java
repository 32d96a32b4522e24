/*
 * Requests, off the main thread, the province list for the activity's vehicle. It sends the stored
 * token and appUserId (empty when missing) and the activity's handler as reply target, so it must
 * start after onCreate has set prefs and the vehicle fields.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class OpenAliAvoidProvincesTask implements Runnable {
	private OpenAliAvoidActivity activity;
	
	OpenAliAvoidProvincesTask(OpenAliAvoidActivity activity){
		this.activity = activity;
	}
	
	public final void run() {
		String accessToken = activity.prefs.get("token","").toString();
		String appUserId = activity.prefs.get("appUserId","").toString();
		
		String sign = com.alipay.sdk.app.a.a.d(appUserId);
		NetWorkRequests.getProvinces(activity, appUserId, activity.vehicleLic, activity.vehicleLicColor, activity.brand, activity.series, activity.vehicleColor, accessToken, sign, activity.handler);
	}
	
}
