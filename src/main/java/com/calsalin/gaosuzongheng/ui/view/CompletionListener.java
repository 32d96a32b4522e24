/*
 * When playback ends, hands the finished MediaPlayer to the control bar, where releasePlayer can
 * stop and free it, and turns the play button back to its play image.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.media.MediaPlayer;

import com.calsalin.gaosuzongheng.R;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private VideoControlBar controller;

    CompletionListener(VideoControlBar controller) {
        this.controller = controller;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        controller.mediaPlayer = mediaPlayer;
        controller.playButton.setImageResource(R.mipmap.play_small);
    }
}
