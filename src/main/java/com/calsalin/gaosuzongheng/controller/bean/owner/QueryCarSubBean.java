/*
 * Wraps the list of QueryCarListBean vehicles, kept by reference and null rather than empty until
 * set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import java.util.List;

public class QueryCarSubBean {
    private List<QueryCarListBean> vehicleList;

    public List<QueryCarListBean> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(List<QueryCarListBean> vehicleList) {
        this.vehicleList = vehicleList;
    }

}
