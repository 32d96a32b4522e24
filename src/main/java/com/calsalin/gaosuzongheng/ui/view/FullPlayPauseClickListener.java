/*
 * Toggles the full-screen videoView between playing and paused on each click, and swaps the button
 * icon to match the player's current state.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.view.View;

import com.calsalin.gaosuzongheng.R;

final class FullPlayPauseClickListener implements View.OnClickListener {

    private FullVideoControlBar controls;

    FullPlayPauseClickListener(FullVideoControlBar controls) {
        this.controls = controls;
    }


    @Override
    public final void onClick(View v) {
        boolean toggled;
        // The play or pause choice comes from isPlaying(), not from the tag.
        if (this.controls.playButton.getTag() == null) {
            toggled = false;
        } else {
            toggled = (Boolean) v.getTag();
        }


        if (this.controls.videoView.isPlaying()) {
            this.controls.videoView.pause();
            // play_small shows while paused, stop_small while playing.
            this.controls.playButton.setImageResource(R.mipmap.play_small);
        } else {
            this.controls.videoView.start();
            controls.playButton.setImageResource(R.mipmap.stop_small);
        }

        // When playButton has no tag, toggled is false and this click stores true.
        this.controls.playButton.setTag(!toggled);

    }
}
