/*
 * Bridges MediaPlayer preparation to the fragment's views. It removes the loading spinner,
 * schedules ServiceHideCoverRunnable on the fragment's messageHandler, and installs
 * ServiceVideoSizeListener, which reaches the fragment back through this listener's field.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.media.MediaPlayer;
import android.view.View;

/**
 * On prepare it hides the spinner, hides the cover 200 ms later, and starts fitting the video to
 * the screen width.
 */
final class ServiceVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    /**
     * Shared with both helpers, which read the fragment's views through it.
     */
    final ServiceFragment fragment;

    ServiceVideoPreparedListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        //隐藏加载框
        fragment.progressBar.setVisibility(View.GONE);

        //延迟200毫秒后隐藏
        fragment.messageHandler.postDelayed(new ServiceHideCoverRunnable(this), 200);

        // Attached only after preparation, so size changes before this point are not seen.
        mp.setOnVideoSizeChangedListener(new ServiceVideoSizeListener(this));
    }
}
