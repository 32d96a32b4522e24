/*
 * Applies the replies for the black-card page on the main thread. Code 102 loads the banner image,
 * and code 74 saves the card's expiry and status into the activity's store. Codes 76 and 77 either
 * open a returned link or store a fallback Alipay link for later use.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackpotRuleResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCardResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.SmallUrlResBean;

final class BlackVipHandler extends Handler
{
	//黑卡激活activity
	private BlackVipActivity activity;
	
	//构造函数
	BlackVipHandler(BlackVipActivity activity)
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
			// The banner comes from the bean's url, and R.mipmap.black_vip_image is passed along
			// with it to loadImage.
			case 102:
				if (msg.obj != null)
				{
					JackpotRuleResBean bean = (JackpotRuleResBean) msg.obj;
					String bannerUrl = bean.getUrl();
					activity.vipManager.loadImage(activity.context,
							bannerUrl, activity.bannerImage, R.mipmap.black_vip_image);
				}
				break;
			case 74:
				//获取充值卡信息成功
				if (msg.obj != null)
				{
					QueryCardResBean queryCardResBean = (QueryCardResBean) msg.obj;
					//充值卡过期时间
					String expiryTime = queryCardResBean.getExpiryTime();
					//充值卡激活状态
					int cardStatus = queryCardResBean.getCardStatus();
					
					// An empty expiry time leaves any earlier "expiryDate" in the store, while
					// "cardStatus" is overwritten on every successful reply.
					if (!TextUtils.isEmpty(expiryTime))
					{
						activity.store.put("expiryDate", expiryTime);
					}
					activity.store.put("cardStatus", cardStatus);
				}
				
				break;
				
			// A non-empty url is opened at once only when urlType is 2; other types do nothing,
			// and nothing is stored in that case.
			case 76:
				if (msg.obj != null)
				{
					SmallUrlResBean smallUrlResBean = (SmallUrlResBean) msg.obj;
					String url = smallUrlResBean.getUrl();
					int urlType = smallUrlResBean.getUrlType();
					if (!TextUtils.isEmpty(url))
					{
						switch (urlType)
						{
							case 2:
								// ACTION_VIEW lets the system choose the app for the link, so an
								// alipays: link goes to an app that handles that scheme.
								Uri uri = Uri.parse(url);
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								activity.startActivity(intent);
								break;
						}
					}else
					{
						// An empty url stores the fixed Alipay link with type 2 instead of opening
						// anything.
						activity.store.put("smallUrl", "alipays://platformapi/startapp?appId=ALIPAY_APP_ID");
						activity.store.put("smallUrlType", 2);
					}
				}
				break;
			// Code 77 stores the same fallback link as an empty url under code 76.
			case 77:
				activity.store.put("smallUrl", "alipays://platformapi/startapp?appId=ALIPAY_APP_ID");
				activity.store.put("smallUrlType", 2);
				break;
		}
	}
}
