/*
 * Runs once VideoView's player is prepared. It sets state 2 and then, in order, calls the outer
 * prepared listener, applies a pending seek and starts playback if requested.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.media.MediaPlayer;

/**
 * 播放器准备完成：状态改为2，通知外部监听，补上准备期间要求的跳转和开始播放
 */
final class VideoViewPreparedListener implements MediaPlayer.OnPreparedListener {
    private VideoView view;

    VideoViewPreparedListener(VideoView view) {
        this.view = view;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        view.state = 2;
        if (view.preparedListener != null) {
            view.preparedListener.onPrepared(mp);
        }
        // A pendingSeek of 0 is treated as no seek.
        if (view.pendingSeek != 0) {
            view.seekTo(view.pendingSeek);
        }
        // The start comes after the seek, so playback begins at the pending position.
        if (view.targetState == 3) {
            view.start();
        }
    }
}
