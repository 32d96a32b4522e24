/*
 * Runnable, posted with a delay by OilTaskHandler, that sets clickEnabled back to true.
 */
package com.calsalin.gaosuzongheng.ui.activity;

final class OilTaskResetFlagTask implements Runnable{
	private OilTaskHandler handler;
	
	OilTaskResetFlagTask(OilTaskHandler handler){
		this.handler = handler;
	}
    
	public final void run() {
		handler.activity.clickEnabled = true;
	}
	
}
