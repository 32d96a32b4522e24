/*
 * Requests the car-brand list on a background thread with the token and user id from the
 * activity's store, and sends the reply to activity.handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class CarBrandRequestRunnable implements Runnable
{
	//车型选择界面
	private CarBrandActivity activity;
	
	//构造函数
	CarBrandRequestRunnable(CarBrandActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		String token = activity.store.get("token", "").toString();
		// The stored user id goes through com.alipay.sdk.app.a.a.d before the request, and missing
		// values become empty strings.
		String appUserId = com.alipay.sdk.app.a.a.d(activity.store.get("appUserId", "").toString());
		NetWorkRequests.getBrands(activity, token, appUserId, activity.handler);
	}
}
