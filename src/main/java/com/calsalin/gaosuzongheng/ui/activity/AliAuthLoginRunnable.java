/*
 * Built from an AliAuthHandler, it reads phoneNum, authCode and signCode from that handler's
 * activity at run time, so those fields must be set before the thread starts; results go to the
 * activity's handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Sends the phone-number login with authCode and signCode off the handler thread.
 */
final class AliAuthLoginRunnable implements Runnable
{
	//授权Handler
	private AliAuthHandler handler;
	
	//构造函数
	AliAuthLoginRunnable(AliAuthHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		//联网上传登录信息
		NetWorkRequests.login(handler.activity.phoneNum,
				handler.activity.authCode,
				handler.activity.signCode,
				handler.activity.handler);
	}
}
