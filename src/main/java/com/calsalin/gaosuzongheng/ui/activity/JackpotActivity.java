/*
 * Runs the daily jackpot screen. Depending on CommonUtils.isWithinTodayWindow and the stored
 * waitFlag, it either shows a waiting layout driven by a timer or fetches jackpot data. Users can
 * join the pool, open the rules, put a result into a wallet or follow a purchase link. Button
 * handlers read the phone number, card status and Alipay user id from the PreferenceHelper store
 * named calsalin and start NetWorkRequests calls whose responses go to handler or splitHandler.
 * onDestroy cancels or clears the three Timers, both Handlers and the EventBus registration.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackpotListviewBean;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.ui.adapter.JackpotAdapter;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class JackpotActivity extends BaseActivity implements View.OnClickListener {
    TextView startMoney;
    TextView timeMessage, startText, dateMessage, timeText, startCount;
    TextView dialogCount, dialogBase, dialogVip, dialogPrice;
    RelativeLayout startLayout, novipLayout, waitLayout, loadingLayout;
    RelativeLayout netLayout, joinLayout;
    ListView listView;
    JackpotAdapter recordAdapter;
    LinearLayout resultDialog;
    TimerTask pollTask;
    Timer timer = new Timer();
    Timer refreshTimer = new Timer();
    /**
     * refreshTimer runs countdownTask from onCreate, waitTimer runs waitTask only in the waiting
     * state, and nothing is scheduled on timer in this class. Each Timer keeps its own thread
     * until cancelled.
     */
    Timer waitTimer = new Timer();

    int secondsLeft = 60;//倒计时
    int drawSecondsLeft = 0;
    /**
     * Both counters start from the same CommonUtils.secondsUntilTomorrow value in onCreate.
     */
    int dayEndSecondsLeft = 0;

    ArrayList<JackpotListviewBean> rows = new ArrayList<>();
    TextView issueText, priceText, joinCount;
    private TextView splitButton;
    TextView txPrice;
    private TextView ruleText, ruleTextAlt;
    Context context;
    private ImageView dialogButton;
    private ImageView dialogCancel;
    private ImageView novipButton;
    private ImageView novipCancel;
    /**
     * Receives the responses of the NetWorkRequests calls started here, except joinJackpot when
     * the stored card status is non-zero, which goes to splitHandler.
     */
    Handler handler = new JackpotMessageHandler(this);
    PreferenceHelper prefs;


    /**
     * countdownTask is a JackpotWaitTask and waitTask is a JackpotRefreshTask. A TimerTask can be
     * scheduled only once, so each is bound to a single timer.
     */
    private TimerTask countdownTask = new JackpotWaitTask(this);
    TimerTask waitTask = new JackpotRefreshTask(this);
    Handler splitHandler = new JackpotCarveUpHandler(this);


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.guizeText:
            case R.id.guizeText1:
                startActivity(new Intent(context, JackpotStatementActivity.class));
                break;
            case R.id.guafen_btn:
                //第一步:判断是有卡
                int cardStatus = Integer.parseInt(prefs.get("cardStatus", Integer.valueOf(0)).toString().trim());
                String userPhone = prefs.get("phoneNum", "").toString();
                // Both branches send the same join request and differ only in which handler
                // receives the answer; a card status of 1, for example, routes it to splitHandler.
                if (cardStatus == 0) {
                    //第二步获取加入奖池参数
                    NetWorkRequests.joinJackpot(context, handler, userPhone);
                } else {
                    NetWorkRequests.joinJackpot(context, splitHandler, userPhone);
                }
                break;
            case R.id.dialog_cancle:
                resultDialog.setVisibility(View.GONE);
                break;
            case R.id.novip_cancle:
                novipLayout.setVisibility(View.GONE);
                break;
            case R.id.dialog_btn:
                String aliUserId = prefs.get("aliUserId", "").toString().trim();
                // With an Alipay user id stored, the wallet request is sent at once. Without one,
                // the aliAuth event is recorded, and auth parameters are requested with a fresh
                // UUID only if a network connection exists and an Alipay client is installed.
                if (!TextUtils.isEmpty(aliUserId)) {
                    String phoneNum = prefs.get("phoneNum", "").toString();
                    NetWorkRequests.putInWallet(context, handler, phoneNum, aliUserId);
                } else {
                    CommonUtils.recordUmengEvent(context, "aliAuth");
                    if (BaseAppcation.isNetworkAvailable(context)) {
                        boolean aliPay = CommonUtils.isAlipayInstalled(context);
                        if (aliPay) {
                            String uuid = CommonUtils.generateUuid();
                            NetWorkRequests.getAuthParam(context, handler, uuid);
                        } else {
                            Toast.makeText(context, "请先安装支付宝客户端", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "请检查网络连接状态", Toast.LENGTH_SHORT).show();
                    }

                }
                break;

            case R.id.novip_dialog:
                int buyType = Integer.parseInt(prefs.get("smallUrlType", Integer.valueOf(0)).toString().trim());
                String buyUrl = prefs.get("smallUrl", "").toString().trim();
                // Only link type 2 opens the stored URL through ACTION_VIEW; other types do
                // nothing, and an empty URL triggers getBuyUrl instead. The layout is hidden in
                // every case.
                if (!TextUtils.isEmpty(buyUrl)) {
                    Uri uri;
                    switch (buyType) {
                        case 2:
                            uri = Uri.parse(buyUrl);
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            break;
                    }
                } else {
                    NetWorkRequests.getBuyUrl(context, handler);
                }
                novipLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @org.greenrobot.eventbus.Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jackpot);
        hideMask();
        setTitle("天天瓜分奖池");
        // context and prefs are set first because the click handlers and onResume depend on them.
        context = this;
        prefs = new PreferenceHelper(context, "calsalin");
        // The @Subscribe annotation above gives the class the subscriber method that
        // EventBus.register requires; onDestroy undoes the registration.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        drawSecondsLeft = CommonUtils.secondsUntilTomorrow();
        dayEndSecondsLeft = CommonUtils.secondsUntilTomorrow();
        // Fires first after one second, then every second, on the timer's own thread rather than
        // the UI thread.
        refreshTimer.schedule(countdownTask, 1000, 1000);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_relative);
        netLayout = (RelativeLayout) findViewById(R.id.net_relative);
        ruleText = (TextView) findViewById(R.id.guizeText);
        ruleTextAlt = (TextView) findViewById(R.id.guizeText1);
        ruleText.setOnClickListener(this);
        ruleTextAlt.setOnClickListener(this);
        waitLayout = (RelativeLayout) findViewById(R.id.waitRelative);

        joinLayout = (RelativeLayout) findViewById(R.id.canyuRelative);

        //join param
        issueText = (TextView) findViewById(R.id.qishu);
        priceText = (TextView) findViewById(R.id.price);
        joinCount = (TextView) findViewById(R.id.canyuCount);
        listView = (ListView) findViewById(R.id.listview);
        txPrice = (TextView) findViewById(R.id.tx_price);
        splitButton = (TextView) findViewById(R.id.guafen_btn);
        splitButton.setOnClickListener(this);
        //开奖之后内容
        startLayout = (RelativeLayout) findViewById(R.id.startRelative);

        timeMessage = (TextView) findViewById(R.id.time_message);
        startText = (TextView) findViewById(R.id.start_text);
        dateMessage = (TextView) findViewById(R.id.date_message);
        startMoney = (TextView) findViewById(R.id.start_money);
        startCount = (TextView) findViewById(R.id.start_count);
        timeText = (TextView) findViewById(R.id.time);
        timeText.setOnClickListener(new JackpotOpenClickListener(this));

        resultDialog = (LinearLayout) findViewById(R.id.kaijiang_dialog);
        dialogButton = (ImageView) findViewById(R.id.dialog_btn);
        dialogButton.setOnClickListener(this);
        dialogCancel = (ImageView) findViewById(R.id.dialog_cancle);
        dialogCancel.setOnClickListener(this);
        dialogCount = (TextView) findViewById(R.id.dialog_count);
        dialogBase = (TextView) findViewById(R.id.dialog_jichu);
        dialogVip = (TextView) findViewById(R.id.dialog_vip);
        dialogPrice = (TextView) findViewById(R.id.dialog_price);


        novipLayout = (RelativeLayout) findViewById(R.id.novip_relative);
        novipButton = (ImageView) findViewById(R.id.novip_dialog);
        novipCancel = (ImageView) findViewById(R.id.novip_cancle);
        novipCancel.setOnClickListener(this);
        novipButton.setOnClickListener(this);
        // Outside the window, or inside it with waitFlag true, the screen loads jackpot data.
        // Inside the window with waitFlag false, it shows the waiting layout and starts waitTimer.
        // Leaving the window resets waitFlag to false.
        if (CommonUtils.isWithinTodayWindow()) {
            boolean isWaitRefrush = Boolean.parseBoolean(prefs.get("waitFlag", false).toString());
            if (isWaitRefrush) {
                waitLayout.setVisibility(View.GONE);
                // Without a network only the error layout shows and no request is made.
                if (BaseAppcation.isNetworkAvailable(context)) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    NetWorkRequests.getJackpot(context, handler);
                } else {
                    netLayout.setVisibility(View.VISIBLE);
                }
            } else {
                waitLayout.setVisibility(View.VISIBLE);
                waitTimer.schedule(waitTask, 1000, 1000);
            }
        } else {
            prefs.put("waitFlag", Boolean.valueOf(false));
            waitLayout.setVisibility(View.GONE);
            if (BaseAppcation.isNetworkAvailable(context)) {
                loadingLayout.setVisibility(View.VISIBLE);
                NetWorkRequests.getJackpot(context, handler);
            } else {
                netLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (handler != null) {
            // Drops messages already queued on both handlers so that none is handled after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        if (splitHandler != null) {
            splitHandler.removeCallbacksAndMessages(null);
        }
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the overlays, hiding both, and consumes the key. With neither
            // open, the activity finishes and the key still reaches super.
            if ((resultDialog != null && resultDialog.getVisibility() == View.VISIBLE) || (novipLayout != null && novipLayout.getVisibility() == View.VISIBLE)) {
                novipLayout.setVisibility(View.GONE);
                resultDialog.setVisibility(View.GONE);
                return true;
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card status request runs on every resume rather than once in onCreate, but only when
        // an Alipay user id is stored.
        String aliUserId = prefs.get("aliUserId", "").toString().trim();
        String userPhone = prefs.get("phoneNum", "").toString().trim();
        if (!TextUtils.isEmpty(aliUserId)) {
            NetWorkRequests.getCardStatus(context, handler, aliUserId, userPhone);
        }
    }
}
