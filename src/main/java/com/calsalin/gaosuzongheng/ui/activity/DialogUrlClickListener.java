package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

import com.calsalin.gaosuzongheng.network.ApkDownloader;

final class DialogUrlClickListener implements View.OnClickListener {
    private MainActivity activity;
    private String url;

    DialogUrlClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * Starts the APK download even when updateDialog is null; an existing dialog is dismissed first.
     */
    @Override
    public final void onClick(View v) {
        if (this.activity.updateDialog != null) {
            this.activity.updateDialog.dismiss();
        }
        ApkDownloader.download(this.activity, this.url);
    }
}
