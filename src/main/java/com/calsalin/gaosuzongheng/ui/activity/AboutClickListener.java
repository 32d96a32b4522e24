/*
 * Opens AboutActivity from the settings page, using the activity's context field to build the
 * intent and the activity itself to start it.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 设置页“关于我们”点击，打开关于我们
 */
final class AboutClickListener implements View.OnClickListener {

    private SettingActivity activity;

    AboutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity.context, AboutActivity.class));
    }
}
