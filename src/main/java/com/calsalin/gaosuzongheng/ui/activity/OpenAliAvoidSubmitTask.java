/*
 * Runnable that saves car info to the server. It reads the token and appUserId from the activity's
 * prefs. It then passes appUserId to com.alipay.sdk.app.a.a.d and uses the returned value as the
 * sign. All of these go with the twelve string fields captured at construction, and the reply is
 * posted to the activity's handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class OpenAliAvoidSubmitTask implements Runnable {
	private OpenAliAvoidActivity activity;
    /**
     * Every field is a String, including the ids, owner code and amount, and each is passed to
     * saveCarInfo unchanged.
     */
    private String originalAgreementNo, provinceId, vehicleLic, vehicleLicColor, agreementNo, externalAgreementNo, ownerCode, vehicleColor, brand, series, cityId, maxAmount;
    
    OpenAliAvoidSubmitTask(OpenAliAvoidActivity activity, String originalAgreementNo, String provinceId, String vehicleLic, String vehicleLicColor,
    		String agreementNo, String externalAgreementNo, String ownerCode, String vehicleColor, String brand, String series,
    		String cityId, String maxAmount){
    	this.activity = activity;
    	this.originalAgreementNo = originalAgreementNo;
    	this.provinceId = provinceId;
    	this.vehicleLic = vehicleLic;
    	this.vehicleLicColor = vehicleLicColor;
    	this.agreementNo = agreementNo;
    	this.externalAgreementNo = externalAgreementNo;
    	this.ownerCode = ownerCode;
    	this.vehicleColor = vehicleColor;
    	this.brand = brand;
    	this.series = series;
    	this.cityId = cityId;
    	this.maxAmount = maxAmount;
    }
    
	public final void run() {
		// Missing prefs entries fall back to "", so the request still runs, carrying an empty
		// token or user id.
		String accessToken = activity.prefs.get("token","").toString();
		String appUserId = activity.prefs.get("appUserId","").toString();
		
		String sign = com.alipay.sdk.app.a.a.d(appUserId);
		NetWorkRequests.saveCarInfo(appUserId, originalAgreementNo, provinceId, vehicleLic, vehicleLicColor, agreementNo, externalAgreementNo, ownerCode, vehicleColor, brand, series, cityId, maxAmount, accessToken, sign, activity.handler);
		
	}
	
}
