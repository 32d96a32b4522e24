/*
 * Logs both error codes under the tag "info" and marks VideoView failed in state and targetState.
 * Returning true tells MediaPlayer the error is handled, so it does not go on to call the
 * completion listener.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * 播放出错：状态改为-1，直到下次openVideo
 */
final class VideoViewErrorListener implements MediaPlayer.OnErrorListener {
    private VideoView view;

    VideoViewErrorListener(VideoView view) {
        this.view = view;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("info", "Error: " + what + "," + extra);
        view.state = -1;
        view.targetState = -1;
        return true;
    }
}
