/*
 * Applies the reply to the first-page request that ExperienceFragment.setUserVisibleHint sends,
 * writing straight into that fragment's fields and views.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingBean;
import com.calsalin.gaosuzongheng.ui.adapter.ConsultingAdapter;

final class ExperienceHandler extends Handler {
    private ExperienceFragment fragment;

    ExperienceHandler(ExperienceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // page loaded
            case 68:
                // Cleared before the null check, so a reply without an object still lets the next
                // showing of the tab send the request again.
                fragment.firstPageLoading = false;
                if (msg.obj != null) {
                    ConsultingBean bean = ((ConsultingBean) msg.obj);
                    fragment.dataList.addAll(bean.getData().getResult());
                    // An empty first page shows the empty view, yet the adapter is still attached
                    // and canLoad still reopens.
                    if (fragment.dataList.size() == 0) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // A new adapter over the same list is set each time, instead of notifying the
                    // old one.
                    fragment.adapter = new ConsultingAdapter(fragment.context, fragment.dataList);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.moreLayout.setVisibility(View.GONE);

                    fragment.canLoad = true;
                    // Feeds the end-of-list test in videoEvent. For example, a first page of 6
                    // gives 6, so the first next-page event shows the end text.
                    fragment.lastPageSize = bean.getData().getResult().size();
                    fragment.loadingLayout.setVisibility(View.GONE);
                }
                break;
            // no data
            case 69:
                // Only the overlays change here; canLoad and the list keep their state.
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.firstPageLoading = false;
                break;
            default:
                break;
        }
    }
}
