/*
 * Polls a CustomScrollView's scroll position from the message queue, storing each new position in
 * lastScrollY and telling the scroll listener where the view is now.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * 手指抬起后每20ms检查一次滚动位置，惯性滚动未停时继续检查，并报告当前位置
 */
final class ScrollPositionHandler extends Handler {
    private CustomScrollView scrollView;

    ScrollPositionHandler(CustomScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int scrollY = scrollView.getScrollY();
        // It reschedules itself only when scrollY differs from the last check, so polling ends on
        // the first check that sees no movement. The listener is still called on that final check.
        if (scrollView.lastScrollY != scrollY) {
            scrollView.lastScrollY = scrollY;
            sendMessageDelayed(obtainMessage(), 20);
        }
        if (scrollView.scrollListener != null) {
            scrollView.scrollListener.onScrolled(scrollY);
        }
    }
}
