/*
 * Starts an Alipay authorization. Tapping the auth button records an analytics event, checks for a
 * network and for an installed Alipay client, and then asks the server for auth parameters keyed
 * by a fresh UUID. The reply goes to AliAuthHandler. The phone number, code and sign code are read
 * from the launching intent in onCreate. aliUserId starts empty and is not set in this class.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

/**
 * 支付宝授权
 */
public class AliAuthActivity extends BaseActivity implements View.OnClickListener {

    private TextView authButton;
    PreferenceHelper store;
    Context context;
    String phoneNum = "";
    String aliUserId = "";
    String authCode;
    String signCode;

    @SuppressLint("HandlerLeak")
    Handler handler = new AliAuthHandler(this);

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.aliauth_btn:
                // 支付宝授权
                CommonUtils.preventRapidClick();
                CommonUtils.recordUmengEvent(context, "aliAuth");
                if (BaseAppcation.isNetworkAvailable(context)) {
                    if (CommonUtils.isAlipayInstalled(context)) {
                        // A new UUID is generated on each successful tap, so each request carries
                        // a different key.
                        String uuid = CommonUtils.generateUuid();
                        NetWorkRequests.getAuthParam(context, handler, uuid);
                    } else {
                        Toast.makeText(context, "请先安装支付宝客户端", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "请检查网络连接状态", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_auth);
        hideMask();
        context = this;
        store = new PreferenceHelper(context, "calsalin");
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave these fields null, and phoneNum loses its empty-string default.
            phoneNum = intent.getStringExtra("phoneNum");
            authCode = intent.getStringExtra("code");
            signCode = intent.getStringExtra("signCode");
        }
        authButton = (TextView) findViewById(R.id.aliauth_btn);
        authButton.setOnClickListener(this);
    }

}
