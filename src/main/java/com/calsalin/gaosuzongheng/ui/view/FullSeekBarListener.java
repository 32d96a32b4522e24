/*
 * Lets the user seek the full-screen video by dragging the seek bar. Starting a drag pauses
 * playback and keeps the controls open, each progress change during the drag seeks by a percentage
 * of the duration, and releasing resumes playback and restarts the hide timer. The tracking flag
 * is the only state, and it separates user drags from programmatic updates.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.view.View;
import android.widget.SeekBar;

import com.calsalin.gaosuzongheng.R;

final class FullSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private FullVideoControlBar controls;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean tracking;

    FullSeekBarListener(FullVideoControlBar controls) {
        this.controls = controls;
        this.tracking = false;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Seeks only during a user drag, so setProgress calls from the progress updater cause no
        // seeks.
        if (this.tracking) {

            int time = this.controls.videoView.getDuration();
            // Progress is a percentage: duration 200000 ms at 25 gives 50000 ms.
            int newtime = time * seekBar.getProgress() / 100;

            this.controls.videoView.seekTo(newtime);
        }

    }


    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels the pending hide so the controls stay visible while dragging.
        controls.hideHandler.removeMessages(0);
        this.tracking = true;
        this.controls.videoView.pause();
        this.controls.playButton.setImageResource(R.mipmap.play_small);

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (controls.controlView.getVisibility() == View.VISIBLE && controls.hideHandler != null) {
            // The hide timer restarts only if the controls are still visible.
            controls.hideHandler.sendEmptyMessageDelayed(0, 4000L);
        }

        this.tracking = false;
        // Playback always resumes on release, even if the video was paused before the drag began.
        this.controls.videoView.start();
        this.controls.playButton.setImageResource(R.mipmap.stop_small);

    }
}
