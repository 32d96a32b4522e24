/*
 * Pager adapter that shows the middle-page banners as an endless loop. It reports 100 virtual
 * pages and maps each virtual position onto the real banner list with a modulo. It shares state
 * with MiddlePageActivity: selecting a page updates currentIndex and the indicator, and each
 * created page loads its banner image and opens the banner's link through BannerClickListener.
 * finishUpdate moves the pager away from the two edge pages so swiping can continue in either
 * direction.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.VolleyManager;
import com.calsalin.gaosuzongheng.ui.view.PageSelectedListener;

final class BannerPagerAdapter extends PagerAdapter implements PageSelectedListener {
    final MiddlePageActivity activity;
    private LayoutInflater inflater;

    public BannerPagerAdapter(MiddlePageActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.currentIndex = position;
        // The indicator update is skipped when there is a single banner. currentIndex is still
        // stored, so auto-scroll continues from the page the user chose.
        if (this.activity.banners.size() > 1) {
            this.activity.selectIndicator(position);
        }
    }

    // Fixed virtual page count so the banner can loop
    @Override
    public final int getCount() {
        return 100;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Maps a virtual page to a real banner: with 3 banners, position 7 shows banner 1. The
        // banner list must be non-empty before pages are created, because a modulo by zero throws.
        int realPos = position % this.activity.banners.size();
        View adaBanner = this.inflater.inflate(R.layout.ads_banner_item, container, false);
        ImageView imageView = (ImageView) adaBanner.findViewById(R.id.image);
        VolleyManager.loadImage(this.activity.context, this.activity.banners.get(realPos).getImage(), imageView, R.mipmap.banner);
        imageView.setOnClickListener(new BannerClickListener(this, realPos));
        container.addView(adaBanner);
        return adaBanner;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Jump back into the middle range when the first or last virtual page is reached
    @Override
    public final void finishUpdate(ViewGroup container) {
        int pos = this.activity.bannerPager.getCurrentItem();
        // With 3 banners, reaching page 0 jumps without animation to page 3, and reaching page 99
        // jumps to page 2, which moves the pager off the ends of the virtual range.
        if (pos == 0) {
            this.activity.bannerPager.setCurrentItem(this.activity.banners.size(), false);
        } else if (pos == 99) {
            this.activity.bannerPager.setCurrentItem(this.activity.banners.size() - 1, false);
        }
    }
}
