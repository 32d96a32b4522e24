/*
 * Plain holder for one service button: an id, a name, texts, an image, a target url and the int
 * flags urlType, vip and hasNextPage. Values are kept as set, with no checks or derived state.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 首页服务按钮
 */
public class HomePageButtonResBean {

    private String banner;
    private String description;
    /**
     * Kept as an int rather than a boolean, and it reads as 0 when the reply leaves it out.
     */
    private int hasNextPage;
    /**
     * Defaults to 0 when absent, which cannot be told apart from a real id of 0.
     */
    private int id;
    private String image;
    private String name;
    private String url;
    /**
     * urlType and vip both take the int default 0 when they are missing from the reply.
     */
    private int urlType;
    private int vip;

    public String getBanner() {
        return banner;
    }

    public String getDescription() {
        return description;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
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
