/*
 * Handler bound to one CustomScrollView that resets its topLoading or bottomLoading flag when a
 * message with what 1 or 2 is handled.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * 顶部(1)、底部(2)消息到达时清除对应的加载标记，之后再到边缘时可再次触发
 */
final class ScrollMessageHandler extends Handler {
    private CustomScrollView scrollView;

    ScrollMessageHandler(CustomScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This handler only clears the flags and never sets them. Any other what value is ignored.
        switch (msg.what) {
            case 1:
                scrollView.topLoading = false;
                break;
            case 2:
                scrollView.bottomLoading = false;
                break;
            default:
                break;
        }
    }
}
