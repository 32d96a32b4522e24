/*
 * Completion callback for the full-screen control bar. It keeps the finished MediaPlayer on the
 * bar and resets the play button icon, leaving playback to be restarted through
 * FullPlayPauseClickListener.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.media.MediaPlayer;

import com.calsalin.gaosuzongheng.R;

final class FullCompletionListener implements MediaPlayer.OnCompletionListener {

    private FullVideoControlBar controls;

    FullCompletionListener(FullVideoControlBar controls) {
        this.controls = controls;
    }

    /**
     * 播放完成后保存播放器并显示播放按钮
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        // The finished player is kept on the control bar.
        this.controls.mediaPlayer = mp;

        // Shows the play icon, so the button offers playback again.
        controls.playButton.setImageResource(R.mipmap.play_small);

    }
}
