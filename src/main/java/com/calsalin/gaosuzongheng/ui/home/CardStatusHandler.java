/*
 * Applies a card query result to the member card views. It clears the cardFlag purchase marker,
 * shows or hides the expiry date, and switches the card between a buy button for non-members and a
 * member badge. It then stores cardStatus for the click listeners.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCardResBean;

/**
 * Handles a card query (74) by refreshing the member card views only, without the follow-up
 * actions that ServiceDataHandler runs.
 */
final class CardStatusHandler extends Handler {

    private ServiceFragment fragment;

    CardStatusHandler(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 74:
                // Cleared on every 74 message, even when it carries no result.
                fragment.prefs.put("cardFlag", false);

                // A null result leaves the views and the stored cardStatus unchanged.
                if (msg.obj != null) {
                    QueryCardResBean queryCardResBean = (QueryCardResBean) msg.obj;
                    String expiryDate = queryCardResBean.getExpiryTime();
                    int cardStatus = queryCardResBean.getCardStatus();
                    // A non-empty expiry date is shown and stored; the status branches below may
                    // then override its visibility.
                    if (!TextUtils.isEmpty(expiryDate)) {
                        fragment.blackDate.setText("\u7279\u6743\u622a\u6b62\u65e5\uff1a" + expiryDate);
                        fragment.blackDate.setVisibility(View.VISIBLE);
                        fragment.prefs.put("expiryDate", expiryDate);
                    } else {
                        fragment.blackDate.setVisibility(View.GONE);
                    }
                    // Only 0 is treated as non-member; any other status value shows the member
                    // layout.
                    if (cardStatus == 0) {
                        //非会员
                        fragment.blackLogin.setVisibility(View.VISIBLE);
                        // BuyClickListener compares its label to this exact text to choose the
                        // purchase path.
                        fragment.blackLogin.setText("\u7acb\u5373\u8d2d\u4e70");
                        fragment.pointLayout.setVisibility(View.VISIBLE);
                        fragment.bottomBlack.setVisibility(View.VISIBLE);
                        String name = fragment.prefs.get("username", "").toString().trim();
                        fragment.blackName.setText(name);
                        // Hides the date even when a non-empty one was shown above.
                        fragment.blackDate.setVisibility(View.GONE);
                        fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.novip_icon));
                        fragment.blackLogo.setVisibility(View.VISIBLE);
                    } else {
                        //会员
                        fragment.blackLogin.setVisibility(View.GONE);
                        fragment.pointLayout.setVisibility(View.GONE);
                        fragment.bottomBlack.setVisibility(View.GONE);
                        String name = fragment.prefs.get("username", "").toString().trim();
                        fragment.blackName.setText(name);
                        // Re-sets the date text and makes it visible whatever the check above
                        // decided.
                        fragment.blackDate.setText("\u7279\u6743\u622a\u6b62\u65e5\uff1a" + expiryDate);
                        fragment.blackDate.setVisibility(View.VISIBLE);
                        fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.isvip_icon));
                        fragment.blackLogo.setVisibility(View.VISIBLE);
                    }
                    // PayClickListener reads this stored value to decide whether a click starts a
                    // purchase.
                    fragment.prefs.put("cardStatus", cardStatus);
                }
                break;
        }
    }
}
