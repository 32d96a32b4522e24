/*
 * Sizes one list row's videoView from the player's reported dimensions, using the screen width
 * taken from the adapter's fragment. Narrow sources get a fixed-width layout, while wider ones are
 * fitted to the full screen width by aspect ratio.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * 视频源大小改变监听
 */
final class SmallVideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    private SmallVideoPreparedListener preparedListener;

    SmallVideoSizeChangedListener(SmallVideoPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The callback's width and height arguments are not used, and the player's getters are
        // read instead.
        int vWidth = mp.getVideoWidth();
        int vHeight = mp.getVideoHeight();
        DisplayMetrics dm = preparedListener.adapter.fragment.getActivity().getResources().getDisplayMetrics();
        // A size of zero means it is still unknown, so resizing waits for a later callback.
        if (vWidth <= 0 || vHeight <= 0) {
            return;
        }
        // Aspect ratio of the source.
        float ra = (float) vWidth / (float) vHeight;
        // Sources narrower than 600 px get a fixed width of 380 and a height derived from the
        // screen width. For example, a 480×360 video on a 1080 px screen gives ratio 1.333 and
        // height 810.
        if (vWidth < 600) {
            /* 多分辨率适配 */
            int vvHeight = (int) (dm.widthPixels / ra);
            // The existing layout params are changed in place and then set back, which makes the
            // view lay itself out again.
            ViewGroup.LayoutParams params = preparedListener.holder.videoView.getLayoutParams();
            params.height = vvHeight;
            params.width = 380;
            preparedListener.holder.videoView.setLayoutParams(params);
        } else {
            // 宽度铺满屏幕，高度按视频宽高比缩放
            int vvWidth = dm.widthPixels;
            // For example, a 1280×720 source on a 1080 px screen gives ratio 1.778 and a size of
            // 1080×607.
            preparedListener.holder.videoView.setVideoSize(vvWidth, (int) (vvWidth / ra));
            preparedListener.holder.videoView.requestLayout();
        }
    }
}
