/*
 * Reply wrapper whose data is a list of QueryCarListBean beside the inherited message. The list
 * may be null.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

import java.util.List;

/**
 * @desc 违章查询车辆列表应答
 */
public class QueryCarResBean extends BaseResBean {

    private List<QueryCarListBean> data;

    public List<QueryCarListBean> getData() {
        return data;
    }

    public void setData(List<QueryCarListBean> data) {
        this.data = data;
    }
}
