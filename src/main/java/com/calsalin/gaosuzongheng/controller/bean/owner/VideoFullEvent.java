/*
 * Carries one package-visible url string, which is null until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class VideoFullEvent {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
