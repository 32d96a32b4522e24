/*
 * Asks VideoViewFull for a new layout pass whenever the player reports new video dimensions. The
 * width and height passed in are not used here.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.media.MediaPlayer;

/**
 * 视频尺寸变化后重新布局
 */
final class VideoViewFullSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    private VideoViewFull view;

    VideoViewFullSizeChangedListener(VideoViewFull view) {
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        view.requestLayout();
    }
}
