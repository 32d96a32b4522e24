/*
 * Drives the user page: a header built from stored preferences, a points count fetched over the
 * network, and rows that open other screens. The header is drawn from isLogin, username, signTime,
 * expiryDate and aliUserId. It is drawn in onCreateView, again whenever the page becomes visible,
 * and after a code-2 activity result, and LoginEvent resets it to the logged-out form. Points
 * requests go through NetWorkRequests and reply to responseHandler. Daily sign-in runs DaySignTask
 * on a new thread, gated by canSign. Rows that need an aliUserId first request auth parameters
 * when none is stored.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.DaySignEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.LoginEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.MessageEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.OilEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.network.VolleyManager;
import com.calsalin.gaosuzongheng.ui.activity.AboutActivity;
import com.calsalin.gaosuzongheng.ui.activity.OilDetailActivity;
import com.calsalin.gaosuzongheng.ui.activity.OilTaskActivity;
import com.calsalin.gaosuzongheng.ui.activity.ProblemActivity;
import com.calsalin.gaosuzongheng.ui.activity.ProvincesActivity;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;
import com.calsalin.gaosuzongheng.ui.activity.SettingActivity;
import com.calsalin.gaosuzongheng.ui.activity.TXBlackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MineFragment extends BaseFragment implements
		android.view.View.OnClickListener {

	String userIdCache = "";
	/**
	 * Receives the results of every NetWorkRequests call made in this class.
	 */
	Handler responseHandler = new MineHandler(this);
	private View rootView;
	private TextView nameText;
	/**
	 * numText, loginInfoText, daySignText, infoText, prefs, signDialog and canSign are
	 * package-private. This lets MineHandler and DaySignTask, which are handed this fragment and
	 * live in the same package, reach them.
	 */
	TextView numText;
	private RelativeLayout problemLayout;
	private RelativeLayout provincesLayout;
	private RelativeLayout loginLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout youdouLayout;
	private RelativeLayout txLayout;
	private RelativeLayout youdouRelativeLayout;
	private RelativeLayout taskLayout;
	private RelativeLayout detailLayout;
	private TextView loginRightText;
	TextView loginInfoText;
	TextView daySignText;
	TextView infoText;
	PreferenceHelper prefs;
	private TextView priceText;
	private ImageView settingIcon;
	private RelativeLayout txJlLayout;
	private RelativeLayout txGoLayout;
	/**
	 * Replaced by each showDaySignDialog call; the previous instance is not dismissed there.
	 */
	Dialog signDialog;

	/**
	 * Set false when a sign-in task starts, so further taps start no second DaySignTask.
	 * Within this class only enableSign sets it back.
	 */
	boolean canSign = true;

	// Shows the daily sign-in dialog at 80% of the screen width
	void showDaySignDialog() {
		signDialog = new Dialog(getActivity(),
				R.style.isw_ActivityDialogTheme);
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.daysign_layout, null);
		ImageView image = (ImageView) view.findViewById(R.id.imageview);
		ImageView cancelImage = (ImageView) view
				.findViewById(R.id.imageviewCancel);
		image.setBackgroundResource(R.mipmap.mine_daysign_icon);
		cancelImage.setOnClickListener(new DismissClickListener(this));
		signDialog.setContentView(view);
		// Neither an outside touch nor the back key closes this dialog, which leaves the click on
		// cancelImage as the way out the layout offers.
		signDialog.setCanceledOnTouchOutside(false);
		signDialog.setCancelable(false);
		signDialog.show();
		// Sizing is applied after show(). On a 1080-pixel-wide screen the window is 864 pixels
		// wide; the cast truncates, so a width of 1079 gives 863.
		int widthPixels = getActivity().getResources()
				.getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams attributes = signDialog.getWindow()
				.getAttributes();
		attributes.gravity = Gravity.CENTER;
		attributes.width = (int) (widthPixels * 0.8);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		signDialog.getWindow().setAttributes(attributes);
	}

	// 签到成功图：签到回复的 signInSuccessUrl（存为 signImageUrl），点外部或返回键关闭
	void showDialog() {
		Dialog dialog = new Dialog(getActivity(), R.style.isw_ActivityDialogTheme);
		ImageView image = new ImageView(getActivity());
		VolleyManager.loadImage(getActivity(), prefs.get("signImageUrl", "").toString(), image, R.mipmap.daysign_def);
		dialog.setContentView(image);
		// Unlike the sign-in dialog, this one stays cancelable by both an outside touch and the
		// back key. The image URL is read from prefs each time the dialog is shown.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	// Allows the next daily sign-in attempt
	static boolean enableSign(MineFragment fragment) {
		fragment.canSign = true;
		return true;
	}

	/**
	 * Resets the header to the logged-out form without touching prefs, and puts placeholder text
	 * in place of the points count.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void LogEvent(LoginEvent myEvent) {
		loginRightText.setVisibility(View.VISIBLE);
		loginInfoText.setVisibility(View.VISIBLE);
		nameText.setText("未登陆");
		loginInfoText.setText("登陆可查看更多信息");
		daySignText.setVisibility(View.GONE);
		txLayout.setVisibility(View.GONE);
		numText.setText("登陆后可见");
		infoText.setVisibility(View.GONE);

	}

	/**
	 * Both this method and daySignEvents only refresh points, and only when an aliUserId is
	 * stored; with none, the count already shown is left as it is.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void oilEvent(OilEvent myEvent) {
		String userId = prefs.get("aliUserId", "").toString().trim();
		if (!TextUtils.isEmpty(userId)) {
			NetWorkRequests.getPoint(getActivity(), responseHandler, userId);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void daySignEvents(DaySignEvent myEvent) {
		String userId = prefs.get("aliUserId", "").toString().trim();
		if (!TextUtils.isEmpty(userId)) {
			NetWorkRequests.getPoint(getActivity(), responseHandler, userId);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only when request code and result code are both 2 and data is non-null. It redraws
		// the logged-in header, posts MessageEvent, then either requests points or shows 0 when no
		// aliUserId is stored.
		if (requestCode == 2 && resultCode == 2 && data != null) {
			txLayout.setVisibility(View.GONE);
			String phone = prefs.get("username", "").toString().trim();
			loginRightText.setVisibility(View.INVISIBLE);
			nameText.setText(phone);
			String time = prefs.get("signTime", "").toString();
			String currentTime = String.valueOf(System.currentTimeMillis());
			// The current time is passed as a decimal millisecond string next to the stored
			// signTime. The label reads 已签到 only when isSameDay reports both on the same day.
			boolean signedToday = CommonUtils.isSameDay(currentTime, time);
			daySignText.setText(signedToday ? "已签到" : "签到领油豆");
			daySignText.setVisibility(View.VISIBLE);
			String txEndTime = prefs.get("expiryDate", "").toString().trim();
			if (TextUtils.isEmpty(txEndTime)) {
				loginInfoText.setVisibility(View.GONE);
			} else {
				// expiryDate is shown as stored, after trimming. An empty value hides
				// loginInfoText instead of showing an empty label.
				loginInfoText.setText("特权截止日：" + txEndTime);
				loginInfoText.setVisibility(View.VISIBLE);
			}

			String aliUserId = prefs.get("aliUserId", "").toString().trim();

			EventBus.getDefault().post(new MessageEvent());

			if (!TextUtils.isEmpty(aliUserId)) {
				NetWorkRequests.getPoint(getActivity(), responseHandler, aliUserId);
			} else {
				numText.setText("0");
				infoText.setVisibility(View.VISIBLE);
				infoText.setText("个");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id. login_relative and youdou_relativeLayout get this listener in
		// onCreateView but have no case here, so taps on them do nothing.
		switch (v.getId()) {
		case R.id.login_right:
			CommonUtils.recordUmengEvent(getActivity(), "login");
			// Started on the activity with code 16, so the result is delivered to the activity and
			// does not reach this fragment's onActivityResult.
			getActivity().startActivityForResult(
					new Intent(getActivity(), RegistActivity.class), 16);
			break;
		case R.id.settingImage:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		case R.id.relativt1:
			startActivity(new Intent(getActivity(), ProblemActivity.class));
			break;
		case R.id.relativt2:
			startActivity(new Intent(getActivity(), ProvincesActivity.class));
			break;
		case R.id.relativt3:
			CommonUtils.recordUmengEvent(getActivity(), "aboutUs");
			startActivity(new Intent(getActivity(), AboutActivity.class));
			break;
		case R.id.daysign:
			if (BaseAppcation.isNetworkAvailable(getActivity())) {
				String aliUserId = prefs.get("aliUserId", "").toString().trim();

				// With no aliUserId, a tap never attempts sign-in. Instead it starts an auth
				// parameter request keyed by a fresh generateUuid value, after checking the
				// network and that Alipay is installed. The reply goes to responseHandler.
				if (TextUtils.isEmpty(aliUserId)) {
					CommonUtils.recordUmengEvent(getActivity(), "aliAuth");
					if (BaseAppcation.isNetworkAvailable(getActivity())) {
						if (CommonUtils.isAlipayInstalled(getActivity())) {
							String authInfo = CommonUtils.generateUuid();
							NetWorkRequests.getAuthParam(getActivity(), responseHandler, authInfo);
						} else {
							Toast.makeText(getActivity(), "请先安装支付宝客户端",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "请检查网络连接状态",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// canSign is cleared before the thread starts, so a second tap while
					// DaySignTask runs does nothing.
					if (canSign) {
						canSign = false;
						CommonUtils.recordUmengEvent(getActivity(), "daySign");
						new Thread(new DaySignTask(this)).start();
					}
				}
			} else {
				Toast.makeText(getActivity(), "请检查网络连接状态", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.price:
		// Three ids fall through to the same TXBlackActivity launch.
		case R.id.tx_go:
		case R.id.tx_jl:
			startActivity(new Intent(getActivity(), TXBlackActivity.class));
			break;
		case R.id.detail:
			// Of the rows that check login, only detail calls preventRapidClick; task does not.
			CommonUtils.preventRapidClick();
			// Checks run in order. Not logged in opens RegistActivity. Logged in with no aliUserId
			// starts the auth request. Only with both login and an aliUserId does
			// OilDetailActivity open.
			if (Boolean.parseBoolean(prefs.get("isLogin", false)
					.toString())) {
				String aliId = prefs.get("aliUserId", "").toString().trim();
				if (TextUtils.isEmpty(aliId)) {
					CommonUtils.recordUmengEvent(getActivity(), "aliAuth");
					if (BaseAppcation.isNetworkAvailable(getActivity())) {
						if (CommonUtils.isAlipayInstalled(getActivity())) {
							String authInfo = CommonUtils.generateUuid();
							NetWorkRequests.getAuthParam(getActivity(), responseHandler, authInfo);
						} else {
							Toast.makeText(getActivity(), "请先安装支付宝客户端",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "请检查网络连接状态",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					CommonUtils.recordUmengEvent(getActivity(), "oilDetail");
					startActivity(new Intent(getActivity(),
							OilDetailActivity.class));
				}
			} else {
				CommonUtils.recordUmengEvent(getActivity(), "login");
				getActivity().startActivityForResult(
						new Intent(getActivity(), RegistActivity.class), 16);
			}
			break;
		case R.id.task:
			// Same checks in the same order as detail, ending in OilTaskActivity and the oilTask
			// event.
			if (Boolean.parseBoolean(prefs.get("isLogin", false)
					.toString())) {
				String aliId = prefs.get("aliUserId", "").toString().trim();
				if (TextUtils.isEmpty(aliId)) {
					CommonUtils.recordUmengEvent(getActivity(), "aliAuth");
					if (BaseAppcation.isNetworkAvailable(getActivity())) {
						if (CommonUtils.isAlipayInstalled(getActivity())) {
							String authInfo = CommonUtils.generateUuid();
							NetWorkRequests.getAuthParam(getActivity(), responseHandler, authInfo);
						} else {
							Toast.makeText(getActivity(), "请先安装支付宝客户端",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), "请检查网络连接状态",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					CommonUtils.recordUmengEvent(getActivity(), "oilTask");
					startActivity(new Intent(getActivity(),
							OilTaskActivity.class));
				}
			} else {
				CommonUtils.recordUmengEvent(getActivity(), "login");
				getActivity().startActivityForResult(
						new Intent(getActivity(), RegistActivity.class), 16);
			}
			break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.mine_layout, container, false);
		// The event handlers read prefs and the views assigned in this method, so they depend on
		// it having run; setUserVisibleHint(true) leaves the header alone until it has.
		prefs = new PreferenceHelper(getActivity(), "calsalin");
		VolleyManager.getInstance(getActivity());
		// Subscribed from the first view creation until onDestroy. The pager may destroy the view
		// and create it again without destroying the fragment, so registration is checked first;
		// the isRegistered check in onDestroy skips unregistering when this line never ran.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		loginRightText = (TextView) rootView.findViewById(R.id.login_right);
		loginRightText.setOnClickListener(this);

		nameText = (TextView) rootView.findViewById(R.id.login_name);
		loginInfoText = (TextView) rootView.findViewById(R.id.login_info);
		problemLayout = (RelativeLayout) rootView.findViewById(R.id.relativt1);
		provincesLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativt2);
		aboutLayout = (RelativeLayout) rootView.findViewById(R.id.relativt3);
		youdouRelativeLayout = (RelativeLayout) rootView
				.findViewById(R.id.youdou_relative);
		youdouLayout = (RelativeLayout) rootView
				.findViewById(R.id.youdou_relativeLayout);
		txLayout = (RelativeLayout) rootView.findViewById(R.id.tx_relative);

		daySignText = (TextView) rootView.findViewById(R.id.daysign);
		settingIcon = (ImageView) rootView.findViewById(R.id.settingImage);
		settingIcon.setOnClickListener(this);

		daySignText.setOnClickListener(this);
		youdouLayout.setOnClickListener(this);
		numText = (TextView) rootView.findViewById(R.id.num);
		infoText = (TextView) rootView.findViewById(R.id.info);
		problemLayout.setOnClickListener(this);
		provincesLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);

		loginLayout = (RelativeLayout) rootView
				.findViewById(R.id.login_relative);
		loginLayout.setOnClickListener(this);

		taskLayout = (RelativeLayout) rootView.findViewById(R.id.task);
		detailLayout = (RelativeLayout) rootView.findViewById(R.id.detail);
		detailLayout.setOnClickListener(this);
		taskLayout.setOnClickListener(this);
		priceText = (TextView) rootView.findViewById(R.id.price);
		rootView.findViewById(R.id.dw);

		txJlLayout = (RelativeLayout) rootView.findViewById(R.id.tx_jl);
		txGoLayout = (RelativeLayout) rootView.findViewById(R.id.tx_go);
		priceText.setOnClickListener(this);
		txJlLayout.setOnClickListener(this);
		txGoLayout.setOnClickListener(this);
		boolean isLogin = Boolean
				.parseBoolean(prefs.get("isLogin", false).toString());
		// The logged-in header is drawn from prefs, but no points request is made here. getPoint
		// runs from setUserVisibleHint, the event subscribers and onActivityResult.
		if (isLogin) {
			String phone = prefs.get("username", "").toString().trim();
			loginRightText.setVisibility(View.INVISIBLE);
			nameText.setText(phone);
			String time = prefs.get("signTime", "").toString();
			String currentTime = String.valueOf(System.currentTimeMillis());
			boolean signedToday = CommonUtils.isSameDay(currentTime, time);
			daySignText.setText(signedToday ? "已签到" : "签到领油豆");
			daySignText.setVisibility(View.VISIBLE);
			String txEndTime = prefs.get("expiryDate", "").toString().trim();
			if (TextUtils.isEmpty(txEndTime)) {
				loginInfoText.setVisibility(View.GONE);
			} else {
				loginInfoText.setText("特权截止日：" + txEndTime);
				loginInfoText.setVisibility(View.VISIBLE);
			}
			txLayout.setVisibility(View.GONE);
			// infoText is made visible with whatever text it already holds; only the points paths
			// in this class set it to 个.
			infoText.setVisibility(View.VISIBLE);
		} else {
			loginRightText.setVisibility(View.VISIBLE);
			loginInfoText.setVisibility(View.VISIBLE);
			loginInfoText.setText("登录可查看更多信息");
			// numText is not set on this path, unlike the logged-out resets in LogEvent and
			// setUserVisibleHint.
			nameText.setText("未登陆");
			daySignText.setVisibility(View.GONE);
			txLayout.setVisibility(View.GONE);
			infoText.setVisibility(View.GONE);
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Acts only when the page becomes visible. It posts PlayingEvent, then rebuilds the header
		// from prefs and, with an aliUserId, refreshes points. The pager marks its first page
		// visible before onCreateView has run; then there is no header yet and onCreateView builds
		// it.
		if (isVisibleToUser) {
			EventBus.getDefault().post(new PlayingEvent());
			if (prefs == null) {
				return;
			}
			boolean isLogin = Boolean.parseBoolean(prefs.get("isLogin", false)
					.toString());
			if (isLogin) {
				String phone = prefs.get("username", "").toString().trim();
				loginRightText.setVisibility(View.INVISIBLE);
				nameText.setText(phone);
				String time = prefs.get("signTime", "").toString();
				String currentTime = String.valueOf(System.currentTimeMillis());
				boolean signedToday = CommonUtils.isSameDay(currentTime, time);
				daySignText.setText(signedToday ? "已签到" : "签到领油豆");
				daySignText.setVisibility(View.VISIBLE);
				String txEndTime = prefs.get("expiryDate", "").toString()
						.trim();
				if (TextUtils.isEmpty(txEndTime)) {
					loginInfoText.setVisibility(View.GONE);
				} else {
					loginInfoText.setText("特权截止日：" + txEndTime);
					loginInfoText.setVisibility(View.VISIBLE);
				}

				txLayout.setVisibility(View.GONE);

				String aliUserId = prefs.get("aliUserId", "").toString().trim();
				// youdouRelativeLayout is made visible only here, and only when an aliUserId is
				// stored. Without one, the count reads 0 and no network call is made.
				if (!TextUtils.isEmpty(aliUserId)) {
					youdouRelativeLayout.setVisibility(View.VISIBLE);
					NetWorkRequests.getPoint(getActivity(), responseHandler, aliUserId);
				} else {
					numText.setText("0");
					infoText.setVisibility(View.VISIBLE);
					infoText.setText("个");
				}
			} else {
				loginRightText.setVisibility(View.VISIBLE);
				loginInfoText.setVisibility(View.VISIBLE);
				loginInfoText.setText("登陆可查看更多信息");
				nameText.setText("未登陆");
				daySignText.setVisibility(View.GONE);
				txLayout.setVisibility(View.GONE);
				numText.setText("登陆后可见");
				infoText.setVisibility(View.GONE);
			}
		}
	}

}
