/*
 * Serves as the data of SendOilResBean. The image url and the success url are independent, so
 * either may be set without the other.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * Holds two URL Strings exactly as set. Nothing here checks their form, and both start as null.
 */
public class SendOilSubBean {
    private String withdrawImageUrl;
    private String withdrawSuccessUrl;

    public String getWithdrawImageUrl() {
        return withdrawImageUrl;
    }

    public String getWithdrawSuccessUrl() {
        return withdrawSuccessUrl;
    }

    public void setWithdrawImageUrl(String withdrawImageUrl) {
        this.withdrawImageUrl = withdrawImageUrl;
    }

    public void setWithdrawSuccessUrl(String withdrawSuccessUrl) {
        this.withdrawSuccessUrl = withdrawSuccessUrl;
    }


}
