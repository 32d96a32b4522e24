/*
 * Reply wrapper whose data is a list of QueryAdListSubBean. The stored reference is returned as is
 * and may be null.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

import java.util.List;

/**
 * @desc 加油任务列表应答
 */
public class QueryAdListBean extends BaseResBean {

    private List<QueryAdListSubBean> data;

    public List<QueryAdListSubBean> getData() {
        return data;
    }

    public void setData(List<QueryAdListSubBean> data) {
        this.data = data;
    }
}
