/*
 * Plain holder for one carousel image and its target url. Both are strings, kept exactly as set
 * and null by default.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 二级页轮播图
 */
public class MiddleBannerResBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
