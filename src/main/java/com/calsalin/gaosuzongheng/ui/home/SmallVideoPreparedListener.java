/*
 * Handles preparation for one list row's video. It hides that holder's spinner and attaches a
 * SmallVideoSizeChangedListener, which reaches the adapter and holder through this object's
 * fields.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

/**
 * 视频源准备完成监听
 */
final class SmallVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Gives the size listener access to the fragment and, through it, the display metrics.
     */
    final VideoListAdapter adapter;
    /**
     * The row whose progress bar and video view are updated.
     */
    final VideoViewHolder holder;

    SmallVideoPreparedListener(VideoListAdapter adapter, VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The spinner is hidden once the source is ready. Size changes are handled only from here
        // on, since the listener is attached after preparation.
        holder.progressBar.setVisibility(View.GONE);
        mediaPlayer.setOnVideoSizeChangedListener(new SmallVideoSizeChangedListener(this));
    }
}
