/*
 * Holds OpenStationSubBean entries in six separate lists, status0 through status5, each with its
 * own getter and setter. The class does not cross-check the lists, so one entry may sit in several
 * of them or in none.
 */
package com.calsalin.gaosuzongheng.controller.bean.station;

import java.util.List;

/**
 * 已开通的站点
 */

public class OpenStationListBean {

    /**
     * Each list stays null until its setter runs, so callers must check for null before iterating,
     * not only for emptiness.
     */
    private List<OpenStationSubBean> status0;
    private List<OpenStationSubBean> status1;
    private List<OpenStationSubBean> status2;
    private List<OpenStationSubBean> status3;
    private List<OpenStationSubBean> status4;
    private List<OpenStationSubBean> status5;

    public List<OpenStationSubBean> getStatus0() {
        return status0;
    }

    public List<OpenStationSubBean> getStatus1() {
        return status1;
    }

    public List<OpenStationSubBean> getStatus2() {
        return status2;
    }

    public List<OpenStationSubBean> getStatus3() {
        return status3;
    }

    public List<OpenStationSubBean> getStatus4() {
        return status4;
    }

    public List<OpenStationSubBean> getStatus5() {
        return status5;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getStatus0. The other five setters work the same way.
     */
    public void setStatus0(List<OpenStationSubBean> status0) {
        this.status0 = status0;
    }

    public void setStatus1(List<OpenStationSubBean> status1) {
        this.status1 = status1;
    }

    public void setStatus2(List<OpenStationSubBean> status2) {
        this.status2 = status2;
    }

    public void setStatus3(List<OpenStationSubBean> status3) {
        this.status3 = status3;
    }

    public void setStatus4(List<OpenStationSubBean> status4) {
        this.status4 = status4;
    }

    public void setStatus5(List<OpenStationSubBean> status5) {
        this.status5 = status5;
    }



}
