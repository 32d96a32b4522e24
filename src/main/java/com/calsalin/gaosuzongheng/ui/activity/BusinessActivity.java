/*
 * Shows the free legal consultation screen. The phone image gets a BusinessCallClickListener, and
 * callPhone opens the dialer with a tel: URI for a given number.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.calsalin.gaosuzongheng.R;

/**
 * 商务合作
 */
public class BusinessActivity extends BaseActivity {

    private ImageView telImage;

    // 打开拨号界面
    static void callPhone(BusinessActivity activity, String phone) {
        // ACTION_DIAL only fills the number into the dialer and the user still places the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        hideMask();
        setTitle("免费法律咨询");
        telImage = (ImageView) findViewById(R.id.tel_image);
        telImage.setOnClickListener(new BusinessCallClickListener(this));
    }

}
