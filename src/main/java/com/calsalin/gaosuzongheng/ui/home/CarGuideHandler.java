/*
 * Applies the first-page reply for CarGuideFragment. Message 68 appends the received results to
 * the fragment's consultList, installs a fresh ConsultingAdapter, hides the loading and more rows
 * and records the page size. Message 69 swaps the loading view for the empty view. Both cases
 * clear firstPageLoading, so the fragment may ask for the first page again later. The handler
 * changes the fragment's package-visible fields and views directly, so it must run on the thread
 * that owns those views.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingBean;
import com.calsalin.gaosuzongheng.ui.adapter.ConsultingAdapter;

/**
 * Receives the first-page reply for CarGuideFragment on the looper of the thread that created
 * it, and writes into the fragment's fields directly.
 */
final class CarGuideHandler extends Handler {

    /**
     * Set once by the constructor, and read and written by every case below.
     */
    private CarGuideFragment fragment;

    CarGuideHandler(CarGuideFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any code other than 68 and 69 falls through the switch and changes nothing.
        switch (msg.what) {
            // msg.obj holds a ConsultingBean. Its results are appended, and the adapter is rebuilt
            // over the whole list.
            case 68:
                // This is cleared before the null check. A 68 reply with no payload still ends the
                // first-page load, but it leaves the loading view and the list as they were.
                fragment.firstPageLoading = false;
                if(msg.obj!=null){
                    ConsultingBean consultingBean= (ConsultingBean) msg.obj;
                    fragment.consultList.addAll(consultingBean.getData().getResult());
                    // An empty first page shows the empty view but still installs the adapter and
                    // clears the loading state.
                    if (fragment.consultList.size() == 0) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    fragment.adapter=new ConsultingAdapter(fragment.context,fragment.consultList);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.moreLayout.setVisibility(View.GONE);
                    // Lets videoEvent request the next page again.
                    fragment.canLoad = true;
                    // Later paging depends on this value, because a count below 10 stops further
                    // requests.
                    fragment.pageSize=consultingBean.getData().getResult().size();
                    fragment.loadingLayout.setVisibility(View.GONE);
                }
                break;
            // This case has no payload. The empty view is shown in place of the loading view.
            case 69:
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.firstPageLoading = false;
                break;
        }
    }
}
