/*
 * Wraps a single int join status that reads 0 until set. The class gives no meaning to any value.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class JackpotJionStatusResBean {
    private int join_status;

    public int getJoin_status() {
        return join_status;
    }

    public void setJoin_status(int join_status) {
        this.join_status = join_status;
    }
}
