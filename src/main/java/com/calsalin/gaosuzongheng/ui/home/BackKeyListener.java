/*
 * Handles the back key for the home fragment's inline video. On a back release while the video
 * container is showing, it stops the player, restores the scroll view, clears the stored homeFlag,
 * resets the video layout, posts a PlayEvent and forces portrait.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.PlayEvent;

import org.greenrobot.eventbus.EventBus;

final class BackKeyListener implements View.OnKeyListener {

    private ServiceFragment fragment;

    BackKeyListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release is handled: the key-down returns false, and every back release returns
        // true even when no video is showing.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.videoContainer.getVisibility() == View.VISIBLE) {
                fragment.scrollView.setVisibility(View.VISIBLE);
                fragment.videoContainer.setVisibility(View.GONE);
                if (fragment.videoView != null) {
                    fragment.videoView.stopPlayback();
                    fragment.videoView.pause();
                    fragment.videoView.setVideoUri(null);
                }
                fragment.prefs.put("homeFlag", false);
                ServiceFragment.resetVideoLayout(fragment);

                EventBus.getDefault().post(new PlayEvent());

                fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return true;
        }
        return false;
    }
}
