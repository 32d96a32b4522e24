/*
 * Phone-number entry screen. The button is enabled only while the agreement box is checked and the
 * trimmed input is an 11-character number accepted by isMobileNumber. A tap on the button starts
 * RegistCodeRequestTask on a background thread, and a tap on the agreement opens a web page. A
 * result with request 200 and code 4 passes the returned name and showPage back as result 4 and
 * finishes.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    CheckBox agreeCheck;
    TextView phoneNum;
    TextView loginButton;
    EditText phoneEdit;
    private TextView agreementView;
    /**
     * PhoneTextWatcher receives this activity and is attached to the phone field in onCreate.
     */
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    /**
     * Taken from the launching intent (0 if absent) and sent back unchanged in the result.
     */
    private int showPage = 0;


    Handler handler = new RegistHandler(this);
    /**
     * Accepts a three-digit prefix from the listed groups followed by exactly 8 digits. Every
     * prefix alternative is 3 characters, so a match is always 11 digits. Example: "13812345678"
     * matches via 13[0-9], while "15412345678" fails because 15[^4] excludes 154. The pattern is
     * compiled on every call.
     */
    public static boolean isMobileNumber(String mobiles) {

        Pattern p = Pattern.compile("^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147|145))\\d{8}$");
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result 4 is handled. If data is null here, the activity stays open
        // and sets no result.
        if (requestCode == 200 && resultCode == 4) {
            if (data != null) {
                String user = data.getStringExtra("name");
                Intent intent = new Intent();
                intent.putExtra("user", user);
                intent.putExtra("showpage", showPage);
                setResult(4, intent);
                this.finish();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both conditions are checked on every change of the box; any failure greys the button and
        // disables it.
        if ((isChecked) && phoneEdit.getText().toString().trim().length() == 11 && isMobileNumber(phoneEdit.getText().toString().trim())) {
            loginButton.setTextColor(getResources().getColor(R.color.white));
            loginButton.setBackgroundResource(R.drawable.btn_shap);
            loginButton.setEnabled(true);
        } else {
            loginButton.setTextColor(getResources().getColor(R.color.wushi_hei));
            loginButton.setBackgroundResource(R.drawable.bt_nomol_shap);
            loginButton.setEnabled(false);
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.loginBtn:
                // Runs before the request thread is started.
                CommonUtils.preventRapidClick();
                new Thread(new RegistCodeRequestTask(this)).start();
                break;

            case R.id.agreement:
                // Passes a title and a page address to CommonUtils.openWebPage.
                CommonUtils.openWebPage(this,"用户协议", "http://app.example:18032/appagreement.html");

                break;
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        hideMask();

        new PreferenceHelper(this, "calsalin");
        if (getIntent() != null) {
            // Defaults to 0 when the extra is missing.
            showPage = getIntent().getIntExtra("showpage", 0);
        }
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        phoneEdit.addTextChangedListener(phoneWatcher);
        phoneNum = (TextView) findViewById(R.id.phonenum);
        agreeCheck = (CheckBox) findViewById(R.id.check);
        agreeCheck.setOnCheckedChangeListener(this);
        loginButton = (TextView) findViewById(R.id.loginBtn);
        // Disabled at start; onCheckedChanged enables it only when its checks pass.
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(this);


        agreementView = (TextView) findViewById(R.id.agreement);
        agreementView.setOnClickListener(this);

        findViewById(R.id.scroll);
        findViewById(R.id.linear);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending message so none reaches the destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
