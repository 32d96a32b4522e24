/*
 * Shows a paged list of records held in oilItems for the logged-in user and loads more when the
 * scroll view reaches its bottom. onCreate requires network, a stored isLogin flag and a non-empty
 * aliUserId before calling NetWorkRequests.getPoint with dataHandler; otherwise it shows the
 * no-network or the not-logged-in layout. onScrolledToBottom reads canLoad, pageNo and
 * lastPageCount to decide whether to start OilDetailSyncTask on a new thread for the next page.
 * setListViewHeightBasedOnChildren passes the list to OpenStationActivity's static helper.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.OilSubResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.adapter.OilRecordAdapter;
import com.calsalin.gaosuzongheng.ui.view.CustomScrollView;
import com.calsalin.gaosuzongheng.ui.view.ListViewForScrollView;
import com.calsalin.gaosuzongheng.ui.view.ScrollChangeListener;

import java.util.ArrayList;

public class OilDetailActivity extends BaseActivity implements ScrollChangeListener {
    Context context;
    private PreferenceHelper prefs;
    RelativeLayout loadingLayout,emptyLayout;
    LinearLayout moreLayout;
    ListViewForScrollView listView;
    OilRecordAdapter adapter;    
    TextView numText,titleText,tipText,blackOilDwText;
    private CustomScrollView scrollView;
    
    ArrayList<OilSubResBean> oilItems = new ArrayList<OilSubResBean>();
    
    /**
     * aliUserId is set only on the logged-in path; filter starts empty.
     */
    String aliUserId,filter = "";
    int pageNo = 1,pageSize = 10;
    boolean canLoad = true;
    /**
     * Starts at 10 so the first bottom event may request page 2; any page shorter than 10 marks the
     * end.
     */
    int lastPageCount = 10;
    
    Handler dataHandler = new OilDetailHandler(this);
    
  //控制网络加载布局
	private RelativeLayout netLayout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);        
		setContentView(R.layout.activity_oil_detail);
		context = this;
		prefs = new PreferenceHelper(context, "calsalin");
		hideMask();
		setTitle("油豆明细");
		
			
		scrollView = (CustomScrollView) findViewById(R.id.scrollview);
		scrollView.setScrollListener(this);
		moreLayout = (LinearLayout) findViewById(R.id.more_linear);
		listView = (ListViewForScrollView) findViewById(R.id.listview);
		numText = (TextView)findViewById(R.id.num);
		titleText = (TextView)findViewById(R.id.title);
		tipText = (TextView)findViewById(R.id.textview);
		blackOilDwText = (TextView)findViewById(R.id.black_oil_dw);
		emptyLayout = (RelativeLayout) findViewById(R.id.nothing);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_relative);
		netLayout = (RelativeLayout) findViewById(R.id.net_relative);
		
		if (BaseAppcation.isNetworkAvailable(context)) {
			// isLogin is parsed from its stored text; with login set but no aliUserId, nothing is
			// requested and no layout is changed.
			if (Boolean.parseBoolean(prefs.get("isLogin", false).toString())) {
				aliUserId = prefs.get("aliUserId", "").toString().trim();
				if (!TextUtils.isEmpty(aliUserId)) {
					loadingLayout.setVisibility(View.VISIBLE);
					NetWorkRequests.getPoint(context, dataHandler, aliUserId);
				}
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				tipText.setText("登录后可以同步油豆信息");
				titleText.setVisibility(View.GONE);
			}			
		} else {
			netLayout.setVisibility(View.VISIBLE);
		}
    }
    @Override
    public void onScrolled(int scrollViewContentHeight) {
    }

    @Override
    public void onScrolledToBottom() {
    	// With no records yet, bottom events only hide the loading-more row and never request a
    	// page.
    	if (oilItems.size() > 0) {
			if (canLoad) {				
				// Cleared before loading so further bottom events do not start overlapping loads; it
				// stays false until the page's reply sets it back.
				canLoad = false;				 
				
				// A last page shorter than 10 marks the end: the toast shows and canLoad stays
				// false, so it appears only once unless canLoad is set true again.
				if (lastPageCount < 10) {
					Toast.makeText(context, "没有更多数据啦~~~", Toast.LENGTH_SHORT)
							.show();
				} else {
					// pageNo advances before the task starts, e.g. from 1 to 2 on the first
					// load-more, and the loading-more row is shown.
					pageNo++;
					moreLayout.setVisibility(View.VISIBLE);
					new Thread(new OilDetailSyncTask(OilDetailActivity.this))
							.start();
				}
			}
		} else {
			moreLayout.setVisibility(View.GONE);
		}
    }
    @Override
    public void onScrollChanged() {
    }   

    /**
     * 按子项高度之和设置列表高度，使列表在ScrollView中完整显示
     */
    void setListViewHeightBasedOnChildren() {
        OpenStationActivity.setListViewHeightBasedOnChildren(listView);
    }
}
