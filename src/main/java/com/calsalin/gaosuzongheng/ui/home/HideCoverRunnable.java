/*
 * Hides the fragment's video cover layer; VideoPreparedListener posts it 200 ms after the player
 * is prepared.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.view.View;

final class HideCoverRunnable implements Runnable {
    private VideoPreparedListener parent;

    HideCoverRunnable(VideoPreparedListener preparedListener) {
        parent = preparedListener;
    }

    @Override
    public final void run() {
        parent.fragment.videoLayer.setVisibility(View.GONE);
    }
}
