/*
 * Closes the home video on the back key. It restores the scroll view, stops and clears the video
 * view, and saves homeFlag as false. It then clears the popup, posts PlayEvent and returns the
 * activity to portrait.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.PlayEvent;

import org.greenrobot.eventbus.EventBus;

final class VideoBackKeyListener implements View.OnKeyListener {
	private HomeFragment fragment;

	VideoBackKeyListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// 按返回键时关闭视频播放
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			// Teardown runs only while the video container is visible.
			if (fragment.videoContainer.getVisibility() == View.VISIBLE) {
				fragment.scrollView.setVisibility(View.VISIBLE);
				fragment.videoContainer.setVisibility(View.GONE);

				if (fragment.videoView != null) {
					fragment.videoView.pause();
					fragment.videoView.stopPlayback();
					fragment.videoView.setVideoUri(null);
				}
				fragment.prefs.put("homeFlag", false);
				HomeFragment.clearVideoPopup(fragment);

				EventBus.getDefault().post(new PlayEvent());
				fragment.getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			// Every back key-up is consumed, even with no video showing; the back key-down and all
			// other keys return false and pass on.
			return true;
		}
		return false;
	}

}
