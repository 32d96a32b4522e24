/*
 * Drives the province screen from network replies. A failure shows the error layout in place of
 * the loading and list views. A province result fills provinces and attaches a new
 * ProvinceListAdapter. A withholding reply opens its sign URL or shows a toast, and code 21 toasts
 * the message text. Codes 22 and 23 finish the listed activities still running, then start
 * SettingCarActivity and finish this one.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.province.ProvinceResBean;
import com.calsalin.gaosuzongheng.controller.bean.userInfo.WithHoldingResBean;

final class OpenAliAvoidHandler extends Handler{
	private OpenAliAvoidActivity activity;
    
	OpenAliAvoidHandler(OpenAliAvoidActivity activity){  
        this.activity = activity;
	}
	
    @Override  
    public final void handleMessage(Message msg) {  
        super.handleMessage(msg);  
         
        switch (msg.what) {  
        case 0:
        	activity.loadingLayout.setVisibility(View.GONE);
        	activity.netErrorLayout.setVisibility(View.VISIBLE);
        	activity.listViewContainer.setVisibility(View.GONE);
        	break;
        // province list result
        case 1:
        	
        	if(msg.obj != null){
        		ProvinceResBean res = (ProvinceResBean)msg.obj;
        		if(res.getData() != null){
        			// Provinces are appended to the existing list, and a fresh adapter is attached
        			// for each result. When data is null the loading layout stays visible.
        			activity.provinces.addAll(res.getData());
        			activity.adapter = new ProvinceListAdapter(activity);
        			activity.listView.setAdapter(activity.adapter);
        			activity.loadingLayout.setVisibility(View.GONE);
        		}
        	}
        	
        	break;
        // withholding sign result
        case 20:
        	if(msg.obj != null)
        	{
        		WithHoldingResBean resBean = (WithHoldingResBean)msg.obj;
        		String sign_url = resBean.getSign_url();
        		// The sign URL is opened only when Alipay is installed. An empty URL falls back to
        		// the server's message in a toast.
        		if(CommonUtils.isAlipayInstalled(activity)){
        			if(!TextUtils.isEmpty(sign_url)){
        				Intent intent = new Intent(Intent.ACTION_VIEW,
        				        Uri.parse(sign_url));
        				activity.startActivity(intent);
        			}else{
        				Toast.makeText(activity, resBean.getMessage(), Toast.LENGTH_SHORT).show();
        			}
        		}else{
        			
        			Toast.makeText(activity, "请安装支付宝客户端，在进行操作", Toast.LENGTH_SHORT).show();
        		}
        		
        	}
        	break;
        case 21:
        	if(msg.obj != null)
        	{
        		Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        	}
        	break;
        case 22:
        case 23:
        	// Each check runs separately, so BaseAppcation.finishActivity is called once for every
        	// listed class found running.
        	if(BaseAppcation.isClsRunning("com.calsalin.gaosuzongheng.ui.activity.OpenAliAvoidActivity")){
				BaseAppcation.finishActivity();
			}
			if(BaseAppcation.isClsRunning("com.calsalin.gaosuzongheng.ui.activity.AuthorizationActivity")){
				BaseAppcation.finishActivity();
			}
			if(BaseAppcation.isClsRunning("com.calsalin.gaosuzongheng.ui.activity.LicensePlateActivity")){
				BaseAppcation.finishActivity();
			}
			if(BaseAppcation.isClsRunning("com.calsalin.gaosuzongheng.ui.activity.SettingCarActivity")){
				BaseAppcation.finishActivity();
			}
        	
        	activity.startActivity(new Intent(activity, SettingCarActivity.class));
			activity.finish();
        	
        	break;
        default:  
            break;  
        }  
         
    }
}
