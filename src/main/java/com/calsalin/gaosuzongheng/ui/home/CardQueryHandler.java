/*
 * Applies a card query reply, message what 74 carrying a QueryCardResBean, to the fragment's black
 * card area and to prefs. It shows or hides the expiry date. It then switches between the
 * not-opened look (a "立即购买" button, points and bottom area, and the no-VIP icon) and the opened
 * look with the VIP icon. Finally it stores cardStatus for the click listeners that read it. Other
 * message codes are ignored.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCardResBean;

final class CardQueryHandler extends Handler {
	private HomeFragment fragment;

    CardQueryHandler(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		    case 74:
		        // Cleared for every 74 message, even one with no payload.
		        fragment.prefs.put("cardFlag", false);
                if (msg.obj != null) {

                    QueryCardResBean info = (QueryCardResBean)msg.obj;
                    String expiryTime = info.getExpiryTime();
                    int cardStatus = info.getCardStatus();

                    // A non-empty expiry is shown and stored; an empty one hides the date and
                    // leaves any earlier expiryDate preference in place.
                    if (!TextUtils.isEmpty(expiryTime)) {
                        fragment.blackDate.setText("特权截止日："+expiryTime);
                        fragment.blackDate.setVisibility(View.VISIBLE);
                        fragment.prefs.put("expiryDate", expiryTime);
                    } else {
                        fragment.blackDate.setVisibility(View.GONE);
                    }

                    if (cardStatus == 0) {
                        // 没开通
                        fragment.blackLogin.setVisibility(View.VISIBLE);
                        // PurchaseClickListener compares against this exact text to choose the
                        // purchase path over the login path.
                        fragment.blackLogin.setText("立即购买");
                        fragment.pointLayout.setVisibility(View.VISIBLE);
                        fragment.bottomBlack.setVisibility(View.VISIBLE);

                        String userName = fragment.prefs.get("username", "").toString().trim();
                        fragment.blackName.setText(userName);
                        // Hides the date again even if it was just shown, so a not-opened card
                        // never displays an expiry, though the value stays stored.
                        fragment.blackDate.setVisibility(View.GONE);
                        fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.novip_icon));
                        fragment.blackLogo.setVisibility(View.VISIBLE);
                    } else {
                        // 开通
                        fragment.blackLogin.setVisibility(View.GONE);
                        fragment.pointLayout.setVisibility(View.GONE);
                        fragment.bottomBlack.setVisibility(View.GONE);

                        String userName = fragment.prefs.get("username", "").toString().trim();
                        fragment.blackName.setText(userName);
                        // Any nonzero status counts as opened; with an empty expiry the label
                        // shows only its prefix.
                        fragment.blackDate.setText("特权截止日："+expiryTime);
                        fragment.blackDate.setVisibility(View.VISIBLE);
                        fragment.blackLogo.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.isvip_icon));
                        fragment.blackLogo.setVisibility(View.VISIBLE);
                    }
                    // Saved as an int; the listeners read it back by parsing its text with
                    // Integer.parseInt.
                    fragment.prefs.put("cardStatus", cardStatus);
                }
                break;

            default:
                break;
		}
	}
}
