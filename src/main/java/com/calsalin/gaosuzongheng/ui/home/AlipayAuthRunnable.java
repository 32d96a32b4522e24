/*
 * Runs the Alipay authV2 authorization with the stored auth string and hands the resulting map to
 * the fragment's userHandler.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

final class AlipayAuthRunnable implements Runnable {
	private String authInfo;
	private HomeFragment fragment;

	AlipayAuthRunnable(HomeFragment homeFragment, String authorInfo) {
		fragment = homeFragment;
		authInfo = authorInfo;
	}

	@Override
	public final void run() {
		// 调用授权接口，获取授权结果
		Map<String, String> result = new AuthTask(fragment.getActivity()).authV2(authInfo, true);

		// Posted as what 2 so that the handler, not this thread, processes the result.
		Message msg = new Message();
		msg.what = 2;
		msg.obj = result;
		fragment.userHandler.sendMessage(msg);
	}

}
