package com.calsalin.gaosuzongheng.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalsalinWebViewActivityTest {

    private CalsalinWebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalsalinWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "用户协议");
        return Robolectric.buildActivity(CalsalinWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsGivenUrlUnderGivenTitle() {
        CalsalinWebViewActivity activity = open("http://backend.example/agree.html");
        assertEquals("http://backend.example/agree.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void linksStayInPageAndAppSchemesGoToOtherApps() {
        CalsalinWebViewActivity activity = open("http://backend.example/a.html");
        LinkHandlingWebViewClient client = (LinkHandlingWebViewClient) shadowOf(activity.webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://backend.example/b.html"));
        assertEquals("http://backend.example/b.html", shadowOf(activity.webView).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "alipays://platformapi/startapp"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("alipays://platformapi/startapp", intent.getDataString());
    }

    @Test
    public void progressBarShownWhileLoadingAndHiddenAtHundred() {
        CalsalinWebViewActivity activity = open("http://backend.example/a.html");
        WebChromeProgressClient chrome = (WebChromeProgressClient) shadowOf(activity.webView).getWebChromeClient();
        chrome.onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(40, activity.progressBar.getProgress());
        chrome.onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }
}
