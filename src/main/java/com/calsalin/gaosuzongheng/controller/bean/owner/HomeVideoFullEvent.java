/*
 * Event object carrying only a video url string, null until setUrl is called.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 全屏播放事件（clickRd 不为 1 时发出）
 */
public class HomeVideoFullEvent {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
