/*
 * Sends the selectedId held when it runs, which WithdrawalDataHandler sets to the first option
 * once options arrive; the reply goes to activity.dataHandler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Runs the withdraw request with the account and the currently selected option id.
 */
final class WithdrawalRequestRunnable implements Runnable
{
	//activity
	private WithdrawalActivity activity;
	
	//构造函数
	WithdrawalRequestRunnable(WithdrawalActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		NetWorkRequests.doWithdraw(activity.context, activity.dataHandler, activity.userId, activity.selectedId);
	}
}
