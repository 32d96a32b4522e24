/*
 * Updates a car-list screen on the main thread from messages posted by background work. Message 80
 * carries a query result. A non-empty data list replaces the activity's shared cars list, gets a
 * new adapter, and shows the list with the forward button enabled. A null payload or empty data
 * shows the empty view and disables the button instead. Message 81 takes the same empty path
 * without reading any payload, and both handled messages hide the loading view first.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCarResBean;
import com.calsalin.gaosuzongheng.ui.adapter.CarListAdapter;

final class CheckIllegalHandler extends Handler {

    /**
     * Strong reference to the activity, whose views and cars list this handler reads and writes
     * directly.
     */
    private CheckIllegalActivity activity;

    CheckIllegalHandler(CheckIllegalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 80:
                activity.loadingRelative.setVisibility(View.GONE);
                if (msg.obj != null) {
                    QueryCarResBean bean = (QueryCarResBean) msg.obj;
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // Clearing before addAll means the list holds only the latest result
                        // rather than adding to earlier queries.
                        if (activity.cars.size() > 0) {
                            activity.cars.clear();
                        }
                        activity.cars.addAll(bean.getData());
                        activity.adapter = new CarListAdapter(activity.context, activity.cars);
                        activity.listView.setAdapter(activity.adapter);
                        activity.emptyRelative.setVisibility(View.GONE);
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.setForwardButton("", true);
                        // Leaving the switch here keeps the empty-state lines below from running
                        // after a successful load.
                        break;
                    }
                    activity.emptyRelative.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                    activity.setForwardButton("", false);

                    break;
                }
                activity.emptyRelative.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                activity.setForwardButton("", false);
                break;
            case 81:
                activity.loadingRelative.setVisibility(View.GONE);
                activity.emptyRelative.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                activity.setForwardButton("", false);
                break;
            default:
                break;
        }
    }
}
