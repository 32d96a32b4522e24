/*
 * Extends BaseResBean with data, a list of OpenStationListBean objects, so each element carries
 * its own six status lists.
 */
package com.calsalin.gaosuzongheng.controller.bean.station;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

import java.util.List;

/**
 * @desc 开通的出入口站点
 */

public class OpenStationResBean extends BaseResBean {

    /**
     * Null until setData is called, and stored by reference.
     */
    private List<OpenStationListBean> data;

    public List<OpenStationListBean> getData() {
        return data;
    }

    public void setData(List<OpenStationListBean> data) {
        this.data = data;
    }


}
