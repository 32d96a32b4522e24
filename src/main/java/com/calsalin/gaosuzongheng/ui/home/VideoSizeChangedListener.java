/*
 * Resizes the fragment's video view to the screen width, with a height that keeps the video's
 * aspect ratio.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.media.MediaPlayer;
import android.util.DisplayMetrics;

final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
	private VideoPreparedListener parent;

	VideoSizeChangedListener(VideoPreparedListener videoPreparedListener) {
		parent = videoPreparedListener;
	}

	@Override
	public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		int vw = mp.getVideoWidth();
		int vh = mp.getVideoHeight();

		DisplayMetrics dm = parent.fragment.getActivity().getResources().getDisplayMetrics();
		// A size of 0 is skipped. Example: 1920×1080 on a 1080-pixel-wide screen gives 1080 /
		// (1920 / 1080) ≈ 607.5, cast down to 607.
		if (vw > 0 && vh > 0) {
			int w = dm.widthPixels;
			parent.fragment.videoView.setVideoSize(w, (int) (w / ((float) vw / vh)));
			parent.fragment.videoView.requestLayout();
		}
	}
}
