/*
 * Extends ScrollView to pass scroll events to a ScrollChangeListener; without a listener it adds
 * nothing. On each scroll change it notifies the listener. On reaching the top or the exact bottom
 * it sets a flag and posts a delayed message (1 for top, 2 for bottom) to edgeHandler, and the
 * bottom edge also calls onScrolledToBottom at once. Every touch event reports the current scroll
 * offset through onScrolled. A finger lift posts a message to idleHandler 20 ms later.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

/**
 * 自定义ScrollView，回调滚动位置及滚动到顶部、底部的事件
 *
 */
public class CustomScrollView extends ScrollView {
    ScrollChangeListener scrollListener;
    /**
     * While a flag is set, further arrivals at that edge post nothing and do not notify again.
     */
    boolean topLoading = false;
    boolean bottomLoading = false;
    int lastScrollY;
    private Handler edgeHandler = new ScrollMessageHandler(this);
    PreferenceHelper sharedPrefs;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setScrollListener(ScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged();
            if (getScrollY() == 0) {
                if (!topLoading) {
                    topLoading = true;
                    edgeHandler.sendEmptyMessageDelayed(1, 200);
                }
            } else {
                View v = getChildAt(0);
                // The bottom counts as reached only when the child's height equals the scroll
                // offset plus the view's height, e.g. a child of 1500 in an 800 view at scrollY
                // 700.
                if (v != null && v.getMeasuredHeight() == getScrollY() + getHeight()) {
                    if (!bottomLoading) {
                        bottomLoading = true;
                        edgeHandler.sendEmptyMessageDelayed(2, 200);
                        scrollListener.onScrolledToBottom();
                    }
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler idleHandler = new ScrollPositionHandler(this);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        sharedPrefs = new PreferenceHelper(BaseAppcation.getmContext(), "calsalin");
        if (scrollListener != null) {
            // Recorded before the event goes to super, so it is the offset from before this event
            // is handled.
            lastScrollY = this.getScrollY();
            scrollListener.onScrolled(lastScrollY);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Sent with a 20 ms delay after the finger lifts.
                Message idle = idleHandler.obtainMessage();
                idleHandler.sendMessageDelayed(idle, 20);
                break;
        }

        return super.onTouchEvent(event);
    }
}
