/*
 * Closes the inline video from its exit button. It clears the video source, swaps the video
 * container back to the scroll view, pauses and releases the player, resets the layout, stores
 * homeFlag as false and posts a PlayEvent.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.PlayEvent;

import org.greenrobot.eventbus.EventBus;

final class ExitVideoClickListener implements View.OnClickListener {

    private ServiceFragment fragment;

    ExitVideoClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.videoView.setVideoUri(null);
        fragment.scrollView.setVisibility(View.VISIBLE);
        fragment.videoContainer.setVisibility(View.GONE);
        fragment.videoPlayer.pauseIfPlaying();
        fragment.videoPlayer.releasePlayer();
        ServiceFragment.resetVideoLayout(fragment);
        if (fragment.videoView != null) {
            fragment.videoView.pause();
            fragment.videoView.setVideoUri(null);
        }
        // homeFlag is stored from videoTypeFlag, which is now false.
        fragment.videoTypeFlag = false;
        fragment.prefs.put("homeFlag", fragment.videoTypeFlag);

        // Unlike the back-key path in BackKeyListener, the screen orientation is left as it is.
        EventBus.getDefault().post(new PlayEvent());
    }
}
