/*
 * Extends BaseResBean with a single data list of ProviceSubResBean entries, which is null until
 * setData is called.
 */
package com.calsalin.gaosuzongheng.controller.bean.province;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

import java.util.ArrayList;

/**
 * @desc 开放省份
 */

public class ProvinceResBean extends BaseResBean {

    private ArrayList<ProviceSubResBean> data;

    /**
     * Returns the stored list itself, so a caller's edits change this bean.
     */
    public ArrayList<ProviceSubResBean> getData() {
        return data;
    }

    public void setData(ArrayList<ProviceSubResBean> data) {
        this.data = data;
    }

}
