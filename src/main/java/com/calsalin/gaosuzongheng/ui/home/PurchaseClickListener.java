/*
 * Handles a tap on the black card button, choosing its path by the button's current label. A
 * PlayingEvent is posted first on every tap. When CardQueryHandler has set the label to "立即购买",
 * users without an aliUserId start Alipay authorization, and authorized users open or request the
 * purchase URL. Any other label sends the user to the register screen.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;

import org.greenrobot.eventbus.EventBus;

final class PurchaseClickListener implements View.OnClickListener {
	private HomeFragment fragment;

	PurchaseClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void onClick(View v) {
        EventBus.getDefault().post(new PlayingEvent());

		// Only the exact trimmed label that CardQueryHandler sets for cardStatus 0 selects
		// purchase; the stored cardStatus itself is not read here.
		if (fragment.blackLogin.getText().toString().trim().equals("立即购买")) {
		    // 会员购买
            if (TextUtils.isEmpty(fragment.prefs.get("aliUserId", "").toString().trim())) {
                CommonUtils.recordUmengEvent(fragment.getActivity(), "aliAuth");
                // 最首先判断网络状态
                if (BaseAppcation.isNetworkAvailable(fragment.getActivity())) {
                    // 判断是否安装了支付宝
                    if (CommonUtils.isAlipayInstalled(fragment.getActivity())) {
                        String authV2Info = CommonUtils.generateUuid();
                        NetWorkRequests.getAuthParam(fragment.getActivity(), fragment.userHandler, authV2Info);
                    } else {
                        Toast.makeText(fragment.getActivity(), "请先安装支付宝客户端", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), "请检查网络连接状态", Toast.LENGTH_SHORT).show();
                }
                // Set after the checks, so it is 3 even when a toast was shown and no request was
                // sent.
                fragment.aliAuthFlag = 3;
            } else {

                // CardQueryHandler clears this flag when the next card query reply arrives.
                fragment.prefs.put("cardFlag", true);

                int smallUrlType =
                        Integer.parseInt(fragment.prefs.get("smallUrlType", 0).toString().trim());
                String smallUrlUrl = fragment.prefs.get("smallUrl", "").toString().trim();
                if (!TextUtils.isEmpty(smallUrlUrl)) {
                    // Only type 2 opens anything, through ACTION_VIEW; a stored URL of any other
                    // type does nothing.
                    switch (smallUrlType) {
                        case 2:
                            // 外部浏览器
                            Uri uri = Uri.parse(smallUrlUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            fragment.startActivity(intent);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without a stored purchase URL, the purchase URL is requested instead.
                    NetWorkRequests.getBuyUrl(fragment.context, fragment.userHandler);
                }
            }
		} else {
            // 跳转到登陆或注册页面
            CommonUtils.recordUmengEvent(fragment.getActivity(), "login");
            Intent intent = new Intent(fragment.context, RegistActivity.class);
            intent.putExtra("showpage", 1);
            // Sent through the activity, so the activity's onActivityResult receives request code
            // 15.
            fragment.getActivity().startActivityForResult(intent, 15);
        }
	}
}
