/*
 * Lists service categories as titled grids and offers a card-purchase button whose path depends on
 * whether an aliUserId is stored. onCreate shows that button only when the stored cardStatus is 0,
 * then requests the button data with requestHandler, or shows the no-network layout when offline.
 * addServiceSections turns a MoreQYResBean into up to four grid sections inside serviceContainer.
 * onClick either starts an auth-parameter request or works from the stored card link, and
 * showPromoDialog builds a fixed-width dialog whose buttons get listener objects holding this
 * activity.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageButtonResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.MoreQYResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.network.VolleyManager;
import com.calsalin.gaosuzongheng.ui.adapter.HomePageGridAdapter;
import com.calsalin.gaosuzongheng.ui.view.GridViewForScrollView;

import java.util.ArrayList;

public class MoreServiceActivity extends BaseActivity implements View.OnClickListener{
    
    Context context;
    LayoutInflater inflater;
    String userId;
    PreferenceHelper prefs;
    
    LinearLayout serviceContainer;
    RelativeLayout loadingLayout,emptyLayout;

    boolean authPending = false;    
    int hotPosition = 0;
    int otherPosition = 0;
    int vehiclePosition = 0;
    
    int lifePosition = 0;
    int tappedList = 0;
    
    Handler requestHandler = new MoreServiceHandler(this);
    
    /**
     * Each list backs one grid's adapter; addServiceSections appends to these lists and adds new
     * views, so calling it twice grows the lists and adds a second set of sections.
     */
    ArrayList<HomePageButtonResBean> hotItems = new ArrayList<HomePageButtonResBean>();
    ArrayList<HomePageButtonResBean> otherItems = new ArrayList<HomePageButtonResBean>();
    ArrayList<HomePageButtonResBean> vehicleItems = new ArrayList<HomePageButtonResBean>();
    ArrayList<HomePageButtonResBean> lifeItems = new ArrayList<HomePageButtonResBean>();
    //黑卡
    TextView buyCardButton;
    
  //控制网络加载布局
	private RelativeLayout netLayout;
	
	Dialog popupDialog;

	// 按分类添加服务网格
	void addServiceSections(MoreQYResBean bean) {
		// Indices 1 to 4 fix the section order hot, other, vehicle owner, life; the remaining
		// indices reach default and add nothing. A null or empty category is skipped, so only
		// non-empty sections are inflated, and bean.getData() must not be null.
		for (int i = 0; i < 6; i++) {
			switch (i) {
			case 1:
				if (bean.getData().getHot() != null && bean.getData().getHot().size() > 0) {
					hotItems.addAll(bean.getData().getHot());
					// Inflated without a parent, then appended by addView to the end of the
					// container, so sections stack in loop order.
					View view = inflater.inflate(R.layout.more_service_gridview_layout, null);
					GridViewForScrollView gridView = (GridViewForScrollView) view.findViewById(R.id.gridview);
					((TextView) view.findViewById(R.id.more_title)).setText("热门服务");
					gridView.setAdapter(new HomePageGridAdapter(context, hotItems));
					gridView.setOnItemClickListener(new HotItemClickListener(this));
					serviceContainer.addView(view);
				}
				break;
			case 2:
				if (bean.getData().getOther() != null && bean.getData().getOther().size() > 0) {
					otherItems.addAll(bean.getData().getOther());
					View view = inflater.inflate(R.layout.more_service_gridview_layout, null);
					GridViewForScrollView gridView = (GridViewForScrollView) view.findViewById(R.id.gridview);
					((TextView) view.findViewById(R.id.more_title)).setText("其他服务");
					gridView.setOnItemClickListener(new OtherItemClickListener(this));
					gridView.setAdapter(new HomePageGridAdapter(context, otherItems));
					serviceContainer.addView(view);
				}
				break;
			case 3:
				if (bean.getData().getVehicleOwner() != null && bean.getData().getVehicleOwner().size() > 0) {
					vehicleItems.addAll(bean.getData().getVehicleOwner());
					View view = inflater.inflate(R.layout.more_service_gridview_layout, null);
					GridViewForScrollView gridView = (GridViewForScrollView) view.findViewById(R.id.gridview);
					((TextView) view.findViewById(R.id.more_title)).setText("车主服务");
					gridView.setOnItemClickListener(new VehicleItemClickListener(this));
					gridView.setAdapter(new HomePageGridAdapter(context, vehicleItems));
					serviceContainer.addView(view);
				}
				break;
			case 4:
				if (bean.getData().getLife() != null && bean.getData().getLife().size() > 0) {
					lifeItems.addAll(bean.getData().getLife());
					View view = inflater.inflate(R.layout.more_service_gridview_layout, null);
					GridViewForScrollView gridView = (GridViewForScrollView) view.findViewById(R.id.gridview);
					((TextView) view.findViewById(R.id.more_title)).setText("生活服务");
					gridView.setOnItemClickListener(new FeaturedItemClickListener(this));
					gridView.setAdapter(new HomePageGridAdapter(context, lifeItems));
					serviceContainer.addView(view);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first; after it only the card button id is handled here, and other
		// ids fall through to default.
		super.onClick(v);
		int id = v.getId();
		switch (id) {
        // 黑卡
		case R.id.imageview:
			CommonUtils.recordUmengEvent(context, "buyBlackCard");
			// With no stored aliUserId the tap takes the authorization path: it needs network and
			// an installed Alipay client, each failure showing its own toast, and on success sends
			// a fresh UUID as the state value to getAuthParam.
			String userId = prefs.get("aliUserId", "").toString().trim();
			if (TextUtils.isEmpty(userId)) {
				CommonUtils.recordUmengEvent(context, "aliAuth");
				if (BaseAppcation.isNetworkAvailable(context)) {
					// 判断是否安装支付宝
					if (CommonUtils.isAlipayInstalled(context)) {
						// 生成state
						String state = CommonUtils.generateUuid();
						// 调用服务端获取authParam接口
						NetWorkRequests.getAuthParam(context, requestHandler,
								state);
					} else {
						Toast.makeText(context, "请先安装支付宝客户端", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(context, "请检查网络连接状态", Toast.LENGTH_SHORT)
							.show();
				}
				// authPending is set on every pass through this branch, whether or not the request
				// was sent.
				authPending = true;
			} else {

				// With a user id, cardFlag is stored as true before any link handling.
				prefs.put("cardFlag", true);
				// smallUrlType defaults to 0 and is parsed from its text form; a non-numeric value
				// would throw NumberFormatException.
				int type = Integer.parseInt(prefs.get("smallUrlType", 0)
						.toString().trim());
				String smallUrl = prefs.get("smallUrl", "").toString().trim();

				// An empty stored link means the purchase url is requested through getBuyUrl, with
				// the reply going to requestHandler.
				if (TextUtils.isEmpty(smallUrl)) {
					//没有小黑卡链接
					NetWorkRequests.getBuyUrl(context, requestHandler);
				} else {
					
					// Type 2 opens the link with ACTION_VIEW, so the system picks an app that
					// handles its scheme; types other than 2 start nothing here.
					switch (type) {
					case 1:
						
						break;
					case 2:
						Uri uri = Uri.parse(smallUrl);  
						Intent intent = new Intent(Intent.ACTION_VIEW,uri);  
						startActivity(intent); 
						
						break;

					default:
						break;
					}
				}

			}
			break;
		default:
			break;
		}

	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_service);
		hideMask();
		setTitle("更多服务");
		
		context = this;
		// Uses the same "calsalin" preference file as the other activities, so aliUserId and the card
		// keys are shared.
		prefs = new PreferenceHelper(context, "calsalin");
		final VolleyManager volleyManager = VolleyManager.getInstance(context);
		findViewById(R.id.scrollview);

		loadingLayout = (RelativeLayout)findViewById(R.id.loading_relative);
		netLayout = (RelativeLayout)findViewById(R.id.net_relative);
		serviceContainer = (LinearLayout)findViewById(R.id.view_service_container);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_relative);		
		buyCardButton=(TextView) this.findViewById(R.id.imageview);
		buyCardButton.setOnClickListener(this);
		
		inflater = LayoutInflater.from(context);		
		
		//黑卡背景
				 int		blackCardStatus = Integer.parseInt(prefs.get("cardStatus",0)
							.toString().trim());
				 //0非黑卡
				if(blackCardStatus == 0){
					buyCardButton.setVisibility(View.VISIBLE);
				}else{
					buyCardButton.setVisibility(View.GONE);
				}
				
				
		// The button data is requested only when online; offline, only the no-network layout
		// appears and no sections are built.
		if (BaseAppcation.isNetworkAvailable(context)) {
			NetWorkRequests.getMainButtons(context, requestHandler);
			loadingLayout.setVisibility(View.VISIBLE);
		} else {
			netLayout.setVisibility(View.VISIBLE);
		}       
       
    }
    
    /**
     * 自定义的带图片的对话框
     * @param imgUrl 图片地址
     * @param title 标题
     */
	public final void showPromoDialog(String imgUrl, String title) {
        // Each call builds a new Dialog and overwrites popupDialog, so the field refers to the
        // latest one.
        popupDialog = new Dialog(context, R.style.isw_ActivityDialogTheme);

		LayoutInflater factory = LayoutInflater.from(context);
		View view = factory.inflate(R.layout.homepage_ppwindow_layout, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.pp_image);
		TextView txtTitle = (TextView) view.findViewById(R.id.pp_title);
		TextView nextText = (TextView) view.findViewById(R.id.pp_next);
		TextView goodText = (TextView) view.findViewById(R.id.pp_good);

		VolleyManager.loadImage(context, imgUrl, imageView,R.mipmap.daysign_def);

		txtTitle.setText(title);

		// The confirm button's text depends only on whether an aliUserId is stored at the moment
		// the dialog is built.
		String userId = prefs.get("aliUserId", "").toString().trim();
		if (TextUtils.isEmpty(userId)) {
			goodText.setText("去授权");
		} else {
			goodText.setText("立即领取");
		}
		
		nextText.setOnClickListener(new DismissDialogListener(this));
		goodText.setOnClickListener(new AliAuthClickListener(this));

		popupDialog.setContentView(view);
		// Neither a touch outside nor the back key closes the dialog, so it stays open until
		// dismissed in code.
		popupDialog.setCanceledOnTouchOutside(false);
		popupDialog.setCancelable(false);
		popupDialog.show();

		Window window;
		WindowManager.LayoutParams lp;

		// Sizing is applied after show(): width is 80% of the screen width, e.g. 864 px on a 1080
		// px wide display, and height wraps the content.
		int width = context.getResources().getDisplayMetrics().widthPixels; // 设置自定义Dialog的宽高为屏幕的固定比例
		window = popupDialog.getWindow();
		lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;

		int dialogWidth = (int) (width * 0.8); // 宽度为屏幕宽度的80%
		int dialogHeight = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度自适应

		lp.width = dialogWidth;
		lp.height = dialogHeight;

		window.setAttributes(lp);
		
				
    }

    
   
}
