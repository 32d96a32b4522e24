/*
 * Applies replies by writing straight into ServiceFragment's package-private views, lists and
 * prefs; it keeps no state of its own. It is built as a field of the fragment through Handler's
 * no-argument constructor, so it runs on the Looper of the thread that constructs the fragment.
 * For code 74 it reads the fragment's aliAuthPending, pendingButtonIndex, clickedButtonIndex and
 * clickedBannerIndex. Those must be set before the card query goes out, and mainButtons or
 * bigBanners must already hold the indexed entries.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.ArticleResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCardResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.ui.activity.MiddlePageActivity;
import com.calsalin.gaosuzongheng.ui.adapter.ArticleAdapter;

/**
 * Applies network results to the home page: 1001 refreshes the top banner, 54 and 55 end article
 * loading, and 74 applies a card query with a follow-up chosen by aliAuthPending.
 */
final class ServiceDataHandler extends Handler {

    /**
     * The fragment whose fields every case reads and writes; it is never replaced after
     * construction.
     */
    private ServiceFragment fragment;

    ServiceDataHandler(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Handler's own handleMessage does nothing, so calling it first does not affect the cases
        // below.
        super.handleMessage(msg);

        // Codes other than 1001, 54, 55 and 74 are ignored.
        switch (msg.what) {
            case 1001:
                // defaultIndex() returns 0, so the top pager goes back to its first page.
                fragment.topBannerPager.setCurrentItem(ServiceFragment.defaultIndex());
                break;

            // A null obj skips everything in this case, including hiding moreLinear, so the
            // loading row stays as it was.
            case 54:
                if (msg.obj != null) {
                    // msg.obj must be an ArticleResBean here; any other type throws
                    // ClassCastException.
                    ArticleResBean resBean = (ArticleResBean) msg.obj;
                    // Titles are rebuilt from each response, but articles are appended, so every
                    // further 54 response adds to the existing list.
                    if (fragment.messageTitles.size() > 0) {
                        fragment.messageTitles.clear();
                    }
                    if (resBean.getData() != null && resBean.getData().size() > 0) {
                        for (int i = 0; i < resBean.getData().size(); i++) {
                            // A null entry, or one with null data, adds neither a title nor
                            // articles.
                            if (resBean.getData().get(i) != null && resBean.getData().get(i).getData() != null) {
                                // Each entry with data contributes its next_url as one title.
                                fragment.messageTitles.add(resBean.getData().get(i).getData().getNext_url());
                            }
                            // getList() must not return null for an entry with data, because
                            // size() is called on it.
                            if (resBean.getData().get(i) != null && resBean.getData().get(i).getData() != null
                                    && resBean.getData().get(i).getData().getList().size() > 0) {
                                // For example, a first reply with lists of 3 and 4 gives 7
                                // articles; a second reply with a list of 5 gives 12, while
                                // messageTitles then holds only the second reply's titles.
                                fragment.articles.addAll(resBean.getData().get(i).getData().getList());
                            }
                        }
                        if (fragment.articles.size() > 0) {
                            // The adapter is created on the first non-empty result; later results
                            // hand it the same list and notify it.
                            if (fragment.listAdapter == null) {
                                fragment.listAdapter = new ArticleAdapter(fragment.context, fragment.articles);
                                // messageList is created in initMessageList, which must have run
                                // before the first non-empty reply arrives.
                                fragment.messageList.setAdapter(fragment.listAdapter);
                            } else {
                                // The adapter is handed fragment.articles again before the notify.
                                fragment.listAdapter.setArticles(fragment.articles);
                                fragment.listAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Loading ends with any reply, a null or empty data list included.
                    fragment.moreLinear.setVisibility(View.GONE);
                }
                break;

            // Ends loading without touching the title or article lists.
            case 55:
                fragment.moreLinear.setVisibility(View.GONE);
                break;

            case 74:
                // A status of 0 is treated as non-member; any other value as member.
                int cardStatus;
                if (msg.obj != null) {
                    // msg.obj must be a QueryCardResBean here; any other type throws
                    // ClassCastException.
                    QueryCardResBean queryCardResBean = (QueryCardResBean) msg.obj;
                    String expiryDate = queryCardResBean.getExpiryTime();
                    // This value both drives the member or non-member layout below and is written
                    // to prefs.
                    cardStatus = queryCardResBean.getCardStatus();

                    // Stored before the branching so PayClickListener can read it later from
                    // "cardStatus".
                    fragment.prefs.put("cardStatus", cardStatus);
                    // An empty expiry hides the date and leaves the stored "expiryDate" unchanged.
                    if (!TextUtils.isEmpty(expiryDate)) {
                        // blackDate shows a fixed prefix followed by the expiry text.
                        fragment.blackDate.setText("\u7279\u6743\u622a\u6b62\u65e5\uff1a" + expiryDate);
                        fragment.blackDate.setVisibility(View.VISIBLE);
                        // showHomePage and the MessageEvent and CardStatusEvent subscribers read
                        // this key back when they redraw the card.
                        fragment.prefs.put("expiryDate", expiryDate);
                    } else {
                        fragment.blackDate.setVisibility(View.GONE);
                    }

                    // aliAuthPending picks the follow-up for this query; values other than 1 to 4
                    // only update the date and the stored status.
                    if (fragment.aliAuthPending == 1) {
                        if (cardStatus == 0) {
                            //非会员
                            fragment.blackLogin.setVisibility(View.VISIBLE);
                            fragment.blackLogin.setText("\u7acb\u5373\u8d2d\u4e70");
                        } else {
                            //会员
                            fragment.blackLogin.setVisibility(View.GONE);
                        }
                        // Set to true before the buy page opens; CardStatusHandler sets it back to
                        // false when it handles 74.
                        fragment.prefs.put("cardFlag", true);
                        // The stored value goes through toString and parseInt, so a non-numeric
                        // "smallUrlType" throws NumberFormatException.
                        int type = Integer.parseInt(fragment.prefs.get("smallUrlType", 0).toString().trim());
                        // The trimmed stored URL; an empty value takes the request branch below.
                        String url = fragment.prefs.get("smallUrl", "").toString().trim();
                        if (!TextUtils.isEmpty(url)) {
                            // Only type 2 opens the URL with ACTION_VIEW; any other type does
                            // nothing even when a URL is stored.
                            switch (type) {
                                case 2:
                                    // Uri.parse does not validate its input, so malformed text
                                    // reaches startActivity unchanged.
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                                    // startActivity throws ActivityNotFoundException when no
                                    // installed app handles the URI.
                                    fragment.startActivity(intent);
                                    break;

                                default:
                                    break;
                            }
                        } else {
                            // With no stored URL, the server is asked for one and the reply goes
                            // to cardHandler.
                            NetWorkRequests.getBuyUrl(fragment.context, fragment.cardHandler);
                        }
                    } else if (fragment.aliAuthPending == 2) {
                        if (cardStatus == 0) {
                            //非会员
                            fragment.blackLogin.setVisibility(View.VISIBLE);
                            fragment.blackLogin.setText("\u7acb\u5373\u8d2d\u4e70");
                            // For a non-member, the whole card switches to the non-member layout
                            // before the service card dialog opens.
                            fragment.pointLayout.setVisibility(View.VISIBLE);
                            fragment.bottomBlack.setVisibility(View.VISIBLE);
                            String name = fragment.prefs.get("username", "").toString().trim();
                            fragment.blackName.setText(name);
                            fragment.blackDate.setVisibility(View.GONE);
                            fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.novip_icon));
                            fragment.blackLogo.setVisibility(View.VISIBLE);
                            // pendingButtonIndex indexes mainButtons here and must be a valid index.
                            fragment.showSignDialog(fragment.mainButtons.get(fragment.pendingButtonIndex).getBanner(), fragment.mainButtons.get(fragment.pendingButtonIndex).getDescription());
                        } else {
                            //会员
                            fragment.blackLogin.setVisibility(View.GONE);
                            // For a member, the purchase prompts are hidden and the member icon
                            // and expiry are shown before the button's page or action opens.
                            fragment.pointLayout.setVisibility(View.GONE);
                            fragment.bottomBlack.setVisibility(View.GONE);
                            String name = fragment.prefs.get("username", "").toString().trim();
                            fragment.blackName.setText(name);
                            fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.isvip_icon));
                            fragment.blackLogo.setVisibility(View.VISIBLE);
                            // String concatenation turns a null expiryDate into the text "null"
                            // after the prefix.
                            fragment.blackDate.setText("\u7279\u6743\u622a\u6b62\u65e5\uff1a" + expiryDate);
                            fragment.blackDate.setVisibility(View.VISIBLE);
                            // hasNextPage 1 opens MiddlePageActivity with the button's title and
                            // id.
                            if (fragment.mainButtons.get(fragment.pendingButtonIndex).getHasNextPage() == 1) {
                                // MiddlePageActivity receives the button's name as "title" and its
                                // id as "id".
                                Intent intent = new Intent(fragment.context, MiddlePageActivity.class);
                                intent.putExtra("title", fragment.mainButtons.get(fragment.pendingButtonIndex).getName());
                                intent.putExtra("id", fragment.mainButtons.get(fragment.pendingButtonIndex).getId());
                                fragment.startActivity(intent);
                            } else {
                                // This direct action indexes mainButtons with clickedButtonIndex,
                                // not pendingButtonIndex.
                                CommonUtils.handleAction(fragment.context, fragment.mainButtons.get(fragment.clickedButtonIndex).getUrlType(),
                                        fragment.mainButtons.get(fragment.clickedButtonIndex).getName(), fragment.mainButtons.get(fragment.clickedButtonIndex).getUrl());
                            }
                        }
                    } else if (fragment.aliAuthPending == 3) {
                        if (cardStatus == 0) {
                            //非会员
                            fragment.blackLogin.setVisibility(View.VISIBLE);
                            // Branch 3 only toggles the purchase label; the rest of the card is
                            // left as it was.
                            fragment.blackLogin.setText("\u7acb\u5373\u8d2d\u4e70");
                        } else {
                            //会员
                            fragment.blackLogin.setVisibility(View.GONE);
                        }
                        // Points are fetched only when an Alipay user id is stored; otherwise
                        // nothing more happens.
                        String aliUserId = fragment.prefs.get("aliUserId", "").toString().trim();
                        if (!TextUtils.isEmpty(aliUserId)) {
                            // The points reply goes to cardHandler.
                            NetWorkRequests.getPoint(fragment.getActivity(), fragment.cardHandler, aliUserId);
                        }
                    } else if (fragment.aliAuthPending == 4) {
                        if (cardStatus == 0) {
                            //非会员
                            fragment.blackLogin.setVisibility(View.VISIBLE);
                            fragment.blackLogin.setText("\u7acb\u5373\u8d2d\u4e70");
                            fragment.pointLayout.setVisibility(View.VISIBLE);
                            fragment.bottomBlack.setVisibility(View.VISIBLE);
                            String name = fragment.prefs.get("username", "").toString().trim();
                            fragment.blackName.setText(name);
                            fragment.blackDate.setVisibility(View.GONE);
                            fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.novip_icon));
                            // The same non-member layout as branch 2, but the dialog content comes
                            // from a big banner instead of a service button.
                            fragment.blackLogo.setVisibility(View.VISIBLE);
                            // clickedBannerIndex indexes bigBanners; non-members get that banner's
                            // service card.
                            fragment.showSignDialog(fragment.bigBanners.get(fragment.clickedBannerIndex).getBanner(), fragment.bigBanners.get(fragment.clickedBannerIndex).getDescription());
                        } else {
                            //会员
                            fragment.blackLogin.setVisibility(View.GONE);
                            fragment.pointLayout.setVisibility(View.GONE);
                            fragment.bottomBlack.setVisibility(View.GONE);
                            fragment.blackDate.setText("\u7279\u6743\u622a\u6b62\u65e5\uff1a" + expiryDate);
                            fragment.blackDate.setVisibility(View.VISIBLE);
                            String name = fragment.prefs.get("username", "").toString().trim();
                            fragment.blackName.setText(name);
                            fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.isvip_icon));
                            fragment.blackLogo.setVisibility(View.VISIBLE);
                            // Members go straight to the banner's action, passed an empty title.
                            CommonUtils.handleAction(fragment.context, fragment.bigBanners.get(fragment.clickedBannerIndex).getUrlType(), "", fragment.bigBanners.get(fragment.clickedBannerIndex).getUrl());
                        }
                        // In branch 4 points are fetched for members and non-members alike; branch
                        // 2 never fetches them.
                        String aliUserId = fragment.prefs.get("aliUserId", "").toString().trim();
                        if (!TextUtils.isEmpty(aliUserId)) {
                            NetWorkRequests.getPoint(fragment.getActivity(), fragment.cardHandler, aliUserId);
                        }
                    }
                }
                break;
        }
    }
}
