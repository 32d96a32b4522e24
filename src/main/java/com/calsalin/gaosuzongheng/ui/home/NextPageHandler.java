package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.VideoInfo;

/**
 * 加载更多
 */
final class NextPageHandler extends Handler {
    /**
     * Only code 66 with data is handled. Any other reply leaves canLoadMore false, and paging
     * stops until the page becomes visible again.
     */
    private SmallVideoFragment fragment;

    NextPageHandler(SmallVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 66:
                if (msg.obj != null) {
                    VideoInfo videoResBean = (VideoInfo) msg.obj;
                    fragment.videos.addAll(videoResBean.getData().getResult());
                    // The adapter reads videos, so the shown one only has to be told; a fresh
                    // adapter would rebuild every row and put the list back at its top.
                    if (fragment.adapter == null) {
                        fragment.adapter = new VideoListAdapter(fragment);
                        fragment.listView.setAdapter(fragment.adapter);
                    } else {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.moreLayout.setVisibility(View.GONE);
                    // Re-enables paging only after the new rows are in.
                    fragment.canLoadMore = true;
                    fragment.lastPageCount = videoResBean.getData().getResult().size();
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.contentLayout.setVisibility(View.GONE);
                    fragment.hintLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
