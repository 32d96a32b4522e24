package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.bean.userInfo.AccessResBean;

final class ComplaintTabHandler extends Handler {

    private ComplaintActivity activity;

    ComplaintTabHandler(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 30:
                if (message.obj != null) {
                    AccessResBean billResBean = (AccessResBean) message.obj;
                    if (billResBean.getRows() != null && billResBean.getRows().size() > 0) {
                        this.activity.firstItems.addAll(billResBean.getRows());
                        // One check flag per row position, for selectItem and the check listener.
                        while (this.activity.checkedStates.size() < this.activity.firstItems.size()) {
                            this.activity.checkedStates.add(false);
                        }
                        if (this.activity.firstAdapter == null) {
                            this.activity.firstAdapter = new ComplaintAdapter(this.activity, this.activity, this.activity.firstItems);
                            this.activity.secondListView.setAdapter(this.activity.firstAdapter);
                        } else {
                            this.activity.firstAdapter.setItems(this.activity.firstItems);
                            this.activity.firstAdapter.notifyDataSetChanged();
                        }
                    } else if (this.activity.firstItems.size() > 0) {
                        Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
                    }
                    if (this.activity.firstItems.size() == 0) {
                        this.activity.secondTabRelative.setVisibility(View.VISIBLE);
                    }
                    this.activity.secondLoadingRelative.setVisibility(View.GONE);
                    this.activity.isLoading = true;
                    this.activity.secondListView.removeFooterView(this.activity.secondFooter);
                    this.activity.firstTabPage = billResBean.getCount();
                    return;
                }
                return;
            case 31:
                this.activity.secondListView.removeFooterView(this.activity.secondFooter);
                if (this.activity.firstItems.size() > 0) {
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
