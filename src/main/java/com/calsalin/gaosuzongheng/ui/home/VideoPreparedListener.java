/*
 * Once the player is prepared, hides the loading bar, hides the cover 200 ms later through
 * actionHandler, and attaches size handling.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	/**
	 * Package-visible so HideCoverRunnable and VideoSizeChangedListener can reach the fragment
	 * through this listener.
	 */
	final HomeFragment fragment;

    VideoPreparedListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		fragment.loadingBar.setVisibility(View.GONE);
        fragment.actionHandler.postDelayed(new HideCoverRunnable(this),200);
		mp.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
	}

}
