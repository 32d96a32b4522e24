/*
 * Plain holder for one record, made of a title, a long createTime and an int withdraw amount.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 一条提现记录，withdraw 以分计
 */
public class TXResSubBean {

    /**
     * A long that is 0 when absent. Its unit is not fixed by this class.
     */
    private long createTime;
    private String title;
    /**
     * Counted in cents, so 2550 stands for 25.50.
     */
    private int withdraw;

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public int getWithdraw() {
        return withdraw;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }
}
