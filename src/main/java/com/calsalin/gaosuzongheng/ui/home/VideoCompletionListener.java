/*
 * When a row's video finishes, this rewinds it, stops and releases its MediaPlayer, and clears the
 * fragment's playingPosition. It then restores the row's cover and play button so the row looks
 * idle, matching what getView draws for rows that are not playing.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.media.MediaPlayer;
import android.view.View;

import com.calsalin.gaosuzongheng.ui.view.VideoView;

/**
 * 播放完成监听
 */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private VideoListAdapter adapter;
    private VideoViewHolder holder;

    VideoCompletionListener(VideoListAdapter adapter, VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (holder.videoView != null) {
            holder.videoView.seekTo(0);
            VideoView videoView = holder.videoView;
            // 释放播放器
            if (videoView.mediaPlayer != null) {
                videoView.mediaPlayer.stop();
                videoView.mediaPlayer.release();
                // Nulling the field keeps later code, such as getView's volume check, from
                // touching the released player.
                videoView.mediaPlayer = null;
            }
            // -1 matches no row, so the next rebind treats every row as not playing.
            adapter.fragment.playingPosition = -1;
            holder.progressBar.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.VISIBLE);
            holder.coverImage.setVisibility(View.VISIBLE);
        }
    }
}
