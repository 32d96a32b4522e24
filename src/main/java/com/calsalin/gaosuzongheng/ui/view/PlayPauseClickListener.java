/*
 * Toggles playback from the play button based on the video view's actual playing state, and sets
 * the icon to show the action the next tap will take.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.view.View;

import com.calsalin.gaosuzongheng.R;

final class PlayPauseClickListener implements View.OnClickListener {
    private VideoControlBar controller;

    PlayPauseClickListener(VideoControlBar controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // A missing tag counts as false. The tag only mirrors the toggle and does not decide
        // whether to pause or start.
        boolean isPlay = controller.playButton.getTag() == null ? false : (Boolean)v.getTag();
        if (controller.videoView.isPlaying()) {
            controller.videoView.pause();
            controller.playButton.setImageResource(R.mipmap.play_small);
        } else {
            controller.videoView.start();
            controller.playButton.setImageResource(R.mipmap.stop_small);
        }
        controller.playButton.setTag(!isPlay);
    }
}
