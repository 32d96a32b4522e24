/*
 * Holds one video item: an int carHomeId, a title, and three strings for the content URL, the
 * original URL and an image list.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class VideoSubInfoBean {
    /**
     * Reads 0 when unset, which cannot be told apart from an id of 0.
     */
    private int carHomeId;
    private String contentUrl;
    /**
     * Though named as a list, this is one String, and any splitting into several images is left to
     * callers.
     */
    private String imageList;
    private String originalUrl;
    private String title;

    public int getCarHomeId() {
        return carHomeId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getImageList() {
        return imageList;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCarHomeId(int carHomeId) {
        this.carHomeId = carHomeId;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
