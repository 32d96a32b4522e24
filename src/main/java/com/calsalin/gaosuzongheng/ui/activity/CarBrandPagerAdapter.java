/*
 * Builds one ViewPager page per CarBrandItem and also listens for page changes on behalf of
 * UserCarActivity. Each page is inflated from viewpage_item and labelled with its brand name. It
 * gets a background chosen by colour type and a click listener bound to its position. The inflated
 * view itself is the page key, so isViewFromObject compares by identity and destroyItem removes
 * that same view. Selecting a page tells the activity which position to show.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

import java.util.ArrayList;

public final class CarBrandPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private UserCarActivity activity;
    Context context;
    private ArrayList<CarBrandItem> items;

    /**
     * items is a raw list, but every element is later read as a CarBrandItem, so any other element
     * type fails with a cast error when its page is built.
     */
    public CarBrandPagerAdapter(UserCarActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        View inflate = View.inflate(viewGroup.getContext(), R.layout.viewpage_item, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_icon);
        ((TextView) inflate.findViewById(R.id.brand)).setText((this.items.get(position)).getBrandName());
        // Colour type 1 gets the blue pressed background; any other value, including 0, gets the
        // default shape.
        if (this.items.get(position).getColorType() == 1) {
            imageView.setBackgroundResource(R.drawable.blue_btn_press);
        } else {
            imageView.setBackgroundResource(R.drawable.btn_shap);
        }
        imageView.setOnClickListener(new PageItemClickListener(this, position));
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The indicator dot is moved before the page's car info is shown.
        this.activity.updateIndicator(position);
        Log.d("xdl", "position = =" + position);
        this.activity.showCarInfo(position);
    }
}
