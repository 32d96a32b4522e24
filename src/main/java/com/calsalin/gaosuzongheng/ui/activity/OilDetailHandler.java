/*
 * Updates the point detail screen from network results on this handler's looper. A balance result
 * sets the count text, and so does a balance failure. Either way, a new thread then requests a
 * page of records. A list result appends records to the activity's shared oilItems and creates or
 * refreshes the adapter. It also stores the next paging cursor and re-enables loading. Both
 * empty-list paths show the empty layout instead of the list.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.OilDetailResBean;
import com.calsalin.gaosuzongheng.ui.adapter.OilRecordAdapter;

final class OilDetailHandler extends Handler {
	/**
	 * Package-visible so OilDetailReloadTask can read the activity's request parameters through
	 * this handler.
	 */
	final OilDetailActivity activity;
	
	OilDetailHandler(OilDetailActivity activity){
		this.activity = activity;
	}
	
    @Override  
    public final void handleMessage(Message msg) {  
        super.handleMessage(msg);  
         
        switch (msg.what) {  
        // point balance request failed
        case 47:
        	activity.numText.setText("0");
    		activity.blackOilDwText.setText("");
    		
        	// The list request is chained after the balance step, so the record list loads whether
        	// the balance succeeded or not.
        	new Thread(new OilDetailReloadTask(this)).start();
        	
            break;
        // point balance result
        case 46:
        	if(msg.obj == null){
        		activity.numText.setText("0");
        		activity.blackOilDwText.setText("");
        	}else{
        		AuthResBean authResBean = (AuthResBean)msg.obj;
        		// Below 10000 the raw integer is shown, so 9999 shows "9999". At 10000 or more the
        		// value goes through CommonUtils.formatWanCount instead.
        		if(authResBean.getData().getPoint() < 10000){
        			activity.numText.setText(authResBean.getData().getPoint()+"");
        			activity.blackOilDwText.setText("");
        		}else
        		{
        			activity.numText.setText(CommonUtils.formatWanCount(authResBean.getData().getPoint()));
        			activity.blackOilDwText.setText("");
        		}
        	}
        	
        	new Thread(new OilDetailReloadTask(this)).start();
        	break;
        // point list request failed
        case 49:
        	activity.emptyLayout.setVisibility(View.VISIBLE);
        	activity.tipText.setText("您当前暂无油豆记录，快去做任务赚取油豆吧。。");
        	activity.titleText.setVisibility(View.GONE);
        	activity.loadingLayout.setVisibility(View.GONE);
        	
        	break;
        // point list result
        case 48:
        	activity.titleText.setVisibility(View.VISIBLE);
        	activity.loadingLayout.setVisibility(View.GONE);
        	
        	// A null result shows the empty state only when no page has loaded yet, so earlier
        	// pages stay visible. Its early return also leaves canLoad unchanged.
        	if(msg.obj == null){
        		if(activity.oilItems.size() == 0){
        			activity.emptyLayout.setVisibility(View.VISIBLE);
        			activity.tipText.setText("您当前暂无油豆记录，快去做任务赚取油豆吧。。");
        			
        			activity.titleText.setVisibility(View.GONE);
        			activity.loadingLayout.setVisibility(View.GONE);
        		}
        		return;
        	}
        	OilDetailResBean oilResBean = (OilDetailResBean)msg.obj;
        	// Records are appended, never replaced, so oilItems grows across pages. An empty or
        	// null page adds nothing but still updates the cursor below.
        	if(oilResBean.getData().getPointList() != null && oilResBean.getData().getPointList().size() > 0){
        		activity.oilItems.addAll(oilResBean.getData().getPointList());
        		// The adapter is built once, on the first non-empty page. Later pages hand the
        		// same list back and request a redraw.
        		if(activity.adapter == null){
        			activity.adapter = new OilRecordAdapter(activity.context, activity.oilItems);
        			activity.listView.setAdapter(activity.adapter);
        		}else{
        			activity.adapter.setRecords(activity.oilItems);
        			activity.adapter.notifyDataSetChanged();
        		}
        	}
        	
        	activity.moreLayout.setVisibility(View.GONE);
        	
        	// Rerun after every page, since the list's height is computed from its current
        	// children.
        	activity.setListViewHeightBasedOnChildren();
        	
        	// The response's count and endTime become lastPageCount and filter. filter is then
        	// passed to getPointList by the reload and sync tasks.
        	activity.lastPageCount = oilResBean.getCount();
        	activity.filter = oilResBean.getEndTime();
        	// 本页已到，下一次停止滚动时可再加载
        	activity.canLoad = true;
        	
        	break;
        default:  
            break;  
        } 
    }
}
