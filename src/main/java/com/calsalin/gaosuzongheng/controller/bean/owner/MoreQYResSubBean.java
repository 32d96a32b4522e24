/*
 * Holds five lists of home-page buttons, one per category named by its fields: gaosu, hot, life,
 * other and vehicleOwner.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import java.util.List;

public class MoreQYResSubBean {
    /**
     * Each list is kept by reference exactly as passed in. A category that was never set is null
     * rather than empty, so callers check for null before iterating.
     */
    private List<HomePageButtonResBean> gaosu;
    private List<HomePageButtonResBean> hot;
    private List<HomePageButtonResBean> life;
    private List<HomePageButtonResBean> other;
    private List<HomePageButtonResBean> vehicleOwner;

    public List<HomePageButtonResBean> getGaosu() {
        return gaosu;
    }

    public List<HomePageButtonResBean> getHot() {
        return hot;
    }

    public List<HomePageButtonResBean> getLife() {
        return life;
    }

    public List<HomePageButtonResBean> getOther() {
        return other;
    }

    public List<HomePageButtonResBean> getVehicleOwner() {
        return vehicleOwner;
    }

    public void setGaosu(List<HomePageButtonResBean> gaosu) {
        this.gaosu = gaosu;
    }

    public void setHot(List<HomePageButtonResBean> hot) {
        this.hot = hot;
    }

    public void setLife(List<HomePageButtonResBean> life) {
        this.life = life;
    }

    public void setOther(List<HomePageButtonResBean> other) {
        this.other = other;
    }

    public void setVehicleOwner(List<HomePageButtonResBean> vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

}
