/*
 * Runs the Alipay sign-in steps on the main thread, one step per message code, and hands the slow
 * steps to new threads whose runnables post their results back. Code 42 starts AliAuthRunnable
 * with the server's authorization parameter, and that runnable posts code 2 with the Alipay result
 * map. A successful code 2 starts AliAuthResultRunnable, which records the Alipay user id on the
 * activity and requests login. Code 6 saves the returned session into the activity's store and
 * closes the activity with result code 4.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.UserResBean;

import java.util.Map;

final class AliAuthHandler extends Handler
{
	//支付宝授权activity
	final AliAuthActivity activity;
	
	//构造函数
	AliAuthHandler(AliAuthActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			// A null obj is ignored; otherwise obj must be an AuthResBean, whose param is the
			// authorization string handed to the Alipay SDK.
			case 42:
				//远程获取支付宝授权信息
				if (msg.obj != null)
				{
					AuthResBean authResBean = (AuthResBean) msg.obj;
					String param = authResBean.getData().getParam();
					AliAuthRunnable authRunnable = new AliAuthRunnable(activity, param);
					new Thread(authRunnable).start();
				}
				break;
			case 43:
				if (msg.obj == null)
				{
					Toast.makeText(activity.context, "授权失败，请重新尝试", Toast.LENGTH_SHORT).show();
				}else
				{
					String msgData = msg.obj.toString();
					Toast.makeText(activity.context, msgData, Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				// obj is expected to be the map from AuthTask.authV2 that AliAuthRunnable posts
				// under code 2; the cast is unchecked.
				AuthResult result = new AuthResult((Map<String, String>) msg.obj, true);
				// Any other status or result code, including a missing one, falls through to the
				// retry toast.
				String resultStatus = result.getResultStatus();
				
				// 判断resultStatus 为9000且result_code 为200 则代表授权成功
				if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(result.getResultCode(), "200"))
				{
					AliAuthResultRunnable authResultRunnable = new AliAuthResultRunnable(this, result);
					Thread thread = new Thread(authResultRunnable);
					thread.start();
				} else
				{
					Toast.makeText(activity.context, "授权失败，请重新授权", Toast.LENGTH_SHORT).show();
				}
				break;
			case 44:
				new Thread(new AliAuthLoginRunnable(this)).start();
				break;
			case 6:
				//登陆成功
				if (msg.obj == null)
				{
					Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show();
				}else
				{
					UserResBean userResBean = (UserResBean) msg.obj;
					String userName = userResBean.getUserName();
					String token = userResBean.getToken();
					String appUserIdStr = userResBean.getAppUserId() + "";
					
					String text = "";
					if (!TextUtils.isEmpty(userName))
					{
						// The stored name is the part after the last '-', masked when longer than
						// 10 characters: "abc-13812345678" yields "13812345678", and positions 3
						// to 6 become '*', giving "138****5678". With no '-' the stored username
						// stays empty, and a tail of 10 characters or fewer is kept as is.
						int index = userName.lastIndexOf("-");
						if (!TextUtils.isEmpty(userName) && userName.contains("-"))
						{
							//当用户名包含'-'时
							text = userName.substring(index + 1, userName.length());
							if (!TextUtils.isEmpty(text) && text.length() > 10)
							{
								StringBuilder builder = new StringBuilder();
								for (int i = 0; i < text.length(); i++)
								{
									char c = text.charAt(i);
									if (i >= 3 && i <= 6)
									{
										builder.append('*');
									}else
									{
										builder.append(c);
									}
								}
								text = builder.toString();
							}
						}
					}
					
					// aliUserId is on the activity only when AliAuthResultRunnable set it before
					// sending the login request.
					activity.store.put("token", token);
					activity.store.put("appUserId", appUserIdStr);
					activity.store.put("username", text);
					activity.store.put("isLogin", true);
					activity.store.put("aliUserId", activity.aliUserId);
					
					Intent intent = new Intent();
					// The caller receives the full, unmasked user name, while the store holds the
					// shortened or masked form.
					intent.putExtra("name", userName);
					activity.setResult(4, intent);
					activity.finish();
				}
				break;
			case 7:
				Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show();
				break;
			case 45:
				Log.d("xdl", "发送失败。。。。。。");
				break;
		}
	}
}
