/*
 * Scales and fades each ViewPager page by its distance from the centre, clamped to one page width.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时两侧的页面缩小变淡，当前页保持原大
 */
public final class ScaleDepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public final void transformPage(View page, float position) {
        // position 0 是当前页，-1 和 1 是紧挨着的两页
        float offset = Math.min(Math.abs(position), 1f);
        // Example: at position 0.5, offset 0.5 gives scale 1 - 0.5 * 0.15 = 0.925 and alpha 1 -
        // 0.5 * 0.4 = 0.8. Any page one or more steps away stays at 0.85 and 0.6.
        float scale = 1f - offset * (1f - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - offset * (1f - MIN_ALPHA));
    }
}
