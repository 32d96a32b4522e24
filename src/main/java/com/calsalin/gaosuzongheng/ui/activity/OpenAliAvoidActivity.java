/*
 * Lists the provinces where the vehicle passed in the intent extras can set up Alipay withholding,
 * and starts signing for the province the user taps. onCreate reads the vehicle extras, then
 * starts OpenAliAvoidProvincesTask, which requests the list with those fields and the handler
 * field as reply target. A tap on a valid province starts OpenAliAvoidPayTask when the province
 * has an owner code. Without one, the tap hands off to OpenStationActivity. When an intent with
 * data returns through onNewIntent, the remembered province and the agreement numbers from the URI
 * are sent by OpenAliAvoidSubmitTask.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.province.ProviceSubResBean;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

import java.util.ArrayList;

/**
 * 开通支付宝免密代扣：选择车辆签约的省份，打开支付宝签约页，签约后经 exampleapp://itc.app 返回并提交签约信息。
 */
public class OpenAliAvoidActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    PreferenceHelper prefs;
    /**
     * Passed to every request task as the reply target. onDestroy clears its queue so that late
     * replies are not delivered to a closed screen.
     */
    Handler handler = new OpenAliAvoidHandler(this);
    /**
     * onItemClick reads this list by row position, so it must hold the rows in the order the
     * ListView shows them.
     */
    ArrayList<ProviceSubResBean> provinces = new ArrayList<ProviceSubResBean>();
    ProvinceListAdapter adapter;
    ListView listView;
    View loadingLayout, netErrorLayout, listViewContainer;

    /**
     * False when the intent has no openFlag extra, and then every tap on a province does nothing.
     */
    boolean openFlag;
    String vehicleLic;
    int vehicleLicColor;
    String brand;
    String series;
    int vehicleColor;
    // 正在签约的省份
    private ProviceSubResBean province;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_ali_avoid);
        setTitle("选择签约省份");
        hideMask();
        BaseAppcation.addActivity(this);
        prefs = new PreferenceHelper(this, "calsalin");
        Intent intent = getIntent();
        openFlag = intent.getBooleanExtra("openFlag", false);
        vehicleLic = intent.getStringExtra("vehicle_lic");
        vehicleLicColor = intent.getIntExtra("vehicle_lic_color", 0);
        brand = intent.getStringExtra("brand");
        series = intent.getStringExtra("series");
        vehicleColor = intent.getIntExtra("vehicle_color", 0);

        loadingLayout = findViewById(R.id.loading_layout);
        netErrorLayout = findViewById(R.id.net_error_layout);
        listViewContainer = findViewById(R.id.list_container);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        new Thread(new OpenAliAvoidProvincesTask(this)).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProviceSubResBean item = provinces.get(position);
        // Example: with openFlag true, a province with valid 0 is ignored, while valid 1 with
        // ownerCode 0 goes to station picking.
        if (!openFlag || item.getValid() == 0) {
            return;
        }
        // Remembered before either branch so onNewIntent can submit this province's ids, owner
        // code and max amount. A later tap replaces it.
        province = item;
        if (item.getOwnerCode() != 0) {
            // token and appUserId come from the calsalin preferences, and an empty string is sent
            // for either one that is missing.
            String token = prefs.get("token", "").toString();
            String appUserId = prefs.get("appUserId", "").toString();
            new Thread(new OpenAliAvoidPayTask(this, appUserId, item.getProvinceId(), item.getCityId(), item.getOwnerCode(),
                    token, com.alipay.sdk.app.a.a.d(appUserId))).start();
        } else {
            // 还没有车主编码：先选择办理服务站点，由站点给出车主编码
            Intent intent = new Intent(this, OpenStationActivity.class);
            intent.putExtra("provinceId", item.getProvinceId());
            intent.putExtra("vehicle_lic", vehicleLic);
            intent.putExtra("vehicle_lic_color", vehicleLicColor);
            intent.putExtra("brand", brand);
            intent.putExtra("series", series);
            intent.putExtra("vehicle_color", vehicleColor);
            startActivity(intent);
        }
    }

    // 支付宝签约完成后经 exampleapp://itc.app 回到本页（singleTask），提交签约信息
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        // An incoming intent is ignored unless it has data and a province was tapped first.
        // getQueryParameter gives null for an absent parameter, and such a null is passed on as
        // is. The numeric fields are turned into strings with + "", so a provinceId of 11 is sent
        // as "11".
        if (data != null && province != null) {
            new Thread(new OpenAliAvoidSubmitTask(this, "", province.getProvinceId() + "", vehicleLic,
                    vehicleLicColor + "", data.getQueryParameter("agreement_no"), data.getQueryParameter("external_agreement_no"),
                    province.getOwnerCode() + "", vehicleColor + "", brand, series, province.getCityId() + "",
                    province.getMaxAmount() + "")).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every queued callback and message of this handler so no task reply reaches the
        // destroyed views.
        handler.removeCallbacksAndMessages(null);
    }
}
