/*
 * Closes the activity's dialog when the bound view is clicked.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class WithdrawalDismissClickListener implements View.OnClickListener
{
	//activity
	private WithdrawalActivity activity;
	
	//构造函数
	WithdrawalDismissClickListener(WithdrawalActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		// The dialog may not exist yet, so a null dialog is skipped instead of throwing.
		if (activity.dialog != null)
		{
			activity.dialog.dismiss();
		}
	}
}
