/*
 * Second-list counterpart of the first list handler. Code 30 appends an AccessResBean page to
 * secondItems, keeps checkedStates at least as long, and builds or refreshes secondAdapter. It
 * then ends loading and stores the total for ComplaintSecondScrollListener. Code 31 only resets
 * the footer, the empty view and the loading view.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.bean.userInfo.AccessResBean;

final class ComplaintSecondListHandler extends Handler {

    private ComplaintActivity activity;

    ComplaintSecondListHandler(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 30:
                // Code 30 with no payload changes nothing, so the loading view and footer stay as
                // they were.
                if (message.obj != null) {
                    AccessResBean billResBean = (AccessResBean) message.obj;
                    // Rows are appended. For example, a second page of 10 after 10 rows makes 20,
                    // and checkedStates is padded to 20 if it was shorter.
                    if (billResBean.getRows() != null && billResBean.getRows().size() > 0) {
                        this.activity.secondItems.addAll(billResBean.getRows());
                        // One check flag per row position, for selectItem and the check listener.
                        while (this.activity.checkedStates.size() < this.activity.secondItems.size()) {
                            this.activity.checkedStates.add(false);
                        }
                        // Only the first non-empty page creates the adapter. Later pages reuse it
                        // and call notifyDataSetChanged.
                        if (this.activity.secondAdapter == null) {
                            this.activity.secondAdapter = new ComplaintAdapter(this.activity, this.activity, this.activity.secondItems);
                            this.activity.secondListView.setAdapter(this.activity.secondAdapter);
                        } else {
                            this.activity.secondAdapter.setItems(this.activity.secondItems);
                            this.activity.secondAdapter.notifyDataSetChanged();
                        }
                    } else if (this.activity.secondItems.size() > 0) {
                        Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
                    }
                    // The empty view is only ever shown here. Code 31 is where it gets hidden.
                    if (this.activity.secondItems.size() == 0) {
                        this.activity.secondTabRelative.setVisibility(View.VISIBLE);
                    }
                    this.activity.secondLoadingRelative.setVisibility(View.GONE);
                    // hasMoreSecond goes back to true so the scroll listener may add the footer
                    // again.
                    this.activity.hasMoreSecond = true;
                    this.activity.secondListView.removeFooterView(this.activity.secondFooter);
                    this.activity.secondTotalCount = billResBean.getCount();
                    return;
                }
                return;
            case 31:
                this.activity.secondListView.removeFooterView(this.activity.secondFooter);
                if (this.activity.secondItems.size() > 0) {
                    this.activity.secondTabRelative.setVisibility(View.GONE);
                } else {
                    this.activity.secondTabRelative.setVisibility(View.VISIBLE);
                }
                this.activity.secondLoadingRelative.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
