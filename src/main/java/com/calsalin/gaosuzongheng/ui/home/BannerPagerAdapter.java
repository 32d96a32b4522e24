/*
 * Feeds the home carousel with a fixed 100 pages that map onto bannerList by modulo, so swiping
 * looks endless. Each page inflates an image view, loads its banner image with a fallback mipmap
 * and attaches a BannerItemClickListener. Selecting a page updates the fragment's index and
 * indicator. finishUpdate snaps the pager away from the two outer pages.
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

final class BannerPagerAdapter extends PagerAdapter implements PageSelectedListener {
	final HomeFragment fragment;
	private LayoutInflater inflater;

    public BannerPagerAdapter(HomeFragment homeFragment, Context context) {
		this.fragment = homeFragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final void onPageSelected(int position) {
		// Stores the raw pager position (0 to 99), not the reduced banner index.
		fragment.bannerIndex = position;
		// With a single banner the indicator is left untouched.
		if (fragment.bannerList.size() > 1)
			fragment.updateIndicator(position);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	// 首尾页时跳回中间位置，实现循环滚动
	@Override
	public final void finishUpdate(ViewGroup container) {
		int position = fragment.bannerPager.getCurrentItem();
		if (position == 0) {
			// Example with 3 banners: page 0 jumps to page 3, which shows banner 3 % 3 = 0, the
			// same image, without animation.
			position = fragment.bannerList.size();
			fragment.bannerPager.setCurrentItem(position, false);
		} else if (position == 99) {
			position = fragment.bannerList.size() - 1;
			fragment.bannerPager.setCurrentItem(position, false);
		}
	}

	@Override
	public final int getCount() {
		return 100;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// bannerList must be non-empty, since size 0 makes this modulo throw ArithmeticException;
		// e.g. page 7 with 3 banners shows banner 1.
		position = position % fragment.bannerList.size();

		View view = inflater.inflate(R.layout.ads_banner_item, container, false);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		VolleyManager.loadImage(fragment.context,
				fragment.bannerList.get(position).getImage(),
				image, R.mipmap.youdou_banner);

		image.setOnClickListener(new BannerItemClickListener(this, position,position));

		container.addView(view);
		return view;

	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
