/*
 * Orders a pager's child views so that all non-decor pages come first and decor views last. Within
 * each group, views are sorted by ascending page position, which is read by reflection from the
 * support ViewPager's layout params.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Comparator;

final class ChildOrderComparator implements Serializable, Comparator {
    @Override
    public final int compare(Object first, Object second) {
        CustomViewPager.LayoutParams firstParams = (CustomViewPager.LayoutParams) ((View)first).getLayoutParams();
        CustomViewPager.LayoutParams secondParams = (CustomViewPager.LayoutParams) ((View)second).getLayoutParams();
        // Decor views sort after every non-decor child, whatever their positions.
        if (firstParams.isDecor != secondParams.isDecor) {
            return firstParams.isDecor ? 1 : -1;
        }
        // Same kind: ascending position. For example, positions 3 and 1 give 2, so the first view
        // sorts after the second.
        return position(firstParams) - position(secondParams);
    }

    /**
     * CustomViewPager is the support library's ViewPager, which keeps a child's page position in a
     * field of its own package.
     */
    private static int position(ViewPager.LayoutParams params) {
        try {
            // The field is looked up again on every comparison. A missing field or denied access
            // surfaces as an IllegalStateException.
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(params);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
