/*
 * Receives the replies for the first complaint list. Code 30 carries an AccessResBean page, which
 * is appended to firstItems and shown through firstAdapter. Code 31 only resets the footer, the
 * empty view and the loading view. A page also turns hasMoreFirst back on and stores the total
 * count, and ComplaintFirstScrollListener reads both when it decides whether to add firstFooter.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.bean.userInfo.AccessResBean;

final class ComplaintFirstListHandler extends Handler {

    private ComplaintActivity activity;

    ComplaintFirstListHandler(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 30:
                // Code 30 with a null payload is ignored, so the loading view and footer stay as
                // they were.
                if (message.obj != null) {
                    AccessResBean billResBean = (AccessResBean) message.obj;
                    // An empty page shows a short toast only when rows already exist. An empty
                    // page on an empty list shows nothing here.
                    if (billResBean.getRows() == null || billResBean.getRows().size() <= 0) {
                        if (this.activity.firstItems.size() > 0) {
                            Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Pages are appended and never replace earlier rows. For example, two
                        // pages of 10 give 20 rows, and checkedStates is padded to 20 if it was
                        // shorter.
                        this.activity.firstItems.addAll(billResBean.getRows());
                        // One check flag per row position, for selectItem and the check listener.
                        while (this.activity.checkedStates.size() < this.activity.firstItems.size()) {
                            this.activity.checkedStates.add(false);
                        }
                        // Only the first non-empty page creates the adapter. Later pages reuse it
                        // and refresh it.
                        if (this.activity.firstAdapter == null) {
                            this.activity.firstAdapter = new ComplaintAdapter(this.activity, this.activity, this.activity.firstItems);
                            this.activity.firstListView.setAdapter(this.activity.firstAdapter);
                        } else {
                            this.activity.firstAdapter.setItems(this.activity.firstItems);
                            this.activity.firstAdapter.notifyDataSetChanged();
                        }
                    }
                    // The empty view is only ever shown here. Code 31 is where it gets hidden.
                    if (this.activity.firstItems.size() == 0) {
                        this.activity.firstTabRelative.setVisibility(View.VISIBLE);
                    }
                    this.activity.firstLoadingRelative.setVisibility(View.GONE);
                    // Turning hasMoreFirst back on lets the next scroll to the bottom add the
                    // footer again.
                    this.activity.hasMoreFirst = true;
                    this.activity.firstListView.removeFooterView(this.activity.firstFooter);

                    this.activity.firstTotalCount = billResBean.getCount();
                    return;
                }
                return;
            case 31:
                this.activity.firstListView.removeFooterView(this.activity.firstFooter);
                if (this.activity.firstItems.size() > 0) {
                    this.activity.firstTabRelative.setVisibility(View.GONE);
                } else {
                    this.activity.firstTabRelative.setVisibility(View.VISIBLE);
                }
                this.activity.firstLoadingRelative.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
