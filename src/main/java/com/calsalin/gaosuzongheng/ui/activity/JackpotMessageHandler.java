/*
 * Drives the jackpot screen from messages on the UI thread, branching on msg.what. A list bean
 * (90) fills the headline amounts and a five-row pool list, then requests the join status. A
 * status bean (92) picks the join, countdown or draw-now layout, the draw-date text, the upsell
 * layout and the balance request. Other cases run the Alipay auth and bind steps, keep card status
 * and mini program link settings in prefs, show the withdrawable balance and report the wallet
 * deposit of a split. drawSecondsLeft, pollTask and the labels are shared with
 * JackpotCarveUpHandler and the tick classes.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackPotEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackPotListResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackpotJionStatusResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackpotListviewBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCardResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.SmallUrlResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.WithdrawResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.ui.adapter.JackpotAdapter;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

final class JackpotMessageHandler extends Handler {

    final JackpotActivity activity;

    JackpotMessageHandler(JackpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        AuthResult authResult;
        // Empty default for every prefs lookup below; it is never reassigned.
        String key = "";
        switch (msg.what) {
            case 90:
                if (msg.obj != null) {
                    JackPotListResBean listResBean = (JackPotListResBean) msg.obj;
                    // Every headline text comes from getData(), which is assumed to be non-null
                    // here.
                    activity.startText.setText("第" + listResBean.getData().getIssue() + "期瓜分奖池");

                    // An empty total leaves startMoney and priceText as they were. A total without
                    // a point gets two decimals: "128" shows as "128.00", while "128.5" already
                    // has a point and is shown unchanged.
                    if (!TextUtils.isEmpty(listResBean.getData().getSum_jacketpot())) {
                        if (listResBean.getData().getSum_jacketpot().contains(".")) {
                            activity.startMoney.setText(listResBean.getData().getSum_jacketpot());
                            activity.priceText.setText(listResBean.getData().getSum_jacketpot());
                        } else {
                            activity.startMoney.setText(listResBean.getData().getSum_jacketpot() + ".00");
                            activity.priceText.setText(listResBean.getData().getSum_jacketpot() + ".00");
                        }
                    }
                    // Appending "" turns the count into text for setText.
                    activity.startCount.setText(listResBean.getData().getJoin_people() + "");
                    activity.joinCount.setText("已有" + listResBean.getData().getJoin_people() + "人报名");
                    activity.issueText.setText(listResBean.getData().getIssue() + "期瓜分奖池总金额（元）");
                    // Old rows are dropped, so a repeated reply rebuilds the list instead of
                    // adding five more rows.
                    if (activity.rows.size() > 0) {
                        activity.rows.clear();
                    }
                    // Five rows in fixed display order; each row's amount comes from the getter
                    // called just below it.
                    JackpotListviewBean baseRow = new JackpotListviewBean();
                    baseRow.setTitle("天天瓜分基础奖池");
                    baseRow.setMoney(listResBean.getData().getSum_jacketpot());
                    JackpotListviewBean blackCardRow = new JackpotListviewBean();
                    blackCardRow.setTitle("纵横黑卡奖池");
                    blackCardRow.setMoney(listResBean.getData().getSale_jacketpot());
                    JackpotListviewBean participantRow = new JackpotListviewBean();
                    participantRow.setTitle("参与人数奖励奖池");
                    participantRow.setMoney(listResBean.getData().getBase_jacketpot());
                    JackpotListviewBean oilSubsidyRow = new JackpotListviewBean();
                    oilSubsidyRow.setTitle("油价涨价补贴奖池");
                    oilSubsidyRow.setMoney(listResBean.getData().getOil_priceSubsidies());
                    JackpotListviewBean sundayRow = new JackpotListviewBean();
                    sundayRow.setTitle("周日补贴奖池");
                    sundayRow.setMoney(listResBean.getData().getTour_jackpot());
                    activity.rows.add(baseRow);
                    activity.rows.add(blackCardRow);
                    activity.rows.add(participantRow);
                    activity.rows.add(oilSubsidyRow);
                    activity.rows.add(sundayRow);

                    // Each reply puts a new adapter over the same rows list in place of the old
                    // one.
                    activity.recordAdapter = new JackpotAdapter(activity.context, activity.rows);
                    activity.listView.setAdapter(activity.recordAdapter);
                    // The join status is requested only after the list is drawn, using the stored
                    // phone number.
                    String phone = activity.prefs.get("phoneNum", key).toString();
                    NetWorkRequests.getJackpotJoinStatus(activity.context, activity.handler, phone);
                }
                break;
            case 92:
                if (msg.obj != null) {
                    JackpotJionStatusResBean statusResBean = (JackpotJionStatusResBean) msg.obj;
                    // Status 1 (not joined yet) shows the join layout, 2 (joined) starts a countdown
                    // to tomorrow, and 3 means the draw can be opened now.
                    if (statusResBean.getJoin_status() == 1) {
                        // Status 1 offers joining and starts no countdown.
                        activity.joinLayout.setVisibility(View.VISIBLE);
                        activity.startLayout.setVisibility(View.GONE);
                    } else if (statusResBean.getJoin_status() == 2) {
                        // drawSecondsLeft holds the seconds left; the countdown tick decrements it once
                        // per second. A countdown already running is cancelled first, so only one
                        // task counts down.
                        activity.drawSecondsLeft = CommonUtils.secondsUntilTomorrow();
                        if (activity.pollTask != null) {
                            activity.pollTask.cancel();
                        }
                        // A new task is needed each time because a cancelled TimerTask cannot be
                        // scheduled again; it runs after 1 s, then every 1 s.
                        activity.pollTask = new JackpotCountdownTask(this);
                        activity.timer.schedule(activity.pollTask, 1000, 1000);
                        activity.startLayout.setVisibility(View.VISIBLE);
                        activity.joinLayout.setVisibility(View.GONE);
                        activity.timeMessage.setVisibility(View.VISIBLE);
                        activity.timeText.setText("明日开奖");
                    } else if (statusResBean.getJoin_status() == 3) {
                        // Status 3 hides the countdown text and starts no timer.
                        activity.startLayout.setVisibility(View.VISIBLE);
                        activity.joinLayout.setVisibility(View.GONE);
                        activity.timeText.setText("立即开奖");
                        activity.timeMessage.setVisibility(View.GONE);
                    }
                    // The date text follows the label rather than the status, so for status 1 or
                    // any other value the label left from before decides. "立即开奖" shows today's
                    // date and any other label shows tomorrow's; Calendar.add rolls the month and
                    // year over, so the last day of a month gives the first day of the next.
                    if (activity.timeText.getText().toString().trim().equals("立即开奖")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date(System.currentTimeMillis());
                        activity.dateMessage.setText("开奖时间：" + sdf.format(date) + "日 0点-24点，点击瓜分");
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.DAY_OF_MONTH, 1);
                        activity.dateMessage.setText("开奖时间：" + sdf.format(c.getTime()) + "日 0点-24点，点击瓜分");
                    }
                    // The loading layout is hidden only when a status bean arrives; a null obj
                    // leaves it showing.
                    activity.loadingLayout.setVisibility(View.GONE);
                    // Non-members see the upsell layout at most once per day.
                    if (Integer.parseInt(activity.prefs.get("cardStatus", 0).toString().trim()) == 0) {
                        String jackTime = activity.prefs.get("jackpotTime", key).toString();
                        if (!CommonUtils.isSameDay(String.valueOf(System.currentTimeMillis()), jackTime)) {
                            activity.novipLayout.setVisibility(View.VISIBLE);
                            // The show time is stored as epoch milliseconds, the same form passed
                            // to isSameDay above.
                            activity.prefs.put("jackpotTime", String.valueOf(System.currentTimeMillis()));
                        }
                    }
                    // aliUserId is saved by AlipayBindRunnable; without it no balance request is
                    // made and the balance reads ￥0.00.
                    String aliUserId = activity.prefs.get("aliUserId", key).toString().trim();
                    if (!TextUtils.isEmpty(aliUserId)) {
                        NetWorkRequests.getUserDetail(activity.context, activity.handler, aliUserId);
                    } else {
                        activity.txPrice.setText("￥0.00");
                    }
                }
                break;
            case 94:
                // Starts the same countdown as status 2 above, with its own new task for the same
                // TimerTask reason, and then also opens BlackVipActivity.
                activity.drawSecondsLeft = CommonUtils.secondsUntilTomorrow();
                if (activity.pollTask != null) {
                    activity.pollTask.cancel();
                }
                activity.pollTask = new JackpotCountdownTask(this);
                activity.timer.schedule(activity.pollTask, 1000, 1000);
                activity.startLayout.setVisibility(View.VISIBLE);
                activity.joinLayout.setVisibility(View.GONE);
                activity.timeMessage.setVisibility(View.VISIBLE);
                activity.timeText.setText("明日开奖");

                Intent intent = new Intent();
                intent.setClass(activity.context, BlackVipActivity.class);
                // Started only after the countdown is set up, so the screen is already counting
                // when the user comes back.
                activity.startActivity(intent);

                break;
            case 2:
                // msg.obj must be a Map<String, String>; the cast is unchecked.
                authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                // Both codes must match exactly. TextUtils.equals accepts null, so a missing
                // status or code counts as a failure.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // The bind call runs on its own thread, away from this handler's thread.
                    new Thread(new AlipayBindRunnable(this, authResult)).start();
                } else {
                    Toast.makeText(activity.context, "授权失败，请重新授权", Toast.LENGTH_SHORT).show();
                }
                break;
            case 42:
                if (msg.obj != null) {
                    // The param from the server is passed to AlipayAuthTask, which runs on a new
                    // thread.
                    AuthResBean bean = (AuthResBean) msg.obj;
                    String param = bean.getData().getParam();
                    AlipayAuthTask task = new AlipayAuthTask(activity, param);
                    Thread thread = new Thread(task);
                    thread.start();
                }
                break;
            case 43:
                if (msg.obj != null) {
                    Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.context, "授权失败，请重新尝试", Toast.LENGTH_SHORT).show();
                }
                break;
            case 44:
                // obj is only checked for null; the card status request uses the phone number and
                // Alipay id stored in prefs instead.
                if (msg.obj != null) {
                    String phoneNum = activity.prefs.get("phoneNum", key).toString().trim();
                    String aliId = activity.prefs.get("aliUserId", key).toString().trim();
                    NetWorkRequests.getCardStatus(activity.context, activity.handler, aliId, phoneNum);
                }
                break;
            // The server message is shown when present; a failed request carries none.
            case 99:
                // The result dialog closes before the toast, whatever the outcome.
                activity.resultDialog.setVisibility(View.GONE);
                if (msg.obj != null) {
                    Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.context, "存入钱包失败，请重新尝试", Toast.LENGTH_SHORT).show();
                }
                break;
            case 98:
                // On success the pool is reloaded, or the no-network layout is shown when offline;
                // the JackPotEvent is posted in both cases so EventBus subscribers can update.
                activity.resultDialog.setVisibility(View.GONE);
                Toast.makeText(activity.context, "瓜分成功，奖励金已存入钱包", Toast.LENGTH_SHORT).show();
                if (BaseAppcation.isNetworkAvailable(activity.context)) {
                    NetWorkRequests.getJackpot(activity.context, activity.handler);
                } else {
                    activity.netLayout.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new JackPotEvent());
                break;
            case 74:
                if (msg.obj != null) {
                    QueryCardResBean cardResBean = (QueryCardResBean) msg.obj;
                    // An empty expiry keeps the stored one, but cardStatus is always overwritten;
                    // case 92 reads it back to decide on the upsell.
                    String expiryTime = cardResBean.getExpiryTime();
                    int cardStatus = cardResBean.getCardStatus();
                    if (!TextUtils.isEmpty(expiryTime)) {
                        activity.prefs.put("expiryDate", expiryTime);
                    }
                    activity.prefs.put("cardStatus", cardStatus);
                }
                break;
            case 76:
                if (msg.obj != null) {
                    SmallUrlResBean smallUrlResBean = (SmallUrlResBean) msg.obj;
                    String cardUrl = smallUrlResBean.getUrl();
                    // Only urlType 2 is acted on, by opening the URL with ACTION_VIEW; other types
                    // do nothing, and a non-empty URL is never written to prefs.
                    int urlType = smallUrlResBean.getUrlType();
                    if (!TextUtils.isEmpty(cardUrl)) {
                        switch (urlType) {
                            case 2:
                                Uri uri = Uri.parse(cardUrl);
                                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(viewIntent);
                                break;
                        }
                    } else {
                        // No URL from the server: store the default mini program link.
                        activity.prefs.put("smallUrl", "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID");
                        activity.prefs.put("smallUrlType", 2);
                    }
                }
                break;
            case 77:
                // Stores the same default link and type that case 76 stores for an empty URL.
                activity.prefs.put("smallUrl", "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID");
                activity.prefs.put("smallUrlType", 2);
                break;
            case 78:
                if (msg.obj != null) {
                    WithdrawResBean resBean = (WithdrawResBean) msg.obj;
                    // canWithdraw is an int, turned into a string for CommonUtils.centsToYuan; the
                    // result follows the ￥ sign.
                    int totalPrice = resBean.getData().getCanWithdraw();
                    activity.txPrice.setText("￥" + CommonUtils.centsToYuan(activity.context, String.valueOf(totalPrice)));
                }
                break;
            case 79:
                // The same zero balance shown when no Alipay id is stored.
                activity.txPrice.setText("￥0.00");
                break;
        }
    }
}
