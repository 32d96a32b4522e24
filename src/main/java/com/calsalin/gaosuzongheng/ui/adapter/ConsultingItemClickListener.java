/*
 * One listener per row, built with the adapter and the row index; a click opens that row's item
 * with an empty title.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.view.View;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

/**
 * Opens the item's URL through openWebPage. The position is looked up in the adapter's list when
 * clicked, not when bound.
 */
final class ConsultingItemClickListener implements View.OnClickListener {
	private ConsultingAdapter adapter;
	private int position;

	ConsultingItemClickListener(ConsultingAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// If items has shrunk below position by the time of the click, get throws
		// IndexOutOfBoundsException.
		CommonUtils.openWebPage(adapter.context, "",
				adapter.items.get(position).getUrl());
	}
}
