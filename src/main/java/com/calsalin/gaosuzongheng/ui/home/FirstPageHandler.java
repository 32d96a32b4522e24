/*
 * Handles the reply to the first video-page request on the main thread. Code 67 shows the empty
 * layout. Code 66 appends the page, installs a new adapter, records the page size and swaps the
 * loading layout for the list.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.VideoInfo;

/**
 * 获取首页数据
 */
final class FirstPageHandler extends Handler {
    private SmallVideoFragment fragment;

    FirstPageHandler(SmallVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 67: {
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 66: {
                if (msg.obj != null) {
                    VideoInfo videoResBean = (VideoInfo) msg.obj;
                    // The page is appended, not assigned, so if this runs again the list grows
                    // instead of being replaced.
                    fragment.videos.addAll(videoResBean.getData().getResult());
                    // This is checked after the append, so an empty first page shows the empty
                    // layout even though the list below is still made visible.
                    if (fragment.videos.size() == 0) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    fragment.adapter = new VideoListAdapter(fragment);

                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.moreLayout.setVisibility(View.GONE);
                    // Re-enables paging, which videoEvent turns off while it waits for a reply.
                    fragment.canLoadMore = true;
                    // videoEvent treats a count under 10 as the last page. For example, 7 items
                    // here means the next scroll shows the no-more hint instead of requesting page
                    // 2.
                    fragment.lastPageCount = videoResBean.getData().getResult().size();
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.contentLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
