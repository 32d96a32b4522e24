/*
 * Dispatches the fragment's network and authorization replies on the main thread by message code.
 * Code 42 starts authorization with AuthRunnable, whose result comes back as code 2; on success,
 * AuthCompleteTask requests user info. Code 44 reads the saved user id and phone, queries the card
 * status and schedules PointRefreshTask. Codes 46 and 47 fill the point count, 74 stores the card
 * expiry and status, and 56 and 66 mark today's sign-in. The worker tasks reach the fragment's
 * prefs and views through the fragment field.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.controller.bean.owner.DaySignEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.DaySignResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCardResBean;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 消息处理类
 */
final class MineHandler extends Handler {
    /**
     * Package-visible so that AuthCompleteTask and PointRefreshTask can reach the fragment's prefs
     * and responseHandler through this handler.
     */
    final MineFragment fragment;

    MineHandler(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: {
                // Success needs both resultStatus 9000 and resultCode 200. For example, status
                // 9000 with code 202 still falls through to the failure toast.
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // 获取alipay_open_id，支付宝账户登录授权返回的user_id
                    new Thread(new AuthCompleteTask(this,authResult)).start();

                } else {
                    // 其他状态值则为授权失败
                    Toast.makeText(fragment.getActivity(), "授权失败，请重新授权",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // 获取授权参数后调起授权
            case 42:
                // A null reply is dropped silently. Otherwise the param string built by the server
                // is exactly what authV2 receives.
                if (msg.obj != null) {
                    String authInfo = ((AuthResBean) msg.obj).getData().getParam();
                    // authV2 blocks, so it runs on its own thread instead of on this handler's
                    // thread.
                    new Thread(new AuthRunnable(fragment, authInfo)).start();
                }
                break;
            case 43:
                // Shows the server's message when there is one, and a generic failure text
                // otherwise.
                if (msg.obj == null) {
                    Toast.makeText(fragment.getActivity(), "授权失败，请重新尝试",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(fragment.getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            // Only logs; the screen is left unchanged.
            case 45: {
                Log.d("xdl", "发送失败。。。。。。");
                break;
            }
            case 44: {
                // Both values are read from prefs and default to an empty string. The user id
                // captured here is the one PointRefreshTask uses.
                String userId = fragment.prefs.get("aliUserId", "").toString().trim();
                String phoneNum = fragment.prefs.get("phoneNum", "").toString().trim();
                // The card query runs only when both values are stored. If either is missing it is
                // skipped.
                if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(userId)) {
                    NetWorkRequests.getCardStatus(fragment.getActivity(), fragment.responseHandler, userId, phoneNum);

                }
                // The point refresh is posted in every case, 200 ms later, with whatever id was
                // read, even when the card query was skipped. new Handler() uses the looper of the
                // thread running this method.
                new Handler().postDelayed(new PointRefreshTask(this,userId), 200);
                break;
            }
            // 获取特权点数
            case 46: {
                // With no data, the display resets to 0 个.
                if (msg.obj == null) {
                    fragment.numText.setText("0");
                    fragment.infoText.setVisibility(View.VISIBLE);
                    fragment.infoText.setText("个");
                    break;
                }
                AuthResBean privilegeResBean = (AuthResBean) msg.obj;
                // Below 10000 the raw count is shown with 个. From 10000 up it goes through
                // formatWanCount and is labeled 万. For example, 9999 shows as 9999 个, while 25000
                // shows as the formatted value with 万.
                if (privilegeResBean.getData().getPoint() < 10000) {
                    fragment.numText.setText(privilegeResBean.getData().getPoint() + "");
                    fragment.infoText.setText("个");
                } else {
                    fragment.numText.setText(CommonUtils.formatWanCount(privilegeResBean.getData().getPoint()));
                    fragment.infoText.setText("万");
                }
                fragment.infoText.setVisibility(View.VISIBLE);
                break;
            }
            // Same reset as a null point reply.
            case 47:
                fragment.numText.setText("0");
                fragment.infoText.setVisibility(View.VISIBLE);
                fragment.infoText.setText("个");
                break;
            // 查询卡信息
            case 74:
                if (msg.obj != null) {
                    QueryCardResBean queryCardResBean = (QueryCardResBean) msg.obj;
                    String endTime = queryCardResBean.getExpiryTime();
                    int cardStatus = queryCardResBean.getCardStatus();
                    // An empty expiry hides the line and leaves any earlier expiryDate in prefs
                    // unchanged.
                    if (!TextUtils.isEmpty(endTime)) {
                        fragment.loginInfoText.setText("特权截止日：" + endTime);
                        fragment.loginInfoText.setVisibility(View.VISIBLE);
                        fragment.prefs.put("expiryDate", endTime);
                    } else {
                        fragment.loginInfoText.setVisibility(View.GONE);
                    }
                    // cardStatus is saved whether or not an expiry came back.
                    fragment.prefs.put("cardStatus", cardStatus);

                }
                break;
            // 获取签到
            case 56:
                // Called before the payload check, so it runs even when the reply is null or has
                // no success url.
                MineFragment.enableSign(fragment);
                if (msg.obj != null) {
                    DaySignResBean daySignResBean = (DaySignResBean) msg.obj;
                    // Marked as signed only when the success image url is non-empty; that url is
                    // cached in prefs under signImageUrl.
                    if (daySignResBean.getData() != null && !TextUtils.isEmpty(daySignResBean.getData().getSignInSuccessUrl())) {
                        String signInSuccessUrl = daySignResBean.getData().getSignInSuccessUrl();
                        fragment.prefs.put("signImageUrl", daySignResBean.getData().getSignInSuccessUrl());
                        fragment.daySignText.setText("已签到");
                        //每日签到
                        EventBus.getDefault().post(new DaySignEvent());
                        fragment.showDaySignDialog();
                        // signTime holds the epoch milliseconds of this sign-in, stored as a
                        // string.
                        fragment.prefs.put("signTime", String.valueOf(System.currentTimeMillis()));

                    }
                }
                break;
            // Code 66 marks the user as signed without a payload and stamps signTime the same way
            // code 56 does.
            case 66:
                MineFragment.enableSign(fragment);
                fragment.prefs.put("signTime", String.valueOf(System.currentTimeMillis()));
                fragment.daySignText.setText("已签到");
                String signImageUrl = fragment.prefs.get("signImageUrl", "").toString();
                fragment.showDaySignDialog();
                break;
        }
    }
}
