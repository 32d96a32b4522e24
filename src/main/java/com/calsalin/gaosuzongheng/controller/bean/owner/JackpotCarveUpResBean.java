/*
 * Holds one row of a jackpot split result: a rank, a multiplier and two amounts stored as text.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class JackpotCarveUpResBean {
    //底池
    private String base_reward;
    //名次
    private int position;
    //总额
    private String total_reward;
    //VIP倍数
    private int vip_times;

    public String getBase_reward() {
        return base_reward;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returned exactly as stored. This class does not derive it from base_reward and vip_times, so
     * whoever sets the fields must keep the three consistent.
     */
    public String getTotal_reward() {
        return total_reward;
    }

    public int getVip_times() {
        return vip_times;
    }

    public void setBase_reward(String base_reward) {
        this.base_reward = base_reward;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTotal_reward(String total_reward) {
        this.total_reward = total_reward;
    }

    public void setVip_times(int vip_times) {
        this.vip_times = vip_times;
    }
}
