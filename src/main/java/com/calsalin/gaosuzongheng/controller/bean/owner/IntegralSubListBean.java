/*
 * Plain holder for one withdrawal option made of three ints (id, point and money), all 0 when
 * absent. Because money is counted in cents, a money of 150 stands for 1.50.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 提现选项：油豆数 point 抵 money（分）
 */
public class IntegralSubListBean {

    private int id;
    private int money;
    private int point;

    public int getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public int getPoint() {
        return point;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
