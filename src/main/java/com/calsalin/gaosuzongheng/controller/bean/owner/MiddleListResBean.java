/*
 * Plain holder for one list entry made only of strings: name, description, tag, image, url and
 * buttonInfo. Nothing is parsed or checked. Each getter returns whatever its setter or a JSON
 * parser stored, and absent fields stay null.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 二级页列表条目
 */
public class MiddleListResBean {

    /**
     * Kept as plain text, which nothing here formats or splits.
     */
    private String buttonInfo;
    private String description;
    private String image;
    private String name;
    private String tag;
    private String url;

    public String getButtonInfo() {
        return buttonInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public void setButtonInfo(String buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
