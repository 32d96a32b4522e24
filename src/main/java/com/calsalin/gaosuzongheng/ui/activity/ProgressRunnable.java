package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Advances progress by 0.01 every 4 ms until it reaches 1. That is about 100 steps, roughly 0.4 s,
 * and each step posts what 1 with the new value.
 */
final class ProgressRunnable implements Runnable
{
	//持有activity的对象
	private ProgressStarter owner;
	
	//构造函数
	ProgressRunnable(ProgressStarter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		while (owner.activity.progress < 1)
		{
			try
			{
				Thread.sleep(4);
			}catch (InterruptedException e)
			{
				ThrowableExtension.printStackTrace(e);
			}
			Message message = owner.activity.progressHandler.obtainMessage();
			message.what = 1;
			// Progress is written on this worker thread and read through the message, so the
			// handler gets a snapshot per step.
			owner.activity.progress += 0.01f;
			message.obj = owner.activity.progress;
			owner.activity.progressHandler.sendMessage(message);
		}
	}
}
