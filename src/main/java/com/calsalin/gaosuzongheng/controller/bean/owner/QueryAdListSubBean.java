/*
 * Plain holder for one task: an id, a name, a description, a url, an int rewardPoint and a clicked
 * flag. Values are stored without checks.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 加油任务
 */
public class QueryAdListSubBean {

    /**
     * Read through isClicked, the bean-style getter for a boolean, and false until set.
     */
    private boolean clicked;
    private String description;
    private int id;
    private String name;
    /**
     * An int count, 0 when absent.
     */
    private int rewardPoint;
    private String url;

    public boolean isClicked() {
        return clicked;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRewardPoint() {
        return rewardPoint;
    }

    public String getUrl() {
        return url;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
