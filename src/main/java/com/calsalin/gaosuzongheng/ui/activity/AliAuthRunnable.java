/*
 * Calls the Alipay SDK's AuthTask.authV2 with the server-supplied authorization string and posts
 * the result map to activity.handler under code 2.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

final class AliAuthRunnable implements Runnable
{
	//授权activity
	private AliAuthActivity activity;
	//授权信息
	private String authInfo;
	
	//构造函数
	AliAuthRunnable(AliAuthActivity activity, String authInfo)
	{
		this.activity = activity;
		this.authInfo = authInfo;
	}
	@Override
	public void run()
	{
		AuthTask authTask = new AuthTask(activity);
		// authV2 waits until the user finishes in Alipay, which is why this is run on its own
		// thread instead of the main thread.
		Map<String, String> result = authTask.authV2(authInfo, true);
		Message msg = new Message();
		msg.what = 2;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
