/*
 * Stores the MediaPlayer's latest buffering percentage in the VideoView's bufferPercentage field
 * each time the player reports it.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.media.MediaPlayer;

/**
 * 记录缓冲百分比，getBufferPercentage返回它
 */
final class VideoViewBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    private VideoView view;

    VideoViewBufferingListener(VideoView view) {
        this.view = view;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        view.bufferPercentage = percent;
    }
}
