/*
 * Handles main-thread messages for the home page: header pager switching, card-status replies
 * whose follow-up depends on fragment.aliAuthFlag, and article-list replies. For card status it
 * stores cardStatus and expiryDate in prefs, updates the membership header views, and then, by
 * flag, opens or fetches a purchase link (1), shows the sign dialog or opens the pending button's
 * target (2), refreshes points (3), or shows the sign dialog or opens the clicked banner's target
 * and refreshes points (4). It reads pendingButtonIndex, clickedButtonIndex and clickedBannerIndex
 * from the fragment, so these must point into mainButtons or bannerList before such a reply
 * arrives. Article replies refill messageTexts, add to articles and create or refresh the shared
 * ArticleAdapter.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.ArticleResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageBannerBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCardResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.ui.activity.MiddlePageActivity;
import com.calsalin.gaosuzongheng.ui.adapter.ArticleAdapter;

final class HomeDataHandler extends Handler {

    private HomeFragment fragment;

    HomeDataHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001: // 顶部轮播切换
                HomeFragment.defaultIndex();
                // defaultIndex() is called twice; only the second result reaches headerPager.
                fragment.headerPager.setCurrentItem(HomeFragment.defaultIndex());
                break;
            case 74: // 已登录，查询卡状态
                // A null reply does nothing: no prefs are written and no view changes, so the card
                // state shown before stays on screen.
                if (msg.obj != null) {
                    QueryCardResBean queryBean = (QueryCardResBean) msg.obj;
                    String expiryDt = queryBean.getExpiryTime();
                    int cardStatus = queryBean.getCardStatus();
                    // Stored before branching, so handlers that later read cardStatus from prefs,
                    // such as cases 46 and 47 of HomeMessageHandler, see this value.
                    fragment.prefs.put("cardStatus", cardStatus);
                    // An empty or null expiry hides the date and leaves any expiryDate stored
                    // earlier in prefs unchanged.
                    if (!TextUtils.isEmpty(expiryDt)) { // 卡
                        fragment.blackDate.setText("特权截止日：" + expiryDt);
                        fragment.blackDate.setVisibility(View.VISIBLE);
                        fragment.prefs.put("expiryDate", expiryDt);
                    } else {
                        fragment.blackDate.setVisibility(View.GONE);
                    }
                    // aliAuthFlag selects the follow-up action; any value other than 1 to 4 only
                    // gets the expiry and status updates above.
                    if (fragment.aliAuthFlag == 1) {
                        if (cardStatus == 0) { // 未开卡
                            fragment.blackLogin.setVisibility(View.VISIBLE);
                            fragment.blackLogin.setText("立即购买");
                        } else {
                            fragment.blackLogin.setVisibility(View.GONE);
                        }
                        // cardFlag is set to true whatever cardStatus is.
                        fragment.prefs.put("cardFlag", true);
                        // A missing key gives the default 0, which matches no case below; a stored
                        // value must be numeric text or parseInt throws NumberFormatException.
                        int smallUrlType = Integer.parseInt(fragment.prefs.get("smallUrlType", 0).toString().trim());
                        String smallUrl = fragment.prefs.get("smallUrl", "").toString().trim();
                        // With a stored link, only type 2 is acted on, by opening it through an
                        // ACTION_VIEW intent, and every other type does nothing; with no link, a
                        // new one is requested through userHandler, so nothing opens on this
                        // reply.
                        if (!TextUtils.isEmpty(smallUrl)) {
                            switch (smallUrlType) {
                                case 2:
                                    Uri uri = Uri.parse(smallUrl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    fragment.startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            NetWorkRequests.getBuyUrl(fragment.context, fragment.userHandler);
                        }
                    } else if (fragment.aliAuthFlag == 2) {
                        // Flag 2, card not opened: the header switches to the non-member layout
                        // and the sign dialog is shown for the button the user tapped.
                        if (cardStatus == 0) { // 未黑卡会员         去购买
                            // 未开卡
                            fragment.blackLogin.setVisibility(View.VISIBLE);
                            fragment.blackLogin.setText("立即购买");
                            fragment.pointLayout.setVisibility(View.VISIBLE);
                            fragment.bottomBlack.setVisibility(View.VISIBLE);
                            // A missing username shows an empty name.
                            String username = fragment.prefs.get("username", "").toString().trim();
                            fragment.blackName.setText(username);
                            fragment.blackDate.setVisibility(View.GONE);
                            fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.novip_icon));
                            fragment.blackLogo.setVisibility(View.VISIBLE);
                            // pendingButtonIndex must be a valid position in mainButtons; the dialog
                            // shows that entry's banner and description.
                            fragment.showSignDialog(fragment.mainButtons.get(fragment.pendingButtonIndex).getBanner(),
                                    fragment.mainButtons.get(fragment.pendingButtonIndex).getDescription());
                        } else {
                            // 已开卡
                            fragment.blackLogin.setVisibility(View.GONE);
                            fragment.pointLayout.setVisibility(View.GONE);
                            fragment.bottomBlack.setVisibility(View.GONE);
                            String username = fragment.prefs.get("username", "").toString().trim();
                            fragment.blackName.setText(username);
                            fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.isvip_icon));
                            fragment.blackLogo.setVisibility(View.VISIBLE);
                            // The date is made visible here whatever the isEmpty check above
                            // decided.
                            fragment.blackDate.setText("特权截止日：" + expiryDt);
                            fragment.blackDate.setVisibility(View.VISIBLE);
                            // 已黑卡会员  进行页面跳转
                            if (fragment.mainButtons.get(fragment.pendingButtonIndex).getHasNextPage() == 1) {
                                Intent intent = new Intent(fragment.context, MiddlePageActivity.class);
                                intent.putExtra("title", fragment.mainButtons.get(fragment.pendingButtonIndex).getName());
                                intent.putExtra("id", fragment.mainButtons.get(fragment.pendingButtonIndex).getId());
                                fragment.startActivity(intent);
                            } else {
                                CommonUtils.handleAction(fragment.context,
                                        fragment.mainButtons.get(fragment.clickedButtonIndex).getUrlType(),
                                        fragment.mainButtons.get(fragment.clickedButtonIndex).getName(),
                                        fragment.mainButtons.get(fragment.clickedButtonIndex).getUrl());
                            }
                        }
                    } else if (fragment.aliAuthFlag == 3) {
                        // Flag 3 only toggles the buy button and refreshes points; it opens no
                        // page and shows no dialog.
                        if (cardStatus == 0) { // 未开卡
                            fragment.blackLogin.setVisibility(View.VISIBLE);
                            fragment.blackLogin.setText("立即购买");
                        } else {
                            fragment.blackLogin.setVisibility(View.GONE);
                        }
                        // The points request is skipped when no user id is stored; AuthLoginTask
                        // writes aliUserId on login.
                        String aliUserId = fragment.prefs.get("aliUserId", "").toString().trim();
                        if (!TextUtils.isEmpty(aliUserId)) {
                            NetWorkRequests.getPoint(fragment.getActivity(), fragment.userHandler, aliUserId);
                        }
                    } else if (fragment.aliAuthFlag == 4) {
                        // 轮播图授权  跳转页面
                        if (cardStatus == 0) { // 未开卡
                            fragment.blackLogin.setVisibility(View.VISIBLE);
                            fragment.blackLogin.setText("立即购买");
                            fragment.pointLayout.setVisibility(View.VISIBLE);
                            fragment.bottomBlack.setVisibility(View.VISIBLE);
                            String username = fragment.prefs.get("username", "").toString().trim();
                            fragment.blackName.setText(username);
                            fragment.blackDate.setVisibility(View.GONE);
                            fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.novip_icon));
                            fragment.blackLogo.setVisibility(View.VISIBLE);
                            // clickedBannerIndex must be a valid position in bannerList; the
                            // dialog shows that banner's image and description.
                            fragment.showSignDialog(fragment.bannerList.get(fragment.clickedBannerIndex).getBanner(),
                                    fragment.bannerList.get(fragment.clickedBannerIndex).getDescription());
                        } else {
                            fragment.blackLogin.setVisibility(View.GONE);
                            fragment.pointLayout.setVisibility(View.GONE);
                            fragment.bottomBlack.setVisibility(View.GONE);
                            fragment.blackDate.setText("特权截止日：" + expiryDt);
                            fragment.blackDate.setVisibility(View.VISIBLE);
                            String username = fragment.prefs.get("username", "").toString().trim();
                            fragment.blackName.setText(username);
                            fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.isvip_icon));
                            fragment.blackLogo.setVisibility(View.VISIBLE);
                            // Banner actions pass an empty title, unlike the button path, which
                            // passes the button name.
                            CommonUtils.handleAction(fragment.context, fragment.bannerList.get(fragment.clickedBannerIndex).getUrlType(), "",
                                    fragment.bannerList.get(fragment.clickedBannerIndex).getUrl());
                        }
                        // Flag 4 refreshes points for both card states, after the dialog or the
                        // navigation.
                        String aliUserId = fragment.prefs.get("aliUserId", "").toString().trim();
                        if (!TextUtils.isEmpty(aliUserId)) {
                            NetWorkRequests.getPoint(fragment.getActivity(), fragment.userHandler, aliUserId);
                        }
                    }
                }
                break;
            case 54:
                // 查询资讯列表
                if (msg.obj != null) {
                    ArticleResBean articleResBean = (ArticleResBean) msg.obj;
                    // Same list update as HomeMessageHandler case 54, but without starting the
                    // banner timer.
                    if (fragment.messageTexts.size() > 0) {
                        // messageTexts is replaced on each reply, while articles is only appended
                        // to, so each reply adds to the articles already shown.
                        fragment.messageTexts.clear();
                    }
                    if (articleResBean.getData() != null && articleResBean.getData().size() > 0) {
                        for (int i = 0; i < articleResBean.getData().size(); i++) {
                            // Null entries and entries without a data object are skipped for both
                            // the texts and the articles.
                            if (articleResBean.getData().get(i) != null && articleResBean.getData().get(i).getData() != null) {
                                fragment.messageTexts.add(articleResBean.getData().get(i).getData().getNext_url());
                            }
                            if (articleResBean.getData().get(i) != null && articleResBean.getData().get(i).getData() != null && articleResBean.getData().get(i).getData().getList().size() > 0) {
                                fragment.articles.addAll(articleResBean.getData().get(i).getData().getList());
                            }
                        }
                        if (fragment.articles.size() > 0) {
                            // The adapter is created once and then reused; later replies pass the
                            // same articles list again and notify the adapter to redraw.
                            if (fragment.homeAdapter == null) {
                                fragment.homeAdapter = new ArticleAdapter(fragment.context, fragment.articles);
                                fragment.messageList.setAdapter(fragment.homeAdapter);
                            } else {
                                fragment.homeAdapter.setArticles(fragment.articles);
                                fragment.homeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Loading ends with any reply, a null or empty data list included.
                    fragment.moreLinear.setVisibility(View.GONE);
                    HomeFragment.shouldAutoScroll();
                }
                break;
            case 55:
                // The failure reply hides the loading footer and calls shouldAutoScroll exactly as
                // a successful reply does, leaving both lists unchanged.
                fragment.moreLinear.setVisibility(View.GONE);
                HomeFragment.shouldAutoScroll();
                break;
            default:
                break;
        }
    }
}
