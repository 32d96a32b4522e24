package com.calsalin.gaosuzongheng.ui.home;

import android.view.View;

/**
 * Posted 200 ms after the video is prepared and hides the cover layer.
 */
final class HideCoverRunnable2 implements Runnable {

    private VideoPreparedListener3 preparedListener;

    HideCoverRunnable2(VideoPreparedListener3 preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public final void run() {
        preparedListener.fragment.videoLayer.setVisibility(View.GONE);
    }
}
