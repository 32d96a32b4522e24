/*
 * Pages ServiceFragment's big banners in an endless loop. The pager sees 100 virtual pages,
 * instantiateItem maps each page to a banner by modulo, and finishUpdate jumps without animation
 * from either end back inside the range. onPageSelected stores the virtual position in
 * fragment.bannerIndex and moves the indicator. Every call reads fragment.bigBanners and
 * fragment.bannerPager, so the banner list must be filled before the pager first asks for a page.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.VolleyManager;
import com.calsalin.gaosuzongheng.ui.view.PageSelectedListener;

/**
 * 大广告滚动图片适配器
 *
 */
final class ServiceBannerPagerAdapter extends PagerAdapter implements PageSelectedListener {

    private LayoutInflater inflater;
    final ServiceFragment fragment;

    public ServiceBannerPagerAdapter(ServiceFragment fragment, Context context) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Records the virtual page and moves the indicator only when there is more than one banner.
     */
    @Override
    public final void onPageSelected(int position) {
        // Stores the virtual position, 0 to 99, not the banner index.
        fragment.bannerIndex = position;
        if (fragment.bigBanners.size() > 1) {
            fragment.updateIndicator(position);
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Views are not cached. instantiateItem inflates a new one whenever a page comes back.
        container.removeView((View) object);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        // 滑到两端时跳回中间对应位置，实现循环滚动
        int current = fragment.bannerPager.getCurrentItem();
        // The jump is made without animation, so the user sees no scroll. With 3 banners, page 0
        // becomes page 3, which shows the same banner.
        if (current == 0) {
            int pageNow = fragment.bigBanners.size();
            fragment.bannerPager.setCurrentItem(pageNow, false);
        } else if (current == 99) {
            int pageNow = fragment.bigBanners.size() - 1;
            fragment.bannerPager.setCurrentItem(pageNow, false);
        }

    }

    /**
     * A fixed 100 virtual pages. The banner shown is the page number modulo the banner count.
     */
    @Override
    public final int getCount() {
        return 100;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Page 7 with 3 banners shows banner 1. An empty bigBanners list makes this modulo throw
        // ArithmeticException.
        position %= fragment.bigBanners.size();
        View view = inflater.inflate(R.layout.ads_banner_item, container, false);
        ImageView img = (ImageView) view.findViewById(R.id.image);
        VolleyManager.loadImage(fragment.context, fragment.bigBanners.get(position).getImage(), img, R.mipmap.youdou_banner);
        // The banner index, not the virtual page, is passed as both arguments.
        img.setOnClickListener(new BannerClickListener(this,position,position));
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the key, so an identity comparison
        // is enough.
        return view == object;
    }

}
