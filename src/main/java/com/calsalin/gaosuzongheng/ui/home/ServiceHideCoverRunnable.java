/*
 * Sets the fragment's videoLayer to GONE, reaching the fragment through the
 * ServiceVideoPreparedListener that created it. Running it more than once has the same effect as
 * running it once.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.view.View;

/**
 * Posted 200 ms after the video is prepared and hides the cover layer.
 */
final class ServiceHideCoverRunnable implements Runnable {

    private ServiceVideoPreparedListener preparedListener;

    ServiceHideCoverRunnable(ServiceVideoPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public final void run() {
        preparedListener.fragment.videoLayer.setVisibility(View.GONE);
    }
}
