/*
 * When playback ends, sets both of VideoViewFull's state fields to 5 and then forwards the
 * callback. Any outer completion listener therefore already reads the finished state, and with no
 * listener the forwarding is skipped.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.media.MediaPlayer;

/**
 * 播放完成：状态改为5，再通知外部监听
 */
final class VideoViewFullCompletionListener implements MediaPlayer.OnCompletionListener {
    private VideoViewFull view;

    VideoViewFullCompletionListener(VideoViewFull view) {
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        view.state = 5;
        view.targetState = 5;
        if (view.completionListener != null) {
            view.completionListener.onCompletion(mp);
        }
    }
}
