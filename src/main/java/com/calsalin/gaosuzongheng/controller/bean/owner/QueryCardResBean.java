/*
 * Holds a card query result: a response status and message, a separate cardStatus, and activation
 * and expiry times as text.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class QueryCardResBean {
    private String activateTime;
    /**
     * cardStatus is separate from the response status field below. Neither has its values defined
     * here, and both read 0 when unset.
     */
    private int cardStatus;
    /**
     * Times are plain strings; only callers parse or compare them.
     */
    private String expiryTime;
    private String message;
    private int status;

    public String getActivateTime() {
        return activateTime;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
