/*
 * Second step of a phone login. It shows the mobile number passed in under "moble" with a +86
 * prefix and runs a 60-second resend countdown on countdownHandler. It lets the user request a new
 * code or submit, each on a background thread. Codes typed into VerifyCodeView go to
 * LoginCodeCallback, and the login button starts disabled. The EventBus registration made in
 * onCreate and the messages of both handlers are released in onDestroy.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.view.VerifyCodeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    TextView loginButton;
    private TextView phoneText;
    TextView timeText;
    TextView resendText;
    TextView codeText;
    String mobile = "";
    VerifyCodeView verifyCodeView;
    PreferenceHelper prefs;
    boolean codeSent = false;
    Handler loginHandler = new LoginResultHandler(this);
    int countdown = 60;
    private Handler countdownHandler = new LoginCountdownHandler(this);

    /**
     * Pending countdown messages are cleared first so a second call does not leave an earlier tick
     * chain running beside the new one. The counter is then reset to 60 and message 1 is posted
     * one second later.
     */
    private void startCountdown() {
        if (this.countdownHandler != null) {
            this.countdownHandler.removeCallbacksAndMessages(null);
        }
        this.countdown = 0;
        this.countdown = 60;
        this.countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 201 with result 4 passes the "name" extra back to this activity's caller as
        // "user", which is the key MainActivity reads for request 16, and then finishes.
        if (requestCode == 201 && resultCode == 4 && data != null) {
            String userName = data.getStringExtra("name");
            Intent intent = new Intent();
            intent.putExtra("user", userName);
            setResult(4, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Resend hides its link, restarts the countdown, shows the timer and requests a fresh
            // code.
            case R.id.agin:
                resendText.setVisibility(View.GONE);
                startCountdown();
                timeText.setVisibility(View.VISIBLE);
                new Thread(new LoginCodeRequestRunnable(this)).start();
                return;
            case R.id.loginBtn:
                CommonUtils.preventRapidClick();
                new Thread(new LoginSubmitRunnable(this)).start();
                return;
            default:
                return;
        }
    }

    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        startCountdown();
        this.prefs = new PreferenceHelper(this, "calsalin");
        EventBus.getDefault().register(this);
        this.mobile = getIntent().getStringExtra("moble");
        String mob;
        // Numbers of ten characters or fewer show nothing. Otherwise the first eleven are grouped,
        // for example "12345678901" becomes "+86 123 4567 8901".
        if (TextUtils.isEmpty(this.mobile) || this.mobile.length() <= 10) {
            mob = "";
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("+86 ");
            sb.append(this.mobile.substring(0, 3)).append(" ");
            sb.append(this.mobile.substring(3, 7)).append(" ");
            sb.append(this.mobile.substring(7, 11));
            mob = sb.toString();
        }
        this.phoneText = (TextView) findViewById(R.id.phone_num);
        this.phoneText.setText(mob);
        this.verifyCodeView = (VerifyCodeView) findViewById(R.id.verify_code_view);
        this.verifyCodeView.setCodeListener(new LoginCodeCallback(this));
        this.loginButton = (TextView) findViewById(R.id.loginBtn);
        loginButton.setOnClickListener(this);
        loginButton.setEnabled(false);
        timeText = (TextView) findViewById(R.id.time);
        timeText.setVisibility(View.VISIBLE);
        resendText = (TextView) findViewById(R.id.agin);
        resendText.setOnClickListener(this);
        codeText = (TextView) findViewById(R.id.yzm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.countdownHandler != null) {
            this.countdownHandler.removeCallbacksAndMessages(null);
        }
        if (this.loginHandler != null) {
            this.loginHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
