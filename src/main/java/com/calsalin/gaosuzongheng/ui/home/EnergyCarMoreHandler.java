/*
 * Applies the replies to next-page requests sent by EnergyCarFragment.videoEvent. A page is
 * appended to dataList, and either a page or a no-data reply reopens canLoad.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingBean;
import com.calsalin.gaosuzongheng.ui.adapter.ConsultingAdapter;

/**
 * Receives next-page replies: 68 adds a page, 69 (no data) ends the list.
 */
final class EnergyCarMoreHandler extends Handler {
    private EnergyCarFragment fragment;

    EnergyCarMoreHandler(EnergyCarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // page loaded
            case 68:
                // A 68 reply with no object changes nothing, so canLoad stays closed until the tab
                // is shown again.
                if (msg.obj != null) {
                    ConsultingBean bean = ((ConsultingBean) msg.obj);
                    fragment.dataList.addAll(bean.getData().getResult());
                    // Built over the whole of dataList, so earlier pages stay on screen.
                    fragment.adapter = new ConsultingAdapter(fragment.context, fragment.dataList);
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.moreLayout.setVisibility(View.GONE);

                    fragment.canLoad = true;
                    // A page of 10 keeps paging open, while a page of 3 makes the next event show
                    // the end text.
                    fragment.lastPageSize = bean.getData().getResult().size();
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.textLayout.setVisibility(View.GONE);
                }
                break;
            case 69:
                // No data: the list ends here, as after an empty page.
                fragment.moreLayout.setVisibility(View.GONE);
                fragment.textLayout.setVisibility(View.VISIBLE);
                // Reopened so the next event reaches the lastPageSize test in videoEvent; with 0
                // below 10, that test shows the end text instead of requesting again.
                fragment.canLoad = true;
                fragment.lastPageSize = 0;
                break;
            default:
                break;
        }
    }
}
