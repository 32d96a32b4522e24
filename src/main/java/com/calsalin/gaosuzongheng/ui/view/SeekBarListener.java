/*
 * Lets the user scrub the video with the seek bar. Playback pauses while dragging, each progress
 * change seeks to that percentage of the duration, and release resumes playback and rearms the
 * auto-hide timer.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.view.View;
import android.widget.SeekBar;

import com.calsalin.gaosuzongheng.R;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private VideoControlBar controller;
    /**
     * True only between the start and stop of a drag, so progress set by ProgressUpdater during
     * playback causes no seek.
     */
    private boolean isTrackingTouch;

    SeekBarListener(VideoControlBar controller) {
        this.controller = controller;
        isTrackingTouch = false;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (isTrackingTouch) {
            final int duration = controller.videoView.getDuration();
            // Progress is a percent: a duration of 200000 ms at progress 40 seeks to 80000 ms.
            final int currentPosition = duration * seekBar.getProgress() / 100;
            controller.videoView.seekTo(currentPosition);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels the pending hide so the bar stays up while dragging.
        controller.hideHandler.removeMessages(0);
        isTrackingTouch = true;
        controller.videoView.pause();
        controller.playButton.setImageResource(R.mipmap.play_small);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (controller.controlView.getVisibility() == View.VISIBLE && controller.hideHandler != null) {
            controller.hideHandler.sendEmptyMessageDelayed(0, 4000);
        }
        isTrackingTouch = false;
        // Playback resumes after every drag, even if the video was paused before.
        controller.videoView.start();
        controller.playButton.setImageResource(R.mipmap.stop_small);
    }
}
