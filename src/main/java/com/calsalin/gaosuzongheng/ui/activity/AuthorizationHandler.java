/*
 * Handles the reply to the user-agreement request. On success it opens the agreement page in
 * CalsalinWebViewActivity, and on failure it shows a toast.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.bean.userInfo.AgreenUrlBean;
import com.calsalin.gaosuzongheng.ui.webview.CalsalinWebViewActivity;

final class AuthorizationHandler extends Handler
{
	//activity
	private AuthorizationActivity activity;
	
	//构造函数
	AuthorizationHandler(AuthorizationActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			//跳转到协议说明页面
			case 8:
				// A null obj under code 8 does nothing; otherwise obj must be an AgreenUrlBean.
				if (msg.obj != null)
				{
					AgreenUrlBean bean = (AgreenUrlBean) msg.obj;
					String agreementUrl = bean.getAppAgreeUrl();
					// The web page activity reads the page address from the "url" extra and its
					// heading from the "title" extra.
					Intent intent = new Intent(activity, CalsalinWebViewActivity.class);
					intent.putExtra("url", agreementUrl);
					intent.putExtra("title", "用户协议");
					activity.startActivity(intent);
				}
				break;
			case 9:
				// Code 9 is the failure reply and carries no payload.
				Toast.makeText(activity, "获取用户协议失败", Toast.LENGTH_LONG).show();
				break;
		}
	}
}
