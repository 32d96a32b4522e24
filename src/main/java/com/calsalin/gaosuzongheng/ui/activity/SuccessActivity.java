/*
 * Shows the amount in the "price" extra and a banner loaded from an image address with
 * VolleyManager, falling back to a bundled image resource. The amount is formatted by
 * CommonUtils.centsToYuan, and taps on the banner go to SuccessClickListener, built with this
 * activity. successUrl is taken from the same intent.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.network.VolleyManager;

public class SuccessActivity extends BaseActivity {
    private TextView moneyText;
    private ImageView bannerImage;
    /**
     * Stays 0 when there is no intent or no "price" extra, and 0 is then passed to the formatter.
     */
    private int price = 0;
    String successUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        setTitle("提现成功");
        hideMask();

        // getInstance is called before the static loadImage below, and its return value is not
        // kept.
        VolleyManager.getInstance(this);
        moneyText = (TextView) findViewById(R.id.money);
        bannerImage = (ImageView) findViewById(R.id.imageviewbanner);
        Intent intent = getIntent();
        if (intent != null) {
            price = intent.getIntExtra("price", 0);
            successUrl = intent.getStringExtra("successUrl");
            String imageUrl = intent.getStringExtra("imageUrl");
            // R.mipmap.youdou_banner is the image resource passed alongside the address.
            VolleyManager.loadImage(this, imageUrl, bannerImage, R.mipmap.youdou_banner);


        }
        // price + "" turns the integer into text, so 150 is passed as "150".
        moneyText.setText(CommonUtils.centsToYuan(this, price + ""));
        bannerImage.setOnClickListener(new SuccessClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
