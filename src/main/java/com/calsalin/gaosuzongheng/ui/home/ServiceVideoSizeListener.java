/*
 * Resizes the fragment's videoView whenever the player reports new video dimensions, scaling the
 * video to the full screen width while keeping its aspect ratio.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.media.MediaPlayer;
import android.util.DisplayMetrics;

final class ServiceVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    private ServiceVideoPreparedListener preparedListener;

    ServiceVideoSizeListener(ServiceVideoPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The callback's width and height arguments are ignored, and the player's own getters are
        // read instead.
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        // The metrics come from the fragment's activity, so the fragment must still be attached
        // when the callback fires.
        DisplayMetrics metrics = preparedListener.fragment.getActivity().getResources().getDisplayMetrics();

        // Zero dimensions are skipped so the ratio is never zero or infinite.
        if (videoWidth > 0 && videoHeight > 0) {
            float ratio = (float) videoWidth / (float) videoHeight;
            // Fits the screen width and keeps the aspect ratio, e.g. a 1920x1080 video on a 1080
            // px wide screen gives a ratio of 1.778 and a height of 607.
            int vh = (int) (metrics.widthPixels / ratio);
            preparedListener.fragment.videoView.setVideoSize(metrics.widthPixels, vh);
            // requestLayout makes the new size take effect on the next layout pass.
            preparedListener.fragment.videoView.requestLayout();
        }
    }
}
