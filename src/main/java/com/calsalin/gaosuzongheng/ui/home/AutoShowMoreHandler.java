/*
 * Handles replies to the load-more requests sent by AutoShowFragment.videoEvent and appends the
 * next page to the fragment's list. Both cases set canLoad back to true. The next VideoEvent then
 * either fetches another page or, when pageSize is under 10, shows the end of the list.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingBean;
import com.calsalin.gaosuzongheng.ui.adapter.ConsultingAdapter;

/**
 * 车展加载更多Handler
 */
final class AutoShowMoreHandler extends Handler {

    /**
     * Set once by the constructor; the fragment's views are used without null checks and are
     * expected to exist before any reply.
     */
    private AutoShowFragment fragment;

    /**
     * Runs on the looper of the thread that builds the fragment; AutoShowFragment.onDestroy clears
     * this handler's queue.
     */
    AutoShowMoreHandler(AutoShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 68:
                //收到数据
                if (msg.obj != null) {
                    ConsultingBean bean = (ConsultingBean) msg.obj;
                    // The reply for the already raised page joins the earlier pages in newsList.
                    fragment.newsList.addAll(bean.getData().getResult());
                    // The adapter is rebuilt over the whole list, not just the new items.
                    fragment.adapter = new ConsultingAdapter(fragment.context, fragment.newsList);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.progressLayout.setVisibility(View.GONE);
                    fragment.loadMoreLayout.setVisibility(View.GONE);
                    fragment.canLoad = true;
                    // Example: a page of 10 keeps paging open; a page of 3 sets pageSize to 3, so
                    // the next VideoEvent shows the no-more layout and toast instead of
                    // requesting.
                    fragment.pageSize = bean.getData().getResult().size();
                    fragment.progressLayout.setVisibility(View.GONE);
                    fragment.noMoreLayout.setVisibility(View.GONE);
                }
                break;
            case 69:
                // No data: the list ends here, as after an empty page.
                fragment.loadMoreLayout.setVisibility(View.GONE);
                fragment.noMoreLayout.setVisibility(View.VISIBLE);
                fragment.canLoad = true;
                // 0 is below 10, so the next VideoEvent that passes canLoad takes the no-more
                // branch without a request.
                fragment.pageSize = 0;
                break;
            default:
                break;
        }
    }

}
