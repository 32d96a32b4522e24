/*
 * Extends BaseResBean with one data list of StationSubResBean entries. The list is null until
 * setData runs and is stored by reference, not copied.
 */
package com.calsalin.gaosuzongheng.controller.bean.station;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

import java.util.ArrayList;

/**
 * @desc 推荐站点
 */

public class StationResBean extends BaseResBean {

    private ArrayList<StationSubResBean> data;

    public ArrayList<StationSubResBean> getData() {
        return data;
    }

    public void setData(ArrayList<StationSubResBean> data) {
        this.data = data;
    }

}
