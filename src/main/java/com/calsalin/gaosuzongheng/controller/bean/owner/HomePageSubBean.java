/*
 * Data record for home page content made of four lists: vehicleMall, two banner lists that share
 * HomePageBannerBean, and mainButton of HomePageButtonResBean.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import java.util.List;

public class HomePageSubBean {
	private List<VehicleMallBean> vehicleMall;
	/**
	 * bigBanner and middleBanner share an element type but are separate lists; setting one leaves
	 * the other untouched, and any list that is never set stays null.
	 */
	private List<HomePageBannerBean> bigBanner;
	private List<HomePageBannerBean> middleBanner;
	private List<HomePageButtonResBean> mainButton;
	
	public List<HomePageBannerBean> getBigBanner() {
		return bigBanner;
	}
	public List<HomePageButtonResBean> getMainButton() {
		return mainButton;
	}
	public List<HomePageBannerBean> getMiddleBanner() {
		return middleBanner;
	}
	public List<VehicleMallBean> getVehicleMall() {
		return vehicleMall;
	}
	public void setBigBanner(List<HomePageBannerBean> bigBanner) {
		this.bigBanner = bigBanner;
	}
	public void setMainButton(List<HomePageButtonResBean> mainButton) {
		this.mainButton = mainButton;
	}
	public void setMiddleBanner(List<HomePageBannerBean> middleBanner) {
		this.middleBanner = middleBanner;
	}
	public void setVehicleMall(List<VehicleMallBean> vehicleMall) {
		this.vehicleMall = vehicleMall;
	}

}
