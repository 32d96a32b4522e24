/*
 * Toggles mute from the volume button, keeps the state in the button's tag, and applies it by
 * setting the music stream volume directly.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.calsalin.gaosuzongheng.R;

final class VolumeClickListener implements View.OnClickListener {
    private VideoControlBar controller;

    VolumeClickListener(VideoControlBar controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        boolean muted ;
        // A missing tag means not muted, so the first click mutes: the icon becomes slience, the
        // volume 0 and the tag true.
        boolean isMute = controller.volumeButton.getTag() == null ? false : (boolean) controller.volumeButton.getTag();
        // Unmuting sets the fixed stream index 5, not the level from before muting. Flag 0 shows
        // no system volume UI.
        if (isMute) {
            controller.volumeButton.setImageResource(R.mipmap.icon_voice_val);
            muted = false;
        } else {
            controller.volumeButton.setImageResource(R.mipmap.slience);
            muted = true;
        }
        controller.volumeButton.setTag(!isMute);
        ((AudioManager) controller.activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, muted ? 0 : 5, 0);
    }
}
