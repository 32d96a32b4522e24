/*
 * Handles a tap on the black card entry in two stages. Without a stored aliUserId it starts Alipay
 * authorization, after checking the network and that Alipay is installed. It does this by
 * requesting auth parameters with a fresh UUID, and the reply goes to userHandler. With an
 * aliUserId and a stored cardStatus of 0, it sets cardFlag, opens the stored purchase URL or
 * requests one, and closes the sign dialog.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class CardAuthClickListener implements View.OnClickListener {
    private HomeFragment fragment;

    CardAuthClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // A blank or whitespace-only aliUserId counts as not authorized.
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
        } else {

            // Any cardStatus other than 0 makes the tap do nothing; text that is not an integer
            // throws NumberFormatException.
            int cardStatus =
                    Integer.parseInt(fragment.prefs.get("cardStatus", 0).toString().trim());
            // 0代表没开通
            if (cardStatus == 0) {
                // CardQueryHandler sets this back to false when a card query reply (what 74)
                // arrives.
                fragment.prefs.put("cardFlag", true);

                int smallUrlType =
                        Integer.parseInt(fragment.prefs.get("smallUrlType", 0).toString().trim());
                String smallUrlUrl = fragment.prefs.get("smallUrl", "").toString().trim();
                if (!TextUtils.isEmpty(smallUrlUrl)) {
                    // Only type 2 is handled; a non-empty URL of any other type opens nothing and
                    // sends no request.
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
                // Dismissed whether the URL was opened, ignored or requested.
                if (fragment.signDialog != null) {
                    fragment.signDialog.dismiss();
                }
            }
        }
    }
}
