/*
 * Plain holder for one banner item: display texts, an image, a target url and two int flags,
 * urlType and vip. The getters return exactly what the setters or a JSON parser stored, with no
 * checks and nothing derived.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 首页轮播图
 */
public class HomePageBannerBean {

    /**
     * banner and bannerName are separate fields, and neither is filled from the other.
     */
    private String banner;
    private String bannerName;
    private String description;
    private String image;
    private String url;
    /**
     * The int fields default to 0 when the reply omits them, so a missing urlType or vip reads as
     * 0.
     */
    private int urlType;
    private int vip;

    public String getBanner() {
        return banner;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
    }

    public int getVip() {
        return vip;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
