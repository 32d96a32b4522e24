/*
 * Handles a tap on a HomeFragment article row by posting a PlayingEvent on the default EventBus
 * and then opening that article's URL with an empty title.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public final class ArticleItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The fragment is held so its context and articles are read at click time.
	 */
	private HomeFragment host;

	public ArticleItemClickListener(HomeFragment host) {
		this.host = host;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// PlayingEvent is posted first. The position indexes host.articles directly, so that list
		// must match the adapter's rows.
		EventBus.getDefault().post(new PlayingEvent());

		CommonUtils.openWebPage(host.context, "", host.articles.get(position).getUrl());
	}
}
