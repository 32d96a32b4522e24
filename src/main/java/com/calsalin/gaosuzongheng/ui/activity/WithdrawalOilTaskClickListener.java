/*
 * Closes the activity's dialog, if there is one, and then opens OilTaskActivity.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.view.View;

final class WithdrawalOilTaskClickListener implements View.OnClickListener
{
	//activity
	private WithdrawalActivity activity;
	
	//构造函数
	WithdrawalOilTaskClickListener(WithdrawalActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		if (activity.dialog != null)
		{
			activity.dialog.dismiss();
		}
		// The new activity starts even when there was no dialog to dismiss.
		activity.startActivity(new Intent(activity.context, OilTaskActivity.class));
	}
}
