/*
 * Pages the second complaint list. onScroll stores the first, visible and total counts on the
 * activity and adds secondFooter once at the bottom. An idle scroll on the last row starts
 * ComplaintSecondLoadMoreTask on a new thread. hasMoreSecond stays false until secondHandler
 * handles a page.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.AbsListView;

public final class ComplaintSecondScrollListener implements AbsListView.OnScrollListener {

    final ComplaintActivity activity;

    public ComplaintSecondScrollListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Idle at the bottom means the last position is visible and the cached first +
                // visible + 1 reaches the count. For example, 5 + 6 + 1 = 12 against a count of
                // 12.
                if (view.getLastVisiblePosition() == view.getCount() - 1 && this.activity.secondListFirstVisible + this.activity.secondListVisibleCount + 1 >= this.activity.secondListItemCount) {
                    // Replaying onScroll with the cached numbers may add the footer before the
                    // request goes out.
                    onScroll(view, this.activity.secondListFirstVisible, this.activity.secondListVisibleCount, this.activity.secondListItemCount);
                    new Thread(new ComplaintSecondLoadMoreTask(this)).start();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastItem = firstVisibleItem + visibleItemCount;
        this.activity.secondListFirstVisible = firstVisibleItem;
        this.activity.secondListVisibleCount = visibleItemCount;
        this.activity.secondListItemCount = totalItemCount;
        this.activity.secondListView.getLastVisiblePosition();
        if (lastItem == totalItemCount && totalItemCount != 0 && visibleItemCount != 0 && this.activity.hasMoreSecond) {
            this.activity.hasMoreSecond = false;
            // The footer is added only when rows exist and do not exceed secondTotalCount, e.g. 20
            // rows against a total of 35.
            if (this.activity.secondItems.size() != 0 && this.activity.secondItems.size() <= this.activity.secondTotalCount) {
                this.activity.secondListView.addFooterView(this.activity.secondFooter);
            }
        }
    }
}
