/*
 * Undoes the dim from AddCardFadeRunnable when reached through the dismiss listener, stepping the
 * shared windowAlpha up on a worker thread and posting each value to AddCardHandler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;


/**
 * Raises the window alpha by 0.01 every 4 ms until it reaches 1. From 0.5 that is about 50 steps,
 * roughly 0.2 s, and each step posts what 1 with the new value.
 */
final class AddCardRestoreRunnable implements Runnable
{
	//持有activity的对象
	private AddCardDismissListener owner;
	
	//构造函数
	AddCardRestoreRunnable(AddCardDismissListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		// The last value posted is the first one at or above 1.
		while (owner.activity.windowAlpha < 1)
		{
			try
			{
				Thread.sleep(4);
			}catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			Message message = owner.activity.handler.obtainMessage();
			message.what = 1;
			// Alpha is written on this worker thread and read through the message, so the
			// handler gets a snapshot per step.
			owner.activity.windowAlpha += 0.01f;
			message.obj = owner.activity.windowAlpha;
			owner.activity.handler.sendMessage(message);
		}
	}
}
