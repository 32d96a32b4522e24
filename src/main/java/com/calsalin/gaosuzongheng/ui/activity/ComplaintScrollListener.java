package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.AbsListView;

public final class ComplaintScrollListener implements AbsListView.OnScrollListener {

    final ComplaintActivity activity;

    public ComplaintScrollListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case 0:
                if (view.getLastVisiblePosition() == view.getCount() - 1 && this.activity.secondTabCountB + this.activity.firstTabMax + 1 >= this.activity.secondTabMax) {
                    onScroll(view, this.activity.secondTabCountB, this.activity.firstTabMax, this.activity.secondTabMax);
                    new Thread(new ComplaintLoadMoreTask(this)).start();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.activity.secondTabCountB = firstVisibleItem;
        this.activity.firstTabMax = visibleItemCount;
        this.activity.secondTabMax = totalItemCount;
        if (lastVisibleItem == totalItemCount && totalItemCount != 0 && visibleItemCount != 0 && this.activity.hasMoreFirst) {
            this.activity.hasMoreFirst = false;
            if (this.activity.firstItems.size() != 0 && this.activity.firstItems.size() <= this.activity.firstTotalCount) {
                this.activity.firstListView.addFooterView(this.activity.firstFooter);
            }
        }
    }
}
