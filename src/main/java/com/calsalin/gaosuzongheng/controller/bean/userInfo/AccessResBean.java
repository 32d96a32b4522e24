/*
 * Extends BaseResBean with a count and a rows list of AccessSubBean. count is stored separately,
 * and nothing makes it match rows.size(), so the two can differ, for example count 25 with 10
 * rows.
 */
package com.calsalin.gaosuzongheng.controller.bean.userInfo;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

import java.util.List;

/**
 * @desc 通行信息返回
 */

public class AccessResBean extends BaseResBean {

    private int count;
    private List<AccessSubBean> rows;

    public int getCount() {
        return count;
    }

    public List<AccessSubBean> getRows() {
        return rows;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRows(List<AccessSubBean> rows) {
        this.rows = rows;
    }


}
