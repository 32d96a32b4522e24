package com.calsalin.gaosuzongheng.ui.view;

import android.view.View;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Sorts pager children with non-decor views before decor views. Within the same group, the lower
 * position comes first.
 */
final class ChildOrderComparator implements Serializable, Comparator {
    @Override
    public final int compare(Object first, Object second) {
        CustomViewPager.LayoutParams firstParams = (CustomViewPager.LayoutParams) ((View)first).getLayoutParams();
        CustomViewPager.LayoutParams secondParams = (CustomViewPager.LayoutParams) ((View)second).getLayoutParams();
        if (firstParams.isDecor != secondParams.isDecor) {
            return ((CustomViewPager.LayoutParams)((View)first).getLayoutParams()).isDecor ? 0x1 : -1;
        }
        return firstParams.position - secondParams.position;
    }
}
