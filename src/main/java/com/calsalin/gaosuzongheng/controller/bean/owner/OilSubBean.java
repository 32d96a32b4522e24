/*
 * Wraps one list of point log entries, kept by reference and null until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import java.util.List;

public class OilSubBean {
    private List<OilSubResBean> pointList;

    public List<OilSubResBean> getPointList() {
        return pointList;
    }

    public void setPointList(List<OilSubResBean> pointList) {
        this.pointList = pointList;
    }


}
