/*
 * Holds one car choice as a mutable bean: a numeric id plus brand and series strings, each read
 * and written through its own plain getter and setter.
 */
package com.calsalin.gaosuzongheng.ui.activity;

final class CarSelection {
    private int carId;
    private String carBrand;
    private String series;

    public final int getCarId() {
        return carId;
    }

    public final void setCarId(int carId) {
        this.carId = carId;
    }

    public final void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public final String getCarBrand() {
        return carBrand;
    }

    public final void setSeries(String series) {
        this.series = series;
    }

    public final String getSeries() {
        return series;
    }
}
