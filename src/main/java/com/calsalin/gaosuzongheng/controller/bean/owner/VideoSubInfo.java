/*
 * Wraps a result list of VideoSubInfoBean items, kept by reference and null until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import java.util.List;

public class VideoSubInfo {

    private List<VideoSubInfoBean> result;

    public List<VideoSubInfoBean> getResult() {
        return result;
    }

    public void setResult(List<VideoSubInfoBean> result) {
        this.result = result;
    }

}
