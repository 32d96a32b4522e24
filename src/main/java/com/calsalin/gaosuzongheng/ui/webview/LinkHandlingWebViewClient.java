/*
 * Keeps ordinary navigation inside the WebView while handing special links to other apps. Pages
 * whose URL starts with mailto or callto are stopped as they start and turned into a mail chooser
 * or the dialer. The listed app schemes open through an ACTION_VIEW intent. The view is hidden on
 * a load error and shown again when a page finishes, and SSL errors cancel the load.
 */
package com.calsalin.gaosuzongheng.ui.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkHandlingWebViewClient extends WebViewClient {
    private CalsalinWebViewActivity activity;

    LinkHandlingWebViewClient(CalsalinWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Undoes the hiding done in onReceivedError once a later page finishes.
        view.setVisibility(View.VISIBLE);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (url.startsWith("mailto:")) {
            webView.stopLoading();
            Uri emailUri = Uri.parse(url);
            MailTo emailTo = MailTo.parse(url);
            String[] to = new String[1];
            // The parsed recipient is passed as a CC address alongside the mailto URI itself.
            to[0] = emailTo.getTo();
            Intent intent = new Intent(Intent.ACTION_SENDTO, emailUri);
            intent.putExtra(Intent.EXTRA_CC, to);
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            activity.startActivity(Intent.createChooser(intent, "请选择电子邮件应用程序"));
        } else if (url.startsWith("callto:")) {
            webView.stopLoading();
            String phoneNumber = url.substring(7);
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + phoneNumber));
            activity.startActivity(intent);
        }
        // The superclass is still notified for the intercepted URLs.
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.clearView();
        view.stopLoading();
        // Stays hidden until onPageFinished shows it again.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the certificate, so the page fails to load instead of proceeding.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            // Returning false for a null URL leaves the decision to the WebView.
            return false;
        }
        try {
            if (url.startsWith("weixin://") //微信
                    || url.startsWith("alipays://") //支付宝
                    || url.startsWith("mailto://") //邮件
                    || url.startsWith("tel://")//电话
                    || url.startsWith("dianping://")//大众点评
                    || url.startsWith("bytedance://")//今日头条
                    || url.startsWith("tbopen://")//淘宝
            ) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no app handles the scheme, this throws ActivityNotFoundException. The catch
                // still returns true, so the WebView does not try to load the URL.
                activity.startActivity(intent);
                return true;
            }
        }
        catch (Exception e) {
            return true;
        }
        // Every other URL loads in this same view, and returning true stops the WebView from
        // handling it a second time.
        view.loadUrl(url);
        return true;
    }
}
