/*
 * Handles a tap on one carousel banner image. It stores the tapped banner in the fragment, posts a
 * PlayingEvent, closes any open sign dialog and throttles rapid clicks. It then branches on the
 * stored login state. Guests go to the register screen and plain banners run their action. VIP
 * banners either run their action or show the sign dialog, depending on the stored cardStatus and
 * aliUserId. All banner data is read from fragment.bannerList at index, which the adapter passes
 * already reduced modulo the list size.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;

import org.greenrobot.eventbus.EventBus;

final class BannerItemClickListener implements View.OnClickListener {
	private int position;
    /**
     * BannerPagerAdapter passes the same reduced value for both fields: position is stored as the
     * clicked banner and index selects the bannerList entry.
     */
    private int index;
    private BannerPagerAdapter adapter;

    BannerItemClickListener(BannerPagerAdapter bannerPagerAdapter, int position,int index) {
		adapter = bannerPagerAdapter;
		this.position = position;
        this.index = index;
	}

	@Override
	public final void onClick(View v) {
		adapter.fragment.clickedBannerIndex = position;
		EventBus.getDefault().post(new PlayingEvent());
		if (adapter.fragment.signDialog != null)
			adapter.fragment.signDialog.dismiss();
		CommonUtils.preventRapidClick();
        // The preference is read through toString, so only a stored value whose text is "true" in
        // any case counts as logged in.
        if (Boolean.parseBoolean(adapter.fragment.prefs.get("isLogin", false).toString())) {
            if (index == 0) {
                CommonUtils.recordUmengEvent(adapter.fragment.getActivity(), "middleBanner1");
            }
            if (adapter.fragment.bannerList.get(index).getVip() == 0) {
                // 如果该banner是普通banner，则直接跳转banner地址
                CommonUtils.handleAction(adapter.fragment.context,
                        adapter.fragment.bannerList.get(index).getUrlType(),
                        adapter.fragment.bannerList.get(index).getBannerName(),
                        adapter.fragment.bannerList.get(index).getUrl());
            } else {
                // A missing value defaults to 0; stored text that is not an integer makes parseInt
                // throw NumberFormatException.
                int cardStatus = Integer.parseInt(adapter.fragment.prefs.get("cardStatus", 0).toString().trim());
                String aliUserId = adapter.fragment.prefs.get("aliUserId", "").toString().trim();

                // 如果用户未开通车主黑卡
                if (cardStatus != 1) {
                    // 判断该用户有没有授权过
                    if (TextUtils.isEmpty(aliUserId)) {
                        // Set to 4 here, while the oil detail and purchase listeners set 3.
                        adapter.fragment.aliAuthFlag = 4;
                        adapter.fragment.showSignDialog(
                                adapter.fragment.bannerList.get(index).getBanner(),
                                adapter.fragment.bannerList.get(index).getDescription());
                    } else {
                        // Authorized but not opened (0) shows the sign dialog; any other status
                        // that is not 1, e.g. 2, falls through to the banner action as if opened.
                        if (cardStatus == 0) {
                            adapter.fragment.showSignDialog(
                                    adapter.fragment.bannerList.get(index).getBanner(),
                                    adapter.fragment.bannerList.get(index).getDescription());
                        } else {
                            CommonUtils.handleAction(adapter.fragment.context,
                                    adapter.fragment.bannerList.get(index).getUrlType(),
                                    adapter.fragment.bannerList.get(index).getBannerName(),
                                    adapter.fragment.bannerList.get(index).getUrl());
                        }
                    }
                } else {
                    // 已开通显示正常页面
                    CommonUtils.handleAction(adapter.fragment.context,
                            adapter.fragment.bannerList.get(index).getUrlType(),
                            adapter.fragment.bannerList.get(index).getBannerName(),
                            adapter.fragment.bannerList.get(index).getUrl());
                }
            }
        } else {
            EventBus.getDefault().post(new PlayingEvent());

            // 跳转到登陆或注册页面
            CommonUtils.recordUmengEvent(adapter.fragment.getActivity(), "login");
            // Started from the host activity, so request code 15 comes back to the activity's
            // onActivityResult, not the fragment's.
            Intent intent = new Intent(adapter.fragment.context, RegistActivity.class);
            intent.putExtra("showpage", 1);
            adapter.fragment.getActivity().startActivityForResult(intent, 15);
        }
	}
}
