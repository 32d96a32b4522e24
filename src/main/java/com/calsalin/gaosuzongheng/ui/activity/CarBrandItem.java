/*
 * Holds one brand entry for CarBrandPagerAdapter: the brand name shown on a page, and a colour
 * type where 1 selects the blue pressed background.
 */
package com.calsalin.gaosuzongheng.ui.activity;

final class CarBrandItem {
    private String brandName;
	private int colorType;

    public final String getBrandName() {
        return this.brandName;
    }

	public final void setColorType(int colorType) {
		this.colorType = colorType;
	}

    public final void setBrandName(String brandName) {
        this.brandName = brandName;
    }

	public final int getColorType() {
		return colorType;
	}
}
