/*
 * Holds the detail for one plate: totals for count, pay amount and score, a subStatus with its
 * subMessage, tips text, and the list of individual QueryDetailList entries.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import java.util.List;

public class QueryDetailSubBean {
    private int payAmount;
    /**
     * Stored separately from violations. Nothing here ties it to the list size, so a count of 3
     * may arrive with a list of any length, or with null.
     */
    private int peccancyCount;
    private String plateNum;
    private int scoreAmount;
    private String subMessage;
    /**
     * Paired with subMessage. The class gives no meaning to its values, and it reads 0 when unset.
     */
    private int subStatus;
    private String tips;
    /**
     * Kept by reference and null until set, so callers check it before iterating.
     */
    private List<QueryDetailList> violations;

    public int getPayAmount() {
        return payAmount;
    }

    public int getPeccancyCount() {
        return peccancyCount;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public int getScoreAmount() {
        return scoreAmount;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public String getTips() {
        return tips;
    }

    public List<QueryDetailList> getViolations() {
        return violations;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPeccancyCount(int peccancyCount) {
        this.peccancyCount = peccancyCount;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setScoreAmount(int scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setViolations(List<QueryDetailList> violations) {
        this.violations = violations;
    }


}
