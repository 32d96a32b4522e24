/*
 * Stores the MediaPlayer's latest buffering percentage in VideoViewFull's bufferPercentage field
 * each time the player reports it.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.media.MediaPlayer;

/**
 * 记录缓冲百分比，getBufferPercentage返回它
 */
final class VideoViewFullBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    private VideoViewFull view;

    VideoViewFullBufferingListener(VideoViewFull view) {
        this.view = view;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        view.bufferPercentage = percent;
    }
}
