/*
 * Plain holder for one record, with content, location and time as strings and pay and score as
 * ints.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 一条违章记录
 */
public class QueryDetailList {

    private String content;
    private String location;
    /**
     * pay and score default to 0, so an omitted value looks the same as an explicit zero.
     */
    private int pay;
    private int score;
    /**
     * Kept as a string in whatever form it arrives, with no parsing here.
     */
    private String time;

    public String getContent() {
        return content;
    }

    public String getLocation() {
        return location;
    }

    public int getPay() {
        return pay;
    }

    public int getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
