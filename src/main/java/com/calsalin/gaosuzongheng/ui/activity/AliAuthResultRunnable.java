/*
 * Runs on the worker thread that AliAuthHandler starts after a successful Alipay authorization. It
 * copies the Alipay user id onto the activity, where the handler later saves it. It then sends the
 * auth code and phone number to NetWorkRequests.loginGetUserInfo, which replies to
 * activity.handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class AliAuthResultRunnable implements Runnable
{
	//授权结果handler
	private AliAuthHandler handler;
	//授权结果
	private AuthResult result;
	
	//构造函数
	AliAuthResultRunnable(AliAuthHandler handler, AuthResult result)
	{
		this.handler = handler;
		this.result = result;
	}
	
	@Override
	public void run()
	{
		
		//获取授权码
		String authCode = result.getAuthCode();
		
		//获取支付宝用户id
		handler.activity.aliUserId = result.getUserId();
		
		//联网登录
		NetWorkRequests.loginGetUserInfo(handler.activity.context, handler.activity.phoneNum,
				handler.activity.aliUserId, authCode,
				handler.activity.handler);
		
	}
}
