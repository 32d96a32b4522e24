/*
 * Plain holder for a city's numeric id and name. The fields start as 0 and null and are set
 * without checks.
 */
package com.calsalin.gaosuzongheng.controller.bean.city;

/**
 * @desc 城市
 */
public class CitySubResBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
