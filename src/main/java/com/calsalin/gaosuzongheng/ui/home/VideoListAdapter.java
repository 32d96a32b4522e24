/*
 * Binds the fragment's videos list to rows that each hold an inline video view, a cover and a
 * title. getView reuses a row's VideoViewHolder through the view tag, stores it in the fragment's
 * viewHolder, loads the first cover image and sets fresh play, completion and prepared listeners
 * on each bind. The row at playingPosition hides its cover and play button; every other row shows
 * them and mutes any player it still holds.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calsalin.gaosuzongheng.R;

import org.json.JSONArray;

/**
 * 视频列表
 */
public final class VideoListAdapter extends BaseAdapter {

    final SmallVideoFragment fragment;

    public VideoListAdapter(SmallVideoFragment smallVideoFragment) {
        fragment = smallVideoFragment;
    }

    @Override
    public final int getCount() {
        return fragment.videos.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position boxed as a Long, not the video bean.
        return getItemId(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A reused row carries the holder that was stored in its tag when it was first inflated.
        if (convertView != null) {
            fragment.viewHolder = (VideoViewHolder) convertView.getTag();
        } else {
            fragment.viewHolder = new VideoViewHolder();
            convertView = LayoutInflater.from(fragment.context).inflate(R.layout.videoview_item_layout, null);
            fragment.viewHolder.videoView = convertView.findViewById(R.id.videoview);
            fragment.viewHolder.coverImage = convertView.findViewById(R.id.video_image);
            fragment.viewHolder.playButton = convertView.findViewById(R.id.video_play_btn);
            fragment.viewHolder.container = convertView.findViewById(R.id.relative);
            fragment.viewHolder.titleView = convertView.findViewById(R.id.title);
            fragment.viewHolder.progressBar = convertView.findViewById(R.id.progressbar);

            convertView.setTag(fragment.viewHolder);
        }
        try {
            // imageList is turned into a JSON array through toString, and element 0 is used as the
            // cover url. A malformed or empty list throws and is only printed, so a reused row
            // keeps its previous image.
            JSONArray jsonArray = new JSONArray(fragment.videos.get(i).getImageList().toString());
            // 加载封面图片
            fragment.imageLoader.loadImage(fragment.context, jsonArray.get(0).toString(), fragment.viewHolder.coverImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getTitle must not return null here, or trim throws.
        fragment.viewHolder.titleView.setText(fragment.videos.get(i).getTitle().trim());
        // Captured so that each listener keeps this row's holder even after the next bind
        // overwrites fragment.viewHolder.
        final VideoViewHolder finalHolder = fragment.viewHolder;
        fragment.viewHolder.playButton.setVisibility(View.VISIBLE);
        fragment.viewHolder.coverImage.setVisibility(View.VISIBLE);
        // Both views were set visible first because a reused row may have been hidden while it was
        // playing; here they are hidden again only for the playing position.
        if (fragment.playingPosition == i) {
            fragment.viewHolder.playButton.setVisibility(View.INVISIBLE);
            fragment.viewHolder.coverImage.setVisibility(View.INVISIBLE);
        } else {
            // 当滑出界面后，播放按钮出现，声音信息为0
            fragment.viewHolder.playButton.setVisibility(View.VISIBLE);
            fragment.viewHolder.coverImage.setVisibility(View.VISIBLE);
            fragment.viewHolder.progressBar.setVisibility(View.GONE);
            // A reused row may still hold a player from an earlier video; it is muted, not
            // stopped.
            if (finalHolder.videoView.mediaPlayer != null) {
                finalHolder.videoView.mediaPlayer.setVolume(0, 0);
            }
        }
        // 设置播放监听、播放完成监听，准备完成监听
        fragment.viewHolder.playButton.setOnClickListener(new VideoPlayClickListener(this, i, finalHolder));
        fragment.viewHolder.videoView.setOnCompletionListener(new VideoCompletionListener(this, finalHolder));
        fragment.viewHolder.videoView.setOnPreparedListener(new SmallVideoPreparedListener(this, finalHolder));
        return convertView;
    }
}
