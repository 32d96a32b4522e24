/*
 * Starts a phone call to a fixed number through BusinessActivity.callPhone when the bound view is
 * clicked.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class BusinessCallClickListener implements View.OnClickListener
{
	//activity
	private BusinessActivity activity;
	
	//构造函数
	BusinessCallClickListener(BusinessActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The number is passed to callPhone as written here, so changing it means editing this
		// line.
		BusinessActivity.callPhone(activity, "13800000000");
	}
}
