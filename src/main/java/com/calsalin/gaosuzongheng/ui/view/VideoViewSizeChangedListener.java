/*
 * Asks VideoView for a new layout pass whenever the player reports new video dimensions. The width
 * and height passed in are not used here.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.media.MediaPlayer;

/**
 * 视频尺寸变化后重新布局
 */
final class VideoViewSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    private VideoView view;

    VideoViewSizeChangedListener(VideoView view) {
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        view.requestLayout();
    }
}
