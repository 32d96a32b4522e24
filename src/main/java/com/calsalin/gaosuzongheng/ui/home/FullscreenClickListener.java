package com.calsalin.gaosuzongheng.ui.home;

import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.VideoFullEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomeVideoFullEvent;

import org.greenrobot.eventbus.EventBus;

// 全屏播放监听
final class FullscreenClickListener implements View.OnClickListener {
    private VideoPlayClickListener clickListener;

    FullscreenClickListener(VideoPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View v) {
        // clickRd picks the event. A value of 1 posts VideoFullEvent, and any other value, or an
        // absent key read as 0, posts HomeVideoFullEvent. The stored value must parse as an int.
        int type = Integer.parseInt(clickListener.adapter.fragment.prefs.get("clickRd", 0).toString());
        if (type == 1) {
            VideoFullEvent videoFullEvent = new VideoFullEvent();
            videoFullEvent.setUrl(clickListener.adapter.fragment.playingUrl);
            EventBus.getDefault().post(videoFullEvent);
        } else {
            HomeVideoFullEvent videoFullEvent = new HomeVideoFullEvent();
            videoFullEvent.setUrl(clickListener.adapter.fragment.playingUrl);
            EventBus.getDefault().post(videoFullEvent);
        }
        clickListener.adapter.fragment.viewHolder.progressBar.setVisibility(View.GONE);
        // The inline player is paused, not released, when fullscreen starts.
        if (clickListener.adapter.fragment.videoPopup != null) {
            clickListener.adapter.fragment.videoPopup.pauseIfPlaying();
        }
    }
}
