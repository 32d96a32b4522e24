/*
 * Handles the pay button. Without a stored aliUserId it starts Alipay authorisation, with replies
 * sent to cardHandler. With one, a non-member status starts the purchase by opening the cached
 * small URL or fetching a buy URL, then dismisses the dialog. It neither posts PlayingEvent nor
 * sets aliAuthPending.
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

final class PayClickListener implements View.OnClickListener {

    private ServiceFragment fragment;

    PayClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String aliUserId = fragment.prefs.get("aliUserId", "").toString().trim();
        if (TextUtils.isEmpty(aliUserId)) {
            //第一步，支付宝授权，获取USER_ID
            CommonUtils.recordUmengEvent(fragment.getActivity(), "aliAuth");
            // Authorisation needs both a network and an installed Alipay client; each missing one
            // only shows a toast.
            if (BaseAppcation.isNetworkAvailable(fragment.getActivity())) {
                if (CommonUtils.isAlipayInstalled(fragment.getActivity())) {
                    String authInfo = CommonUtils.generateUuid();
                    NetWorkRequests.getAuthParam(fragment.getActivity(), fragment.cardHandler, authInfo);
                } else {
                    Toast.makeText(fragment.getActivity(), "\u8bf7\u5148\u5b89\u88c5\u652f\u4ed8\u5b9d\u5ba2\u6237\u7aef", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.getActivity(), "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u72b6\u6001", Toast.LENGTH_SHORT).show();
            }
        } else {
            // cardStatus comes from CardStatusHandler, and the default 0 counts as non-member. Any
            // non-zero value makes this click do nothing, dialog included.
            int status = Integer.parseInt(fragment.prefs.get("cardStatus", 0).toString().trim());
            if (status == 0) {
                //第二步，跳转购买
                fragment.prefs.put("cardFlag", true);
                int type = Integer.parseInt(fragment.prefs.get("smallUrlType", 0).toString().trim());
                String url = fragment.prefs.get("smallUrl", "").toString().trim();
                if (!TextUtils.isEmpty(url)) {
                    // Only type 2 opens the URL. Any other type with a non-empty URL opens
                    // nothing, yet the dialog is still dismissed below.
                    switch (type) {
                        case 2:
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            fragment.startActivity(intent);
                            break;

                        default:
                            break;
                    }
                } else {
                    NetWorkRequests.getBuyUrl(fragment.context, fragment.cardHandler);
                }
                // Reached whether the page was opened, skipped or requested, so the dialog closes
                // before any buy-URL reply arrives.
                if (fragment.dialog != null)
                    fragment.dialog.dismiss();
            }
        }
    }
}
