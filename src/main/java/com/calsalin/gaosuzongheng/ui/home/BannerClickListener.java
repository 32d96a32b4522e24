/*
 * Routes a tap on a big service banner to its target. A logged-out user is sent to the login
 * screen. A logged-in user gets the banner's action directly when it is not VIP, while a VIP
 * banner first checks the card status and Alipay user id saved in prefs and may show the sign
 * dialog instead. Before branching, each tap posts a PlayingEvent, closes any open dialog and
 * calls the rapid-click guard.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;

/**
 * Handles a tap on a big banner. bannerIndex picks the entry in bigBanners, and position is stored
 * as clickedBannerIndex.
 */
final class BannerClickListener implements View.OnClickListener {

    private ServiceBannerPagerAdapter host;
    private int position;
    /**
     * Index into host.fragment.bigBanners; every banner lookup in onClick uses it, so it must be
     * in range for that list.
     */
    private int bannerIndex;

    BannerClickListener(ServiceBannerPagerAdapter host, int position, int bannerIndex) {
        this.host = host;
        this.position = position;
        this.bannerIndex = bannerIndex;
    }

    @Override
    public final void onClick(View v) {
        // clickedBannerIndex is set before any check, so it is kept even when the user is sent
        // to log in.
        host.fragment.clickedBannerIndex = position;
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayingEvent());
        if (host.fragment.dialog != null) {
            host.fragment.dialog.dismiss();
        }
        CommonUtils.preventRapidClick();
        // Boolean.parseBoolean gives true only for the text "true" in any case, so any other
        // stored isLogin value counts as logged out.
        if (Boolean.parseBoolean(host.fragment.prefs.get("isLogin", false).toString())) {
            if (bannerIndex == 0) {
                CommonUtils.recordUmengEvent(host.fragment.getActivity(), "middleBanner1");
            }
            if (host.fragment.bigBanners.get(bannerIndex).getVip() == 0) {
                CommonUtils.handleAction(host.fragment.context,
                        host.fragment.bigBanners.get(bannerIndex).getUrlType(),
                        host.fragment.bigBanners.get(bannerIndex).getBannerName(),
                        host.fragment.bigBanners.get(bannerIndex).getUrl());
            } else {
                // cardStatus is parsed from text, so a stored value that is not a whole number
                // makes parseInt throw NumberFormatException.
                int cardStatus = Integer.parseInt(
                        host.fragment.prefs.get("cardStatus", 0).toString().trim());
                String aliUserId = host.fragment.prefs.get("aliUserId", "").toString().trim();
                // Status 1 skips both checks. Otherwise an empty aliUserId is tested first:
                // aliAuthPending becomes 4 and the dialog opens. With an id set, status 0 opens
                // the dialog, and any other status, e.g. 2 with aliUserId "u1", falls through to
                // handleAction below.
                if (cardStatus != 1) {
                    if (TextUtils.isEmpty(aliUserId)) {
                        host.fragment.aliAuthPending = 4;
                        host.fragment.showSignDialog(
                                host.fragment.bigBanners.get(bannerIndex).getBanner(),
                                host.fragment.bigBanners.get(bannerIndex).getDescription());
                        return;
                    } else if (cardStatus == 0) {
                        host.fragment.showSignDialog(
                                host.fragment.bigBanners.get(bannerIndex).getBanner(),
                                host.fragment.bigBanners.get(bannerIndex).getDescription());
                        return;
                    }
                }
                CommonUtils.handleAction(host.fragment.context,
                        host.fragment.bigBanners.get(bannerIndex).getUrlType(),
                        host.fragment.bigBanners.get(bannerIndex).getBannerName(),
                        host.fragment.bigBanners.get(bannerIndex).getUrl());
            }
        } else {
            // Logged-out path: the login screen opens on page 1, and its result comes back to the
            // host activity under request code 17.
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlayingEvent());
            CommonUtils.recordUmengEvent(host.fragment.getActivity(), "login");
            Intent intent = new Intent(host.fragment.context, RegistActivity.class);
            intent.putExtra("showpage", 1);
            host.fragment.getActivity().startActivityForResult(intent, 17);
        }
    }
}
