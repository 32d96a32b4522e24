/*
 * Starts playback for one row when its play button is pressed. Any previous control bar is paused,
 * released and dropped. The row's position and url are then recorded on the fragment, the row's
 * VideoView starts on that url, and a new VideoControlBar is attached to the row's container, with
 * its orientation button wired to FullscreenClickListener. The final notifyDataSetChanged rebinds
 * the rows so that the playing one hides its cover.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.net.Uri;
import android.view.View;

import com.calsalin.gaosuzongheng.ui.view.VideoControlBar;

// 播放监听
final class VideoPlayClickListener implements View.OnClickListener {
    /**
     * Package-visible so that FullscreenClickListener can reach the fragment through it.
     */
    final VideoListAdapter adapter;
    // 当前行数
    private int position;

    private VideoViewHolder holder;

    VideoPlayClickListener(VideoListAdapter adapter, int position, VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // 停止正在播放的视频
        if (adapter.fragment.videoPopup != null) {
            adapter.fragment.videoPopup.pauseIfPlaying();
            adapter.fragment.videoPopup.releasePlayer();
            adapter.fragment.videoPopup = null;
        }
        adapter.fragment.selectedPosition = position;
        // 设置播放地址
        adapter.fragment.playingUrl = adapter.fragment.videos.get(position).getOriginalUrl();
        // These two lines act on fragment.viewHolder, the row bound most recently, while the lines
        // below act on this listener's own holder.
        adapter.fragment.viewHolder.progressBar.setVisibility(View.VISIBLE);
        adapter.fragment.viewHolder.playButton.setVisibility(View.GONE);
        // 记录播放位置
        adapter.fragment.playingPosition = position;
        // 开始播放
        holder.videoView.setVisibility(View.VISIBLE);
        holder.videoView.setVideoUri(Uri.parse(adapter.fragment.videos.get(position).getOriginalUrl()));
        holder.videoView.start();
        holder.progressBar.setVisibility(View.VISIBLE);
        // 添加自定义控制栏视图
        adapter.fragment.videoPopup = new VideoControlBar(adapter.fragment.getActivity()).setContainer(holder.container).setVideoView(holder.videoView).attachControls();
        // 点击全屏
        adapter.fragment.videoPopup.orientationButton.setOnClickListener(new FullscreenClickListener(this));
        // Rebinding lets getView see the new playingPosition: this row hides its cover and play
        // button, and the other rows show theirs and mute.
        adapter.fragment.adapter.notifyDataSetChanged();
    }
}
