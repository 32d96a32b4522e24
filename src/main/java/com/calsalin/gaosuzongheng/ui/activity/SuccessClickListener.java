/*
 * On tap, opens the activity's successUrl as a web page through CommonUtils.openWebPage, passing
 * an empty string as the second argument.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

final class SuccessClickListener implements View.OnClickListener {
    private SuccessActivity activity;

    SuccessClickListener(SuccessActivity successActivity) {
        this.activity = successActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonUtils.openWebPage(this.activity, "", this.activity.successUrl);
    }
}
