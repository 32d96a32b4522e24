/*
 * Closes the home video from its close button. It tears down both the video view and the popup
 * player, restores the scroll view, saves homeFlag as false and posts PlayEvent.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.PlayEvent;

import org.greenrobot.eventbus.EventBus;

final class VideoCloseClickListener implements View.OnClickListener {
	private HomeFragment fragment;

	VideoCloseClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.videoView.setVideoUri(null);
		fragment.scrollView.setVisibility(View.VISIBLE);
		fragment.videoContainer.setVisibility(View.GONE);
		// The popup player is paused and released before clearVideoPopup runs with the fragment.
		fragment.videoPopup.pauseIfPlaying();
		fragment.videoPopup.releasePlayer();
		HomeFragment.clearVideoPopup(fragment);
		if (fragment.videoView != null) {
			fragment.videoView.stopPlayback();
			fragment.videoView.setVideoUri(null);
		}
		fragment.videoPlaying = false;
		// homeFlag mirrors videoPlaying, which is always false at this point.
		fragment.prefs.put("homeFlag", fragment.videoPlaying);

		EventBus.getDefault().post(new PlayEvent());
	}
}
