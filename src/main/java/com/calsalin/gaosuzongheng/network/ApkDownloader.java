/*
 * Shows a non-cancelable horizontal progress dialog scaled from 0 to 100, then starts
 * ApkDownloadTask with that dialog and the url.
 */
package com.calsalin.gaosuzongheng.network;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 下载新版本安装包：显示下载进度，下载完成后由 ApkDownloadTask 打开安装界面
 */
public final class ApkDownloader {

    public static void download(Activity activity, String url) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMax(100);
        // Not cancelable, so the back key cannot dismiss it during the download.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new ApkDownloadTask(progressDialog).execute(url);
    }
}
