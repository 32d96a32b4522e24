/*
 * Holds a paged response envelope: a status code and message, page and count numbers, an end time
 * as text, and one OilSubBean payload.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class OilDetailResBean {

    private int count;
    /**
     * Payload holding the point list. It is null until set, so callers should reach getPointList
     * only after a null check.
     */
    private OilSubBean data;
    private String endTime;
    private String message;
    private int page;
    /**
     * The class gives no meaning to status values, and its default of 0 cannot be told apart from
     * a 0 that was actually sent.
     */
    private int status;

    public int getCount() {
        return count;
    }

    public OilSubBean getData() {
        return data;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMessage() {
        return message;
    }

    public int getPage() {
        return page;
    }

    public int getStatus() {
        return status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(OilSubBean data) {
        this.data = data;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
