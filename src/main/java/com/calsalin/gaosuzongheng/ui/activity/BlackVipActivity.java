/*
 * Shows the result screen for black V participants with a buy button. onCreate loads the banner
 * picture through NetWorkRequests.getVipPic. Each onResume asks for card status when an aliUserId
 * is stored. All replies go to BlackVipHandler. The buy button opens a stored link or, if none is
 * stored, fetches one from the server.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.network.VolleyManager;

/**
 * 黑V用户
 */
public class BlackVipActivity extends BaseActivity implements View.OnClickListener {
    private Handler handler = new BlackVipHandler(this);
    private TextView buyButton;
    Context context;
    PreferenceHelper store;
    VolleyManager vipManager;
    ImageView bannerImage;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.buy_btn:
                // 黑V用户购买
                int urlType = Integer.parseInt(store.get("smallUrlType", 0)
                        .toString().trim());
                String smallUrl = store.get("smallUrl", "").toString().trim();
                if (!TextUtils.isEmpty(smallUrl)) {
                    switch (urlType) {
                        case 2:
                            Uri uri = Uri.parse(smallUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                } else {
                    NetWorkRequests.getBuyUrl(context, handler);
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_vip);
        hideMask();
        setTitle("参与成功");
        context = this;
        vipManager = VolleyManager.getInstance(context);
        store = new PreferenceHelper(context, "calsalin");
        buyButton = (TextView) findViewById(R.id.buy_btn);
        buyButton.setOnClickListener(this);
        bannerImage = (ImageView) findViewById(R.id.b_image);
        NetWorkRequests.getVipPic(context, handler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String aliUserId = store.get("aliUserId", "").toString().trim();
        String phoneNum = store.get("phoneNum", "").toString().trim();
        // Runs on every return to the screen, so status is checked again after coming back from
        // the buy link. phoneNum may be empty.
        if (!TextUtils.isEmpty(aliUserId)) {
            NetWorkRequests.getCardStatus(context, handler, aliUserId, phoneNum);
        }
    }
}
