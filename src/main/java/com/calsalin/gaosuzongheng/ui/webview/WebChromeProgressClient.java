/*
 * Shows the activity's progress bar with the current percent while a page loads, and hides it once
 * the WebView reports 100.
 */
package com.calsalin.gaosuzongheng.ui.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeProgressClient extends WebChromeClient {
    private CalsalinWebViewActivity activity;

    WebChromeProgressClient(CalsalinWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
            activity.progressBar.setProgress(newProgress);//设置进度值
        }
        // Any progress value below 100 makes the bar visible again, so a later load that restarts
        // progress shows it anew.
        super.onProgressChanged(webView, newProgress);
    }
}
