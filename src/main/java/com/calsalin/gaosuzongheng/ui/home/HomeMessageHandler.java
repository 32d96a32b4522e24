/*
 * Main-thread handler for the home fragment's authorization and account flow and its data replies.
 * A successful authorization result (2) starts AuthLoginTask on a new thread, and an
 * auth-parameter reply (42) starts AlipayAuthRunnable the same way. After login (44) it refreshes
 * points and requests card status; the home-page reply (50) builds the page through
 * HomeFragment.buildHomePage and queries card status; card-status replies (74) set the membership
 * views. Purchase-link replies (76, 77) open or store a link, user-detail replies (46, 47) fill
 * the points display, and withdraw replies (78) show amounts and the avatar. State is shared
 * through fragment fields and the prefs keys phoneNum, aliUserId, cardStatus, expiryDate, smallUrl
 * and smallUrlType.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.ArticleResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCardResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.SmallUrlResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.WithdrawResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.ui.adapter.ArticleAdapter;

import java.util.Map;

final class HomeMessageHandler extends Handler {
    /**
     * The fragment whose views, prefs and handlers every case reads and writes; AuthLoginTask
     * reaches the fragment through this field.
     */
    final HomeFragment fragment;

    HomeMessageHandler(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: // 支付宝授权
                // msg.obj must be the String-keyed result map; an object that is not a Map fails
                // this cast.
                AuthResult authResult = new AuthResult((Map<String, String>)msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                String resultCode = authResult.getResultCode();
                //判断resultStatus 为“9000”且result_code
                //为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                    // AuthLoginTask runs on a new worker thread, reading prefs and calling
                    // loginGetUserInfo there rather than on the main thread.
                    new Thread(new AuthLoginTask(this, authResult)).start();
                } else {
                    //其他状态值则为授权失败
                    Toast.makeText(fragment.getActivity(), "授权失败，请重新授权", Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                if (msg.obj != null) {
                    Object orderObj = msg.obj;
                    int orderCount = fragment.videoTabIndex;
                }
                break;
            case 42: // 获取授权参数返回
                if (msg.obj != null) {
                    // getData() must be non-null here; the parameter is handed to
                    // AlipayAuthRunnable, which runs on its own thread.
                    String authParam = ((AuthResBean) msg.obj).getData().getParam();
                    new Thread(new AlipayAuthRunnable(fragment, authParam)).start();
                }
                break;
            case 43: // 授权失败
                // A null reply shows a generic message; otherwise the reply's toString() text is
                // shown as is.
                if (msg.obj == null) {
                    Toast.makeText(fragment.getActivity(), "授权失败，请重新尝试", Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(fragment.getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case 44: // 授权登录成功
                // signDialog exists only once it has been shown, hence the null check.
                if (fragment.signDialog != null) {
                    fragment.signDialog.dismiss();
                }
                String aliId = fragment.prefs.get("aliUserId", "").toString().trim();
                if (!TextUtils.isEmpty(aliId)) {
                    NetWorkRequests.getPoint(fragment.getActivity(), fragment.userHandler, aliId);
                }
                String phoneNum = fragment.prefs.get("phoneNum", "").toString().trim();
                // Card status needs both phone number and user id. This request goes to
                // actionHandler, whose case 74 branches on aliAuthFlag.
                aliId = fragment.prefs.get("aliUserId", "").toString().trim();
                if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(aliId)) {
                    NetWorkRequests.getCardStatus(fragment.context, fragment.actionHandler, aliId, phoneNum);
                }
                break;
            case 45:
                Log.d("xdl", "发送失败。。。。。。");
                break;
            case 46: // 获取用户详细信息返回值
                // A null reply resets the points to 0 but does not leave the case, so the detail
                // request and the buy-button update below still run.
                if (msg.obj == null) {
                    // 未登录
                    fragment.blackOil.setText("0");
                    fragment.blackOilUnit.setText("个");
                }
                aliId = fragment.prefs.get("aliUserId", "").toString().trim();
                // Issued for every reply, null or not, even when aliId is empty.
                NetWorkRequests.getUserDetail(fragment.context, fragment.userHandler, aliId);
                AuthResBean authRes = (AuthResBean) msg.obj;
                if (authRes != null) {
                    // Points below 10000 are shown as they are with the unit 个; from 10000 up they
                    // are formatted by CommonUtils.formatWanCount with the unit 万, so 9999 stays
                    // 9999 while 12000 goes through the formatter.
                    if (authRes.getData().getPoint() < 10000) {
                        fragment.blackOil.setText(authRes.getData().getPoint() + "");
                        fragment.blackOilUnit.setText("个");
                    } else {
                        fragment.blackOil.setText(CommonUtils.formatWanCount(authRes.getData().getPoint()) + "");
                        fragment.blackOilUnit.setText("万");
                    }
                }
                // Reads cardStatus as saved by a card-status reply; a missing key gives 0, which
                // shows the buy button.
                int cardStatus = Integer.parseInt(fragment.prefs.get("cardStatus", 0).toString().trim());
                if (cardStatus == 0) {
                    fragment.blackLogin.setVisibility(View.VISIBLE);
                    fragment.blackLogin.setText("立即购买");
                } else {
                    fragment.blackLogin.setVisibility(View.GONE);
                }
                break;
            case 47: // 获取用户详细信息失败
                // The failure path matches case 46 with a null reply: zero points, details
                // requested again, and the buy button set from the stored status.
                aliId = fragment.prefs.get("aliUserId", "").toString().trim();
                NetWorkRequests.getUserDetail(fragment.context, fragment.userHandler, aliId);
                fragment.blackOil.setText("0");
                fragment.blackOilUnit.setText("个");
                cardStatus = Integer.parseInt(fragment.prefs.get("cardStatus", 0).toString().trim());
                if (cardStatus == 0) {
                    fragment.blackLogin.setVisibility(View.VISIBLE);
                    fragment.blackLogin.setText("立即购买");
                } else {
                    fragment.blackLogin.setVisibility(View.GONE);
                }
                break;
            case 50: // 黑卡返回    个人中心
                if (msg.obj != null) {
                    HomePageResBean cardRes = (HomePageResBean) msg.obj;
                    fragment.blackCardLayout.setVisibility(View.VISIBLE);
                    HomeFragment.buildHomePage(fragment, cardRes);
                    // The loading overlay is hidden and the page scrolled to the top only after
                    // buildHomePage has filled the views.
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.scrollView.smoothScrollTo(0, 0);
                    String cellphone = fragment.prefs.get("phoneNum", "").toString().trim();
                    aliId = fragment.prefs.get("aliUserId", "").toString().trim();
                    if (!TextUtils.isEmpty(cellphone) && !TextUtils.isEmpty(aliId)) {
                        // Unlike case 44, this card-status request goes to userHandler, not
                        // actionHandler.
                        NetWorkRequests.getCardStatus(fragment.context, fragment.userHandler, aliId, cellphone);
                    }
                }
                break;
            case 54:
                // 查询资讯列表
                if (msg.obj != null) {
                    ArticleResBean articleResBean = (ArticleResBean) msg.obj;
                    // messageTexts is replaced per reply, while articles keeps growing across
                    // replies.
                    if (fragment.messageTexts.size() > 0) {
                        fragment.messageTexts.clear();
                    }
                    if (articleResBean.getData() != null && articleResBean.getData().size() > 0) {
                        for (int i = 0; i < articleResBean.getData().size(); i++) {
                            if (articleResBean.getData().get(i) != null && articleResBean.getData().get(i).getData() != null) {
                                fragment.messageTexts.add(articleResBean.getData().get(i).getData().getNext_url());
                            }
                            if (articleResBean.getData().get(i) != null && articleResBean.getData().get(i).getData() != null && articleResBean.getData().get(i).getData().getList().size() > 0) {
                                fragment.articles.addAll(articleResBean.getData().get(i).getData().getList());
                            }
                        }
                        // The banner timer starts once messageTexts is filled, even when no
                        // articles were added.
                        fragment.startBannerTimer();
                        if (fragment.articles.size() > 0) {
                            if (fragment.homeAdapter == null) {
                                fragment.homeAdapter = new ArticleAdapter(fragment.context, fragment.articles);
                                fragment.messageList.setAdapter(fragment.homeAdapter);
                            } else {
                                fragment.homeAdapter.setArticles(fragment.articles);
                                fragment.homeAdapter.notifyDataSetChanged();
                            }
                            // messageView is made visible once at least one article exists and is
                            // never hidden here.
                            fragment.messageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 74: // 查询用户卡信息返回
                if (msg.obj != null) {
                    QueryCardResBean resBean = (QueryCardResBean) msg.obj;
                    String expiryDate = resBean.getExpiryTime();
                    int status = resBean.getCardStatus();
                    if (!TextUtils.isEmpty(expiryDate)) {
                        fragment.blackDate.setText("特权截止日：" + expiryDate);
                        fragment.blackDate.setVisibility(View.VISIBLE);
                        // Only a non-empty expiry overwrites the stored expiryDate.
                        fragment.prefs.put("expiryDate", expiryDate);
                    } else {
                        fragment.blackDate.setVisibility(View.GONE);
                    }
                    if (status == 0) {
                        // 未黑卡会员         去购买
                        fragment.blackLogin.setVisibility(View.VISIBLE);
                        fragment.blackLogin.setText("立即购买");
                        fragment.pointLayout.setVisibility(View.VISIBLE);
                        fragment.bottomBlack.setVisibility(View.VISIBLE);
                        String username = fragment.prefs.get("username", "").toString().trim();
                        fragment.blackName.setText(username);
                        // Non-members have the date hidden even when an expiry was shown just
                        // above.
                        fragment.blackDate.setVisibility(View.GONE);
                        fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.novip_icon));
                        fragment.blackLogo.setVisibility(View.VISIBLE);
                    } else {
                        // 已黑卡会员
                        fragment.blackLogin.setVisibility(View.GONE);
                        fragment.pointLayout.setVisibility(View.GONE);
                        fragment.bottomBlack.setVisibility(View.GONE);
                        String username = fragment.prefs.get("username", "").toString().trim();
                        fragment.blackName.setText(username);
                        fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.isvip_icon));
                        fragment.blackLogo.setVisibility(View.VISIBLE);
                        fragment.blackDate.setText("特权截止日：" + expiryDate);
                        fragment.blackDate.setVisibility(View.VISIBLE);
                    }
                    // Saved after the views are updated; cases 46 and 47 later choose the
                    // buy-button state from this value.
                    fragment.prefs.put("cardStatus", status);
                    // Loading is hidden only for a non-null reply.
                    fragment.loadingLayout.setVisibility(View.GONE);
                }
                break;
            case 76: // 购买黑卡链接获取    个人中心
                if (msg.obj != null) {
                    SmallUrlResBean urlBean = (SmallUrlResBean) msg.obj;
                    String smUrl = urlBean.getUrl();
                    int urlType = urlBean.getUrlType();
                    // A non-empty link returns from handleMessage at once: type 2 opens it with
                    // ACTION_VIEW, any other type does nothing, and nothing is stored in prefs.
                    if (!TextUtils.isEmpty(smUrl)) {
                        switch (urlType) {
                            case 2:
                                Uri uri = Uri.parse(smUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                fragment.startActivity(intent);
                                return;
                            default:
                                return;
                        }
                    }
                    // 链接为空时使用默认小程序地址
                    fragment.prefs.put("smallUrl", "alipays://platformapi/startapp?appId=YOUR_APP_ID");
                    // Type 2 pairs with the default link, so HomeDataHandler's flag-1 path opens
                    // it with ACTION_VIEW.
                    fragment.prefs.put("smallUrlType", 2);
                }
                break;
            case 77: // 购买黑卡链接获取失败    个人中心
                // The same defaults as for an empty link in case 76.
                fragment.prefs.put("smallUrl", "alipays://platformapi/startapp?appId=YOUR_APP_ID");
                fragment.prefs.put("smallUrlType", 2);
                break;
            case 78: // 提现页面返回
                if (msg.obj != null) {
                    WithdrawResBean resBean = (WithdrawResBean) msg.obj;
                    // 可提现
                    final int canWithdraw = resBean.getData().getCanWithdraw();
                    // 已提现
                    final int haveWithdraw = resBean.getData().getHaveWithdraw();
                    // 更新提现
                    fragment.blackMoney.setText(CommonUtils.centsToYuan(fragment.context, String.valueOf(canWithdraw)));
                    // 更新累计
                    fragment.blackPrices.setText(CommonUtils.centsToYuan(fragment.context, String.valueOf(haveWithdraw)));
                    fragment.blackName.setText(resBean.getData().getNickName() + "");
                    fragment.imageLoader.loadImage(fragment.context, resBean.getData().getAvatar(), fragment.topImage, R.mipmap.user_icon);
                }
                break;
            default:
                break;
        }
    }
}
