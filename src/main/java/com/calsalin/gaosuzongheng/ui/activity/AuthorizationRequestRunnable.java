/*
 * Fetches the user-agreement page address on a background thread, using the token and user id
 * saved in the activity's store, and sends the reply to activity.handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class AuthorizationRequestRunnable implements Runnable
{
	//授权activity
	private AuthorizationActivity activity;
	
	//构造函数
	AuthorizationRequestRunnable(AuthorizationActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// Missing values default to empty strings, so the request is still sent when the user is
		// not logged in.
		String token = activity.store.get("token", "").toString();
		
		String id = activity.store.get("appUserId", "").toString();
		// The stored id is passed through com.alipay.sdk.app.a.a.d before it is sent.
		String appUserId = com.alipay.sdk.app.a.a.d(id);
		
		NetWorkRequests.getAgreementUrl(token, appUserId, activity.handler);
	}
}
