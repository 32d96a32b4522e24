/*
 * Handles a tap on a row of the activity's otherItems list. It first records list number 2 and the
 * row, so a later card status reply in MoreServiceHandler can finish this same tap, and closes any
 * open popup. The row then opens when it needs no VIP, when the stored card status is 1, or when
 * an Alipay user id is stored and the status is not 0. In every other case the row's promo dialog
 * is shown.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

public final class OtherItemClickListener implements
		AdapterView.OnItemClickListener {
	private MoreServiceActivity activity;
	
	public OtherItemClickListener(MoreServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.tappedList = 2;
		activity.otherPosition = position;
		if(activity.popupDialog != null){
			activity.popupDialog.dismiss();
		}
		
		CommonUtils.preventRapidClick();
		
		// Opening a row always works the same way in the three branches below. hasNextPage 1
		// starts MiddlePageActivity with the row's name as title and its id. Any other value
		// passes urlType, name and url to CommonUtils.handleAction.
		if(activity.otherItems.get(position).getVip() == 0){
			//服务无限制
			if(activity.otherItems.get(position).getHasNextPage() == 1){					//有二级页面
				Intent intent = new Intent(activity.context, MiddlePageActivity.class);
				intent.putExtra("title", activity.otherItems.get(position).getName());
				intent.putExtra("id", activity.otherItems.get(position).getId());
				activity.startActivity(intent);
			}
			else{
				CommonUtils.handleAction(activity.context, activity.otherItems.get(position).getUrlType(), activity.otherItems.get(position).getName(), activity.otherItems.get(position).getUrl());
			}
		}else{
			String aliUserId = activity.prefs.get("aliUserId", "").toString().trim();
			// With nothing stored, cardStatus is 0. Example: a stored 2 with a non-empty aliUserId
			// opens the row, and a stored 0 shows the promo dialog.
			int cardStatus = Integer.parseInt(activity.prefs.get("cardStatus", 0).toString().trim());
			if(cardStatus == 1){
				if(activity.otherItems.get(position).getHasNextPage() == 1){					//有二级页面
					Intent intent = new Intent(activity.context, MiddlePageActivity.class);
					intent.putExtra("title", activity.otherItems.get(position).getName());
					intent.putExtra("id", activity.otherItems.get(position).getId());
					activity.startActivity(intent);
				}
				else{
					CommonUtils.handleAction(activity.context, activity.otherItems.get(position).getUrlType(), activity.otherItems.get(position).getName(), activity.otherItems.get(position).getUrl());
				}
			}
			//服务需要权限
			else{
				// With no Alipay user id stored, any status other than 1 shows the promo dialog.
				if(TextUtils.isEmpty(aliUserId))
				{
					activity.showPromoDialog(activity.otherItems.get(position).getBanner(), activity.otherItems.get(position).getDescription());
				}
				else{
					if(cardStatus == 0){
						activity.showPromoDialog(activity.otherItems.get(position).getBanner(), activity.otherItems.get(position).getDescription());
					}else
					{
						//有二级页面
						if(activity.otherItems.get(position).getHasNextPage() == 1){					
							Intent intent = new Intent(activity.context, MiddlePageActivity.class);
							intent.putExtra("title", activity.otherItems.get(position).getName());
							intent.putExtra("id", activity.otherItems.get(position).getId());
							activity.startActivity(intent);
						}else{
							CommonUtils.handleAction(activity.context, activity.otherItems.get(position).getUrlType(), activity.otherItems.get(position).getName(), activity.otherItems.get(position).getUrl());
						}
						
					}
				}
			}
		}
		
	}
	
}
