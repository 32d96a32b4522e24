/*
 * Handles login replies by message code. Code 2 carries the result of the code check, code 6
 * carries the logged-in user, and codes 3, 7, 30 and 31 are failures shown as error text or
 * toasts. A correct code enables the login button and, when a code was sent, starts LoginRunnable.
 * A user reply is saved into prefs, announced on the default EventBus and returned to the caller
 * before the activity finishes.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.CardStatusEvent;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.UserResBean;
import com.calsalin.gaosuzongheng.controller.bean.verification.VerCheckBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Login result handler
 */
final class LoginResultHandler extends Handler {
    /**
     * Package-visible; LoginRunnable receives this handler rather than the activity.
     */
    final LoginActivity activity;

    LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                if (msg.obj != null) {
                    VerCheckBean bean = (VerCheckBean) msg.obj;
                    // A wrong code shows the error text and leaves the login button as it is.
                    if (!bean.getRight()) {
                        activity.codeText.setVisibility(View.VISIBLE);
                    } else {
                        activity.loginButton.setTextColor(
                                activity.getResources().getColor(R.color.white));
                        activity.loginButton.setBackgroundResource(R.drawable.btn_shap);
                        activity.loginButton.setEnabled(true);
                        // codeSent is true only when LoginSubmitRunnable started the check.
                        // LoginCodeCheckRunnable clears it, so the check then ends here without a
                        // login.
                        if (activity.codeSent) {
                            final String verifyCode = activity.verifyCodeView.getCode();
                            // The raw code and d(verifyCode) are both handed to LoginRunnable,
                            // which runs on a new thread.
                            final String signCode = com.alipay.sdk.app.a.a.d(verifyCode);
                            new Thread(
                                    new LoginRunnable(this, verifyCode, signCode)).start();
                        }
                    }
                }
                break;
            // 3 shows the same error text as a wrong code in case 2.
            case 3:
                activity.codeText.setVisibility(View.VISIBLE);
                break;
            case 6:
                if (msg.obj != null) {
                    UserResBean bean = (UserResBean) msg.obj;
                    String name = bean.getUserName();
                    String token = bean.getToken();
                    String appUserId = String.valueOf(bean.getAppUserId());
                    int expiryStatus = bean.getCardStatus();
                    String expiryDate = bean.getExpiryTime();
                    // Both stay "" when name is empty or has no '-', and those empty strings are
                    // still stored as phoneNum and username.
                    String maskedName = "";
                    String phone = "";
                    if (!TextUtils.isEmpty(name) && name.contains("-")) {
                        // The phone is everything after the last '-', so "abc-12345678901" gives
                        // "12345678901".
                        phone = name.substring((name.lastIndexOf("-") + 1), name.length());
                        if (!TextUtils.isEmpty(phone) && phone.length() > 10) {
                            // mask the middle digits of the phone number
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < phone.length(); i++) {
                                char c = phone.charAt(i);
                                // Positions 3 to 6 become '*', so "12345678901" is stored as
                                // "123****8901"; numbers of 10 or fewer characters are kept
                                // unmasked.
                                if (i >= 3 && i <= 6) {
                                    sb.append('*');
                                } else {
                                    sb.append(c);
                                }
                            }
                            maskedName = sb.toString();
                        } else {
                            maskedName = phone;
                        }
                    }
                    // Subscribers learn the new card status through this CardStatusEvent.
                    CardStatusEvent event = new CardStatusEvent();
                    event.setStatus(expiryStatus);
                    EventBus.getDefault().post(event);
                    // An empty expiryDate leaves any previously stored value in place.
                    if (!TextUtils.isEmpty(expiryDate)) {
                        activity.prefs.put("expiryDate", expiryDate);
                    }
                    activity.prefs.put("cardStatus", expiryStatus);
                    activity.prefs.put("token", token);
                    activity.prefs.put("phoneNum", phone);
                    activity.prefs.put("appUserId", appUserId);
                    activity.prefs.put("username", maskedName);
                    activity.prefs.put("isLogin", true);
                    activity.prefs.put("ownerAppUserId", bean.getAppUserId());
                    // Login time is stored as epoch milliseconds.
                    activity.prefs.put("time", System.currentTimeMillis());
                    Intent result = new Intent();
                    result.putExtra("name", name);
                    // The caller gets result code 4 with the full, unmasked name as the name
                    // extra.
                    activity.setResult(4, result);
                    activity.finish();
                } else {
                    Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                break;
            case 30:
                Toast.makeText(activity, "获取验证码失败，请重新尝试", Toast.LENGTH_LONG).show();
                break;
            // 31 shows the reply's own text in a long toast, unlike the fixed message for 30.
            case 31:
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
