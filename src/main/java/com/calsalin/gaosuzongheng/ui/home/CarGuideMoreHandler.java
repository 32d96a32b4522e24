/*
 * Applies next-page replies for CarGuideFragment. Message 68 appends the page to consultList,
 * rebuilds the adapter over the whole list, hides the loading, more and end rows, and stores the
 * new page's size. Message 69 hides the more row, shows the end row and forces pageSize to 0. Both
 * cases set canLoad back to true. Unlike the first-page handler, neither case touches
 * firstPageLoading or the empty view.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingBean;
import com.calsalin.gaosuzongheng.ui.adapter.ConsultingAdapter;

/**
 * Receives next-page replies for CarGuideFragment. It appends without an empty-list check, and a
 * no-data reply (69) ends the list.
 */
final class CarGuideMoreHandler extends Handler {

    private CarGuideFragment fragment ;

    CarGuideMoreHandler(CarGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes other than 68 and 69 are ignored.
        switch (msg.what) {
            case 68:
                // A 68 reply without a payload changes nothing, so the more row stays visible and
                // canLoad keeps whatever value it had.
                if(msg.obj!=null){
                    ConsultingBean consultingBean= (ConsultingBean) msg.obj;
                    fragment.consultList.addAll(consultingBean.getData().getResult());
                    // The adapter is rebuilt over the whole list for each page instead of being
                    // notified.
                    fragment.adapter=new ConsultingAdapter(fragment.context,fragment.consultList);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.moreLayout.setVisibility(View.GONE);
                    // Restores the guard that videoEvent cleared, so another page can be
                    // requested.
                    fragment.canLoad = true;
                    // An empty page sets pageSize to 0, which ends paging.
                    fragment.pageSize=consultingBean.getData().getResult().size();
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.textLayout.setVisibility(View.GONE);
                }
                break;
            case 69:
                // No data: the list ends here, as after an empty page.
                fragment.moreLayout.setVisibility(View.GONE);
                fragment.textLayout.setVisibility(View.VISIBLE);
                fragment.canLoad = true;
                fragment.pageSize = 0;
                break;
        }
    }
}
