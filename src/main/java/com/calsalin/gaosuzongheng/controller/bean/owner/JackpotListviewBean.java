/*
 * Plain holder for one list row. Both title and money are kept as strings, so the amount is shown
 * as given and never parsed here.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 奖池列表的一行（名称、金额）
 */
public class JackpotListviewBean {

    private String money;
    private String title;

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
