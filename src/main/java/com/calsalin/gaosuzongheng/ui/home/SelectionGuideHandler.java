/*
 * Handles replies to SelectionGuideFragment's first-page request and writes them straight into the
 * fragment's fields and views. A 68 message carries a ConsultingBean in obj whose result list is
 * appended to newsList and shown. A 69 message shows the empty layout.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingBean;
import com.calsalin.gaosuzongheng.ui.adapter.ConsultingAdapter;

/**
 * 海选导购列表数据Handler
 */
final class SelectionGuideHandler extends Handler {

    /**
     * Set once by the constructor; every case uses the fragment's views without a null check, so
     * they must be set before a message arrives.
     */
    private SelectionGuideFragment fragment;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * fragment, so messages run on that thread.
     */
    SelectionGuideHandler(SelectionGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 68:
                //收到数据
                fragment.firstPageLoading = false;
                // firstPageLoading is cleared even when obj is null, so a later showing of the
                // page can send the request again.
                if (msg.obj != null) {
                    ConsultingBean bean = (ConsultingBean) msg.obj;
                    // Appended, not replaced, so newsList holds every page received so far.
                    fragment.newsList.addAll(bean.getData().getResult());
                    // Example: an empty result with no earlier items leaves size 0 and shows the
                    // empty layout, which then keeps the spinner hidden on a retry.
                    if (fragment.newsList.size() == 0) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // A new adapter over the same list replaces the previous one on each reply.
                    fragment.adapter = new ConsultingAdapter(fragment.context, fragment.newsList);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.loadMoreLayout.setVisibility(View.GONE);
                    fragment.canLoad = true;
                    // Size of this reply, not of newsList; a value under 10 makes the next
                    // VideoEvent show the end of the list.
                    fragment.pageSize = bean.getData().getResult().size();
                    fragment.progressLayout.setVisibility(View.GONE);
                }
                break;
            // 69 shows the empty layout in place of the progress layout; canLoad is left as it was.
            case 69:
                //无数据
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.progressLayout.setVisibility(View.GONE);
                // With the flag cleared, the next visible showing requests page 1 again while the
                // empty layout stays visible.
                fragment.firstPageLoading = false;
                break;
            default:
                break;
        }
    }
}
