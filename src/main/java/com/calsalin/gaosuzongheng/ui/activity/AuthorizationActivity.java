/*
 * Shows the plate-pay entry screen with four actions: open the service point list, load the
 * service agreement on a background thread, add a vehicle, or leave. Adding a vehicle starts
 * LicensePlateActivity for a result with request code 22. A matching success reply opens
 * UserCarActivity and closes this screen. The activity registers itself with BaseAppcation in
 * onCreate.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

/**
 * 车牌付授权
 */
public class AuthorizationActivity extends BaseActivity implements View.OnClickListener {

    private TextView stationView;
    private TextView agreementView;
    private TextView openedView;
    private TextView noOpenedView;
    PreferenceHelper store;

    Handler handler = new AuthorizationHandler(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 22 is the one passed when the plate screen is launched. The flow
            // continues only for result code 20 with an addSuccess extra equal to success. Any
            // other result leaves this screen open.
            case 22:
                //添加成功
                if (resultCode == 20
                        && data != null
                        && data.getStringExtra("addSuccess").equals("success")) {
                    Intent intent = new Intent(AuthorizationActivity.this, UserCarActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.station:
                // 车牌付服务点
                Intent intent = new Intent(AuthorizationActivity.this,
                        ProvincesActivity.class);
                startActivity(intent);
                break;
            case R.id.agreement:
                // 车牌付服务协议
                new Thread(new AuthorizationRequestRunnable(this))
                        .start();
                break;
            case R.id.opend:
                // 添加车辆
                Intent plateIntent = new Intent(AuthorizationActivity.this,
                        LicensePlateActivity.class);
                startActivityForResult(plateIntent, 22);
                break;
            case R.id.no_opened:
                // 未开通
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
        BaseAppcation.addActivity(this);
        store = new PreferenceHelper(this, "calsalin");
        setTitle("车牌付");
        noOpenedView = (TextView) findViewById(R.id.no_opened);
        noOpenedView.setOnClickListener(this);
        stationView = (TextView) findViewById(R.id.station);
        stationView.setOnClickListener(this);
        agreementView = (TextView) findViewById(R.id.agreement);
        agreementView.setOnClickListener(this);
        openedView = (TextView) findViewById(R.id.opend);
        openedView.setOnClickListener(this);
    }


}
