/*
 * Click handler for one banner image. It calls CommonUtils.openWebPage with an empty string and
 * that banner's URL, and does nothing when the URL is null or empty.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

final class BannerClickListener implements View.OnClickListener {
    private BannerPagerAdapter adapter;
    private int position;

    BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // position is already the real banner index reduced by the adapter, so it indexes banners
        // directly. The list is read when the click happens, not when the listener was built.
        if (!TextUtils.isEmpty(this.adapter.activity.banners.get(this.position).getUrl())) {
            CommonUtils.openWebPage(this.adapter.activity.context, "", this.adapter.activity.banners.get(this.position).getUrl());
        }
    }
}
