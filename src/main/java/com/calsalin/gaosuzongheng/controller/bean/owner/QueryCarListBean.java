/*
 * Holds one vehicle in a vehicle list: plate, engine and frame numbers as text, a tips string, and
 * int totals for peccancyCount, payAmount and scoreAmount.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class QueryCarListBean {
    /**
     * engineNum and frameNum are held as text, so leading zeros and letters survive unchanged.
     */
    private String engineNum;
    private String frameNum;
    /**
     * Stored as an int with no unit stated here. It reads 0 both when sent as 0 and when never
     * set.
     */
    private int payAmount;
    private int peccancyCount;
    private String plateNum;
    private int scoreAmount;
    private String tips;

    public String getEngineNum() {
        return engineNum;
    }

    public String getFrameNum() {
        return frameNum;
    }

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

    public String getTips() {
        return tips;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public void setFrameNum(String frameNum) {
        this.frameNum = frameNum;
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

    public void setTips(String tips) {
        this.tips = tips;
    }


}
