/*
 * Web page screen: it shows the title extra, wires the WebView to a link-handling client and a
 * progress client that both receive this activity, then loads the url extra.
 */
package com.calsalin.gaosuzongheng.ui.webview;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.ui.activity.BaseActivity;

/**
 * 网页界面：打开 intent 中 "url" 的页面，标题取 "title"
 */
public class CalsalinWebViewActivity extends BaseActivity {

    //网页
    WebView webView;
    //加载进度条
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        hideMask();
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new LinkHandlingWebViewClient(this));
        webView.setWebChromeClient(new WebChromeProgressClient(this));
        // The url is loaded only after both clients are attached, so the first page's navigation
        // and progress events already go through them.
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
