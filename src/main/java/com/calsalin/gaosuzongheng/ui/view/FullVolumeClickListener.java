/*
 * Toggles the full-screen controls' volume button on each click. The button's Boolean tag holds
 * its state, and each click flips the tag, swaps the icon and sets the music stream volume to 0 or
 * 5 to match.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.calsalin.gaosuzongheng.R;

final class FullVolumeClickListener implements View.OnClickListener {

    private FullVideoControlBar controls;

    FullVolumeClickListener(FullVideoControlBar controls) {
        this.controls = controls;
    }


    @Override
    public final void onClick(View v) {
        boolean isMuted;

        // A button with no tag counts as not muted, so the first click mutes.
        if (this.controls.volumeButton.getTag() != null) {
            isMuted = (Boolean) this.controls.volumeButton.getTag();
        } else {
            isMuted = false;
        }


        // Example: a false tag gives the slience icon, tag true and volume 0. A true tag gives
        // icon_voice_val, tag false and volume 5.
        controls.volumeButton.setImageResource(!isMuted ? R.mipmap.slience : R.mipmap.icon_voice_val);
        this.controls.volumeButton.setTag(!isMuted);
        ((AudioManager) controls.activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, !isMuted ? 0 : 5, 0);


    }
}
