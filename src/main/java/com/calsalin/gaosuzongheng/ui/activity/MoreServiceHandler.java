/*
 * Turns the numbered replies of the Alipay authorization flow, the service list request, the card
 * status query and the buy-card request into UI actions on a MoreServiceActivity. The
 * authorization runs in order: 42 starts the Alipay auth on a worker thread, its result returns as
 * 2, and 44 then either opens the buy-card link or refreshes the card status. Case 74 finishes a
 * tap that needed a card check. It reads tappedList and the position fields that the item click
 * listeners set before the query, so those fields are shared state and must still name the tapped
 * row. Cases 76 and 77 fill the smallUrl and smallUrlType preferences that case 44 reads.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.controller.bean.owner.MoreQYResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCardResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.SmallUrlResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

import java.util.Map;

/**
 * 接收handler消息，处理网络请求，展示数据
 *
 */
final class MoreServiceHandler extends Handler {

    /**
     * The activity whose fields, preference store and views every case below reads and updates.
     */
    final MoreServiceActivity activity;

    /**
     * activity is set once here and every case dereferences it without a check, so the handler
     * needs a live activity from its first message.
     */
    MoreServiceHandler(MoreServiceActivity moreServiceActivity) {
        activity = moreServiceActivity;

    }

    /**
     * Handler() with no Looper binds to the Looper of the thread that creates it. Every case
     * touches the activity's views directly, so this must be created on the main thread. A
     * msg.what not listed below is ignored.
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2://支付宝授权请求结果
                // msg.obj must be the Map<String, String> result that AuthTaskRunnable posts. The
                // generic cast checks only that the object is a Map.
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();

                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // Success is passed to AuthResultTask on a new thread, not handled on this
                    // handler's thread. That task stores the Alipay user id and sends the login
                    // request.
                    Thread t = new Thread(new AuthResultTask(this, authResult));
                    // start() returns at once. The user id is stored and the login request is sent
                    // after handleMessage has already returned.
                    t.start();
                } else {
                    // 其他状态值则为授权失败
                    Toast.makeText(activity.context, "授权失败，请重新授权", Toast.LENGTH_SHORT).show();
                }
                break;
            case 42://支付宝授权参数请求成功
                // A null msg.obj is dropped with no message to the user.
                if (msg.obj != null) {
                    AuthResBean authResBean = (AuthResBean) msg.obj;
                    String param = authResBean.getData().getParam();
                    // The param from the server is the auth info for Alipay. AuthTaskRunnable
                    // posts the Alipay result back as what=2, which is handled by case 2 above.
                    Thread authTask = new Thread(new AuthTaskRunnable(activity, param));
                    authTask.start();
                }
                break;
            case 43://支付宝授权参数请求失败
                // The failure text comes from msg.obj when one is sent. Otherwise a fixed retry
                // message is shown.
                if (msg.obj == null) {
                    Toast.makeText(activity.context, "授权失败，请重新尝试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 44://支付宝授权完成后使用授权码请求
                // The auth popup is closed whichever branch runs next.
                if (activity.popupDialog != null) {
                    activity.popupDialog.dismiss();
                }
                // authPending true means the user just finished Alipay authorization, so this goes
                // on to buying a card. False means a silent login, which only refreshes the card
                // status.
                if (activity.authPending) {//支付宝授权之后
                    // Integer.parseInt throws NumberFormatException if the stored value is not a
                    // whole number. A missing value falls back to 0, which matches no case.
                    int smallUrlType = Integer.parseInt(activity.prefs.get("smallUrlType", 0).toString().trim());//购卡跳转路径
                    // Within this handler, smallUrl and smallUrlType are written only by cases 76
                    // and 77, both times as the fallback link with type 2.
                    String smallUrl = activity.prefs.get("smallUrl", "").toString().trim();
                    // An empty smallUrl means no buy-card link is known yet, so one is requested
                    // from the server instead.
                    if (!TextUtils.isEmpty(smallUrl)) {
                        // Only type 2 is opened, as an ACTION_VIEW of the stored URI. Any other
                        // type does nothing.
                        switch (smallUrlType) {
                            case 2://小程序
                                Uri uri = Uri.parse(smallUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                                break;
                        }
                    } else {
                        NetWorkRequests.getBuyUrl(activity.context, activity.requestHandler);
                    }
                } else {//自动授权
                    // After LogoutClickListener removes aliUserId and phoneNum, both are empty
                    // here and this branch sends no query.
                    String userId = activity.prefs.get("aliUserId", "").toString().trim();
                    String phoneNum = activity.prefs.get("phoneNum", "").toString().trim();
                    // The card status query needs both values. If either is empty, nothing is
                    // sent.
                    if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(userId)) {
                        NetWorkRequests.getCardStatus(activity.context, activity.requestHandler, userId, phoneNum);
                    }
                }
                break;
            case 45:
                // A failed send is only logged under the dev tag. No message reaches the user and
                // no stored value changes.
                Log.d("dev", "发送失败。。。。。。");
                break;
            case 72://获取列表
                // The loading view is hidden on every list reply. A null body shows the empty
                // layout instead of the list.
                activity.loadingLayout.setVisibility(View.GONE);
                if (msg.obj == null) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    MoreQYResBean moreQYResBean = (MoreQYResBean) msg.obj;
                    // A non-null reply is handed whole to addServiceSections, and the empty layout
                    // is left with whatever visibility it had.
                    activity.addServiceSections(moreQYResBean);
                }
                break;
            case 73:
                // On a failed list request, the empty layout is shown and the buy-card button is
                // hidden.
                activity.loadingLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.buyCardButton.setVisibility(View.GONE);
                break;
            // The message carries only the reply. The row to act on comes from tappedList and the
            // matching position field, which must still hold the values from the tap that led to
            // the query. For example, tappedList 2, otherPosition 3 and cardStatus 0 show the
            // promo dialog built from otherItems.get(3).
            case 74://查询卡状态请求成功
                if (msg.obj != null) {
                    QueryCardResBean queryCardResBean = (QueryCardResBean) msg.obj;
                    String expiryDateValue = queryCardResBean.getExpiryTime();
                    // cardStatus is stored as an int. OtherItemClickListener later reads it back
                    // through toString and Integer.parseInt.
                    int cardStatusValue = queryCardResBean.getCardStatus();
                    // An empty expiry time is not stored, so the previous value is kept.
                    // cardStatus is stored on every reply.
                    if (!TextUtils.isEmpty(expiryDateValue)) {
                        // Example: a reply with an empty expiry time and cardStatus 3 keeps the
                        // stored expiryDate, writes cardStatus 3 and then opens the last tapped
                        // item.
                        activity.prefs.put("expiryDate", expiryDateValue);
                    }
                    activity.prefs.put("cardStatus", cardStatusValue);
                    // cardStatus 0 sets cardFlag and shows the promo dialog again for the item
                    // last tapped.
                    if (cardStatusValue == 0) {//次数耗尽
                        // cardFlag is set to true here, and nothing in this handler sets it back.
                        activity.prefs.put("cardFlag", true);
                        // tappedList and its index field record which list and row were tapped
                        // last. 1 is hotItems with hotPosition, 2 is otherItems with otherPosition, 3 is
                        // vehicleItems with vehiclePosition, 4 is lifeItems with lifePosition. Any other
                        // value does nothing.
                        switch (activity.tappedList) {
                            case 1://小图标1
                                activity.showPromoDialog(activity.hotItems.get(activity.hotPosition).getBanner(), activity.hotItems.get(activity.hotPosition).getDescription());
                                break;
                            case 2://小图标2
                                activity.showPromoDialog(activity.otherItems.get(activity.otherPosition).getBanner(), activity.otherItems.get(activity.otherPosition).getDescription());
                                break;
                            case 3://车生活
                                activity.showPromoDialog(activity.vehicleItems.get(activity.vehiclePosition).getBanner(), activity.vehicleItems.get(activity.vehiclePosition).getDescription());
                                break;
                            case 4://精品推荐
                                activity.showPromoDialog(activity.lifeItems.get(activity.lifePosition).getBanner(), activity.lifeItems.get(activity.lifePosition).getDescription());
                                break;
                        }
                    } else {//有次数
                        // Any nonzero status opens the last tapped item the same way a tap would.
                        // hasNextPage 1 goes to MiddlePageActivity, otherwise
                        // CommonUtils.handleAction runs.
                        switch (activity.tappedList) {
                            case 1://小图标1
                                // The intent carries the item's name as title and its id as id,
                                // the same extras OtherItemClickListener sends for a direct tap.
                                if (activity.hotItems.get(activity.hotPosition).getHasNextPage() == 1) {
                                    Intent intent = new Intent(activity.context, MiddlePageActivity.class);
                                    intent.putExtra("title", activity.hotItems.get(activity.hotPosition).getName());
                                    intent.putExtra("id", activity.hotItems.get(activity.hotPosition).getId());
                                    activity.startActivity(intent);
                                } else {
                                    CommonUtils.handleAction(activity.context, activity.hotItems.get(activity.hotPosition).getUrlType(), activity.hotItems.get(activity.hotPosition).getName(), activity.hotItems.get(activity.hotPosition).getUrl());
                                }
                                break;
                            case 2://小图标2
                                if (activity.otherItems.get(activity.otherPosition).getHasNextPage() == 1) {
                                    Intent intent = new Intent(activity.context, MiddlePageActivity.class);
                                    intent.putExtra("title", activity.otherItems.get(activity.otherPosition).getName());
                                    intent.putExtra("id", activity.otherItems.get(activity.otherPosition).getId());
                                    activity.startActivity(intent);
                                } else {
                                    CommonUtils.handleAction(activity.context, activity.otherItems.get(activity.otherPosition).getUrlType(), activity.otherItems.get(activity.otherPosition).getName(), activity.otherItems.get(activity.otherPosition).getUrl());
                                }
                                break;
                            case 3://车生活
                                if (activity.vehicleItems.get(activity.vehiclePosition).getHasNextPage() == 1) {
                                    Intent intent = new Intent(activity.context, MiddlePageActivity.class);
                                    intent.putExtra("title", activity.vehicleItems.get(activity.vehiclePosition).getName());
                                    intent.putExtra("id", activity.vehicleItems.get(activity.vehiclePosition).getId());
                                    activity.startActivity(intent);
                                } else {
                                    CommonUtils.handleAction(activity.context, activity.vehicleItems.get(activity.vehiclePosition).getUrlType(), activity.vehicleItems.get(activity.vehiclePosition).getName(), activity.vehicleItems.get(activity.vehiclePosition).getUrl());
                                }
                                break;
                            case 4://精品推荐
                                if (activity.lifeItems.get(activity.lifePosition).getHasNextPage() == 1) {
                                    Intent intent = new Intent(activity.context, MiddlePageActivity.class);
                                    intent.putExtra("title", activity.lifeItems.get(activity.lifePosition).getName());
                                    intent.putExtra("id", activity.lifeItems.get(activity.lifePosition).getId());
                                    activity.startActivity(intent);
                                } else {
                                    CommonUtils.handleAction(activity.context, activity.lifeItems.get(activity.lifePosition).getUrlType(), activity.lifeItems.get(activity.lifePosition).getName(), activity.lifeItems.get(activity.lifePosition).getUrl());
                                }
                                break;
                        }
                    }
                }
                break;
            // A reply with a URL opens it only when urlType is 2, the same rule case 44 applies to
            // the stored link. The returned URL itself is not stored. An empty URL opens nothing
            // now and stores the fallback link with type 2, so the next authorized pass through
            // case 44 finds a non-empty smallUrl and opens it without another request.
            case 76://跳转购卡
                if (msg.obj != null) {
                    SmallUrlResBean smallUrlResBean = (SmallUrlResBean) msg.obj;
                    String url = smallUrlResBean.getUrl();
                    int urlType = smallUrlResBean.getUrlType();
                    if (!TextUtils.isEmpty(url)) {
                        switch (urlType) {
                            case 2://小程序
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                                break;
                        }
                    } else {
                        activity.prefs.put("smallUrl", "alipays://platformapi/startapp?appId=YOUR_APP_ID");
                        activity.prefs.put("smallUrlType", 2);
                    }
                }
                break;
            // A failed buy-URL request stores the same fallback link and type as an empty reply in
            // case 76 and also opens nothing now.
            case 77:
                activity.prefs.put("smallUrl", "alipays://platformapi/startapp?appId=YOUR_APP_ID");
                activity.prefs.put("smallUrlType", 2);
                break;
        }
    }

}
