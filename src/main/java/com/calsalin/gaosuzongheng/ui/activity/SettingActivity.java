/*
 * Settings screen: the logout row is shown only when the stored isLogin preference reads as true.
 * The about row and the logout row get AboutClickListener and LogoutClickListener, each built with
 * this activity.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

public class SettingActivity extends BaseActivity {

    private RelativeLayout aboutIcon;
    TextView loginOff;
    Context context;

    PreferenceHelper preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");
        context = this;

        preferences = new PreferenceHelper(context, "calsalin");
        aboutIcon = (RelativeLayout) findViewById(R.id.about_icon);
        loginOff = (TextView) findViewById(R.id.login_off);
        // The stored value is turned into text and parsed. parseBoolean is true only for "true",
        // ignoring case, so any other value hides the logout row.
        boolean isLogin=Boolean.parseBoolean(preferences.get("isLogin", false).toString());
        if (isLogin){
            loginOff.setVisibility(View.VISIBLE);
        }else {
            loginOff.setVisibility(View.GONE);
        }

        aboutIcon.setOnClickListener(new AboutClickListener(this));
        loginOff.setOnClickListener(new LogoutClickListener(this));

    }


}
