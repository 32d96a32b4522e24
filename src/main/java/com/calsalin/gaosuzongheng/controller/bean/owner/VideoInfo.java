/*
 * Reply wrapper whose data holds one VideoSubInfo beside the inherited message, null until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 小视频列表应答
 */
public class VideoInfo extends BaseResBean {

    private VideoSubInfo data;

    public VideoSubInfo getData() {
        return data;
    }

    public void setData(VideoSubInfo data) {
        this.data = data;
    }
}
