/*
 * Builds a secondary page from a banner carousel with dot indicators and a list of entries,
 * fetched with one request for the page id passed in the launching Intent. onCreate shows the
 * loading layout and calls NetWorkRequests.getSecondaryPageInfo with dataHandler, or shows the
 * no-network layout when offline. The banners and listItems fields are the shared state read by
 * showBanners, selectIndicator and onItemClick. The scroll Timer started by showBanners is
 * cancelled in onDestroy.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.MiddleBannerResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.MiddleListResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.VolleyManager;
import com.calsalin.gaosuzongheng.ui.adapter.MiddleAdapter;
import com.calsalin.gaosuzongheng.ui.view.CustomViewPager;
import com.calsalin.gaosuzongheng.ui.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MiddlePageActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	Context context;
	VolleyManager dataManager;

	RelativeLayout topLayout;
	CustomViewPager bannerPager;
	ImageView titleImage;
	BannerPagerAdapter bannerAdapter;	
	ListViewForScrollView listView;
	MiddleAdapter listAdapter;

	int currentIndex = 0; // 当前广告索引
	LinearLayout indicatorLayout = null;
	Timer bannerTimer = new Timer(); // banner轮播定时器
	long lastActionTime = 0; // 上次用户操作轮播图时间

	List<MiddleBannerResBean> banners = new ArrayList<MiddleBannerResBean>();
	boolean touching = false;
	ArrayList<MiddleListResBean> listItems = new ArrayList<MiddleListResBean>();
	private Handler dataHandler = new MiddlePageHandler(this);
	Handler bannerHandler = new BannerScrollHandler(this);

	/**
	 * Multiplies dp by the screen density and adds 0.5 before the int cast, so the result rounds
	 * to nearest; e.g. 7 dp at density 3.0 gives 21.5, cast to 21. Returns 0 when there is no
	 * context.
	 */
	private static int dpToPx(Context context, float f) {
		if (context != null) {
			return (int) (context.getResources().getDisplayMetrics().density * f + 0.5F);
		}
		return 0;
	}

	/**
	 * The page is taken modulo banners.size(), so pages past the banner count wrap onto a dot;
	 * e.g. page 7 with 3 banners selects dot 1. Every dot is reset to the normal image first, so
	 * only that index shows selected. banners must not be empty, or the modulo divides by zero.
	 */
	void selectIndicator(int page) // 选择广告指示器
	{
		int index = page % banners.size();
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			ImageView iv = (ImageView) indicatorLayout.getChildAt(i);
			iv.setImageResource(R.mipmap.banner_nol);
		}
		ImageView s = (ImageView) indicatorLayout.getChildAt(index);
		s.setImageResource(R.mipmap.banner_select);
	}

	void showBanners() // 显示banner及指示器
	{
		if (banners.size() > 0) {
			// Dots are built only for two or more banners; the layout is cleared first so a
			// repeated call does not append a second row of dots.
			if (banners.size() > 1) {
				indicatorLayout.removeAllViews();
				for (int i = 0; i < banners.size(); i++) {
					ImageView indicator = new ImageView(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(context, 7.0F),
							dpToPx(context, 7.0F));
					// Every dot but the last gets an 8 dp right margin between the 7 dp dots.
					if (i < banners.size() - 1) {
						params.setMargins(0, 0, dpToPx(context, 8.0F), 0);
					}
					indicator.setLayoutParams(params);
					indicator.setImageDrawable(getResources().getDrawable(R.mipmap.banner_nol));
					indicatorLayout.addView(indicator);
					selectIndicator(0);
				}
			}
			// The adapter is created once and reused on later calls; the same object also serves
			// as the page-change listener.
			if (bannerAdapter == null) {
				bannerAdapter = new BannerPagerAdapter(this, context);
			}
			bannerPager.setAdapter(bannerAdapter);
			bannerPager.setOnPageChangeListener(bannerAdapter);
			bannerPager.setOnTouchListener(new MiddlePageTouchListener(this));
			bannerAdapter.notifyDataSetChanged();
			startAutoScroll();
		} else {
			// With no banners the whole top area is hidden instead.
			topLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A Timer cannot take new tasks once cancelled, so a fresh one is made after stopAutoScroll
	 * dropped it. The first run comes after 5 s and repeats every 5 s; a single banner never
	 * scrolls.
	 */
	final void startAutoScroll() // 启动banner自动滚动
	{
		if (bannerTimer == null) {
			bannerTimer = new Timer();
		}
		if (banners.size() > 1) {
			bannerTimer.schedule(new BannerAutoScrollTask(MiddlePageActivity.this), 5000, 5000);
		}
	}

	/**
	 * cancel stops future runs and purge clears them from the queue; nulling the field lets
	 * startAutoScroll build a new Timer.
	 */
	void stopAutoScroll() // 停止banner自动滚动
	{
		if (bannerTimer != null) {
			bannerTimer.cancel();
			bannerTimer.purge();
			bannerTimer = null;
		}
	}

	private String title = "";
	private int pageId = 0;

	// 控制网络加载布局
	private RelativeLayout netLayout;	
	RelativeLayout loadingLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_middle_page);
		context = this;
		hideMask();
		
		// title and pageId come from the "title" and "id" extras; pageId stays 0 when absent, and
		// an empty or missing title falls back to a fixed default.
		Intent intent = getIntent();
		if (null != intent) {
			title = intent.getStringExtra("title");
			pageId = intent.getIntExtra("id", 0);
		}
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		} else {
			setTitle("高速纵横");
		}
		
		dataManager = VolleyManager.getInstance(context);
		topLayout = (RelativeLayout) findViewById(R.id.topRelative);
		bannerPager = (CustomViewPager) findViewById(R.id.mBannersPager);
		indicatorLayout = (LinearLayout) findViewById(R.id.ads_indicator);
		titleImage = (ImageView) findViewById(R.id.title);
		listView = (ListViewForScrollView) findViewById(R.id.listview);
		findViewById(R.id.scrollview);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_relative);
		netLayout = (RelativeLayout) findViewById(R.id.net_relative);

		if (BaseAppcation.isNetworkAvailable(context)) {
			loadingLayout.setVisibility(View.VISIBLE);
			NetWorkRequests.getSecondaryPageInfo(context, pageId, dataHandler);
		} else {
			netLayout.setVisibility(View.VISIBLE);
		}

		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onDestroy() {		
		super.onDestroy();
		stopAutoScroll();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View fromView, int position, long id) {
		if (listItems.get(position).getName().equals("乐刷pos机")
				&& listItems.get(position).getUrl().equals("Www.112111.cn")) {
			String url = "http://" + listItems.get(position).getUrl();
			CommonUtils.openWebPage(context, listItems.get(position).getName(), url);
		} else {
			CommonUtils.openWebPage(context, listItems.get(position).getName(), listItems.get(position).getUrl());
		}
	}

}
