package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkUtils2;

final class OpenAliAvoidSubmitTask implements Runnable {
	private OpenAliAvoidActivity activity;
    private String userName, plateNo, brandName, seriesName, modelName, frameNo, engineNo, carColor, carType, purchaseDate, licenseDate, remark;
    
    OpenAliAvoidSubmitTask(OpenAliAvoidActivity activity, String userName, String plateNo, String brandName, String seriesName,
    		String modelName, String frameNo, String engineNo, String carColor, String carType, String purchaseDate,
    		String licenseDate, String remark){
    	this.activity = activity;
    	this.userName = userName;
    	this.plateNo = plateNo;
    	this.brandName = brandName;
    	this.seriesName = seriesName;
    	this.modelName = modelName;
    	this.frameNo = frameNo;
    	this.engineNo = engineNo;
    	this.carColor = carColor;
    	this.carType = carType;
    	this.purchaseDate = purchaseDate;
    	this.licenseDate = licenseDate;
    	this.remark = remark;
    }
    
	public final void run() {
		String accessToken = activity.prefs.get("token","").toString();
		String appUserId = activity.prefs.get("appUserId","").toString();
		
		String sign = com.alipay.sdk.app.a.a.d(appUserId);
		NetWorkUtils2.saveCarInfo(appUserId, userName, plateNo, brandName, seriesName, modelName, frameNo, engineNo, carColor, carType, purchaseDate, licenseDate, remark, accessToken, sign, activity.handler);
		
	}
	
}
