/*
 * Lists ad tasks for the stored aliUserId and lets the user claim one by tapping it. onCreate
 * shows the loading layout and calls NetWorkRequests.getAds with adHandler right away, with no
 * network check. onItemClick records the tapped position, blocks further taps through clickEnabled
 * and starts OilTaskReceiveTask on a new thread, while onReceiveTaskResponse only sets
 * requestPending.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryAdListSubBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.adapter.TaskAdapter;

import java.util.ArrayList;

public class OilTaskActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    Context context;
    private PreferenceHelper prefs;

    RelativeLayout loadingLayout;
    ListView listView;
    TaskAdapter adapter;

    String aliUserId;
    ArrayList<QueryAdListSubBean> adList = new ArrayList<QueryAdListSubBean>();
    /**
     * Holds the same tapped index that onItemClick also passes to the task.
     */
    int selectedPosition = 0;
    boolean requestPending = false;

    Handler adHandler = new OilTaskHandler(this);

    boolean clickEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oil_task);
		setTitle("油豆任务");
		
		context = this;
		prefs = new PreferenceHelper(context, "calsalin"); 
		listView = (ListView)findViewById(R.id.listview);
		loadingLayout = (RelativeLayout)findViewById(R.id.loading_relative);
		// aliUserId is empty when nothing is stored, and the ad request is sent with it anyway.
		aliUserId = prefs.get("aliUserId", "").toString().trim();
		loadingLayout.setVisibility(View.VISIBLE);
		NetWorkRequests.getAds(context, adHandler, aliUserId);
		
		listView.setOnItemClickListener(this);		
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // preventRapidClick runs on every tap, before the clickEnabled check decides whether
        // anything starts.
        CommonUtils.preventRapidClick();
        if (clickEnabled) {
            selectedPosition = position;
            // Further taps wait until the reply has reloaded the list (or was refused).
            clickEnabled = false;
            new Thread(new OilTaskReceiveTask(this, position)).start();
        }
    }

    /**
     * 领取结果返回后，下一次列表刷新时打开所点任务的页面
     */
    void onReceiveTaskResponse() {
        requestPending = true;
    }
    
 
}
