/*
 * Applies next-page replies for HotspotFragment. Message 68 appends the page to consultList,
 * installs a new adapter over the full list, hides the loading, more and end rows, restores
 * canLoad and records the size of the new page. Message 69 shows the end row and sets pageSize to
 * 0. Either way canLoad is true again, but further requests also depend on pageSize. Unlike
 * HotspotHandler, this handler never touches firstPageLoading or the empty view.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingBean;
import com.calsalin.gaosuzongheng.ui.adapter.ConsultingAdapter;

/**
 * 资讯列表加载更多Handler
 */
final class HotspotMoreHandler extends Handler {

    /**
     * Set once by the constructor, and written by both cases.
     */
    private HotspotFragment fragment;

    HotspotMoreHandler(HotspotFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Message 68 with a ConsultingBean in obj adds that page; a null obj is ignored, leaving the
     * layouts and canLoad as they were.
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 68:
                //收到数据
                if (msg.obj != null) {
                    ConsultingBean bean = (ConsultingBean) msg.obj;
                    // The list keeps growing across pages, and a new adapter over the whole list
                    // is set each time, so earlier items stay shown.
                    fragment.consultList.addAll(bean.getData().getResult());
                    fragment.adapter = new ConsultingAdapter(fragment.context, fragment.consultList);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.moreLayout.setVisibility(View.GONE);
                    // Restores the guard that videoEvent cleared before sending this request.
                    fragment.canLoad = true;
                    // Size of the page just received, not the running total.
                    fragment.pageSize = bean.getData().getResult().size();
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.textLayout.setVisibility(View.GONE);
                }
                break;
            case 69:
                // No data: the list ends here, as after an empty page.
                fragment.moreLayout.setVisibility(View.GONE);
                fragment.textLayout.setVisibility(View.VISIBLE);
                // Set true as in case 68. With pageSize 0, however, the next VideoEvent only shows
                // the end message.
                fragment.canLoad = true;
                fragment.pageSize = 0;
                break;
            default:
                break;
        }
    }
}
