/*
 * Pages the first complaint list. onScroll copies the scroll numbers into the activity and adds
 * firstFooter once the bottom is reached. When scrolling stops on the last row,
 * onScrollStateChanged starts ComplaintFirstLoadMoreTask on a new thread. hasMoreFirst keeps the
 * footer from being added twice until firstHandler turns it back on.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.AbsListView;

public final class ComplaintFirstScrollListener implements AbsListView.OnScrollListener {

    final ComplaintActivity activity;

    public ComplaintFirstScrollListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Both checks must hold. For example, cached first 10, visible 8 and count 19 give
                // 10 + 8 + 1 = 19 >= 19.
                if (view.getLastVisiblePosition() == view.getCount() - 1 && this.activity.firstListFirstVisible + this.activity.firstListVisibleCount + 1 >= this.activity.firstListItemCount) {
                    // Replaying onScroll with the cached values can add the footer before the
                    // request starts.
                    onScroll(view, this.activity.firstListFirstVisible, this.activity.firstListVisibleCount, this.activity.firstListItemCount);
                    new Thread(new ComplaintFirstLoadMoreTask(this)).start();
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
        this.activity.firstListFirstVisible = firstVisibleItem;
        this.activity.firstListVisibleCount = visibleItemCount;
        this.activity.firstListItemCount = totalItemCount;
        // The bottom is reached when first plus visible equals the total, e.g. 12 + 8 = 20.
        if (lastVisibleItem == totalItemCount && totalItemCount != 0 && visibleItemCount != 0 && this.activity.hasMoreFirst) {
            this.activity.hasMoreFirst = false;
            // The footer is added only when rows exist and their number does not exceed
            // firstTotalCount.
            if (this.activity.firstItems.size() != 0 && this.activity.firstItems.size() <= this.activity.firstTotalCount) {
                this.activity.firstListView.addFooterView(this.activity.firstFooter);
            }
        }
    }
}
