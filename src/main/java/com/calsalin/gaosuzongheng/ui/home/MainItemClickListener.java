/*
 * Routes taps on HomeFragment's grid of main buttons. Every tap posts a PlayingEvent, stores the
 * index on the host and closes any open host.signDialog, and only then reads the login flag. A
 * logged-out user is sent to RegistActivity. For a logged-in user, the button's vip flag, the
 * stored cardStatus and the presence of an aliUserId decide whether the item opens or the host's
 * sign dialog is shown. All state this listener reads or writes lives on the host.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.ui.activity.MiddlePageActivity;
import com.calsalin.gaosuzongheng.ui.activity.MoreServiceActivity;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no state of its own. host.prefs, host.mainButtons and host.context are dereferenced
 * without null checks, so they must be set before the first tap.
 */
public final class MainItemClickListener implements
		AdapterView.OnItemClickListener {

	private HomeFragment host;

	public MainItemClickListener(HomeFragment host) {
		this.host = host;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		EventBus.getDefault().post(new PlayingEvent());

		host.clickedButtonIndex = position;
		if (host.signDialog != null) {
			host.signDialog.dismiss();
		}
		CommonUtils.preventRapidClick();
		// Boolean.parseBoolean yields true only for the text true, in any letter case. A missing
		// key falls back to false, and any other stored text counts as logged out.
		boolean isLogin = Boolean.parseBoolean(host.prefs.get("isLogin", false)
				.toString());
		if (isLogin) {
			// The last position always opens MoreServiceActivity, whatever that button's own
			// fields hold. With 8 buttons, position 7 takes this path.
			if (position == host.mainButtons.size() - 1) {
				host.startActivity(new Intent(host.context,
						MoreServiceActivity.class));
			} else {
				if (host.mainButtons.get(position).getVip() == 0) {
					if (host.mainButtons.get(position).getHasNextPage() == 1) {
						Intent intent = new Intent(host.context,
								MiddlePageActivity.class);
						intent.putExtra("title", host.mainButtons
								.get(position).getName());
						intent.putExtra("id", host.mainButtons.get(position)
								.getId());
						host.startActivity(intent);
					} else {
						CommonUtils.handleAction(host.context, host.mainButtons
								.get(position).getUrlType(),
								host.mainButtons.get(position).getName(),
								host.mainButtons.get(position).getUrl());
					}
				} else {
					String aliUserId = host.prefs.get("aliUserId", "")
							.toString().trim();
					// Integer.parseInt throws NumberFormatException if the trimmed stored value is
					// not an integer. A missing key falls back to 0.
					int cardStatus = Integer.parseInt(host.prefs
							.get("cardStatus", 0).toString().trim());
					// cardStatus 1 opens the item. With an aliUserId stored, 0 shows the sign
					// dialog and any other value, such as 2, also opens the item. With no
					// aliUserId, every value except 1 takes the branch that sets the flag.
					if (cardStatus == 1) {
						if (host.mainButtons.get(position).getHasNextPage() == 1) {
							Intent intent = new Intent(host.context,
									MiddlePageActivity.class);
							intent.putExtra("title", host.mainButtons
									.get(position).getName());
							intent.putExtra("id", host.mainButtons
									.get(position).getId());
							host.startActivity(intent);
						} else {
							CommonUtils.handleAction(host.context,
									host.mainButtons.get(position).getUrlType(),
									host.mainButtons.get(position).getName(),
									host.mainButtons.get(position).getUrl());
						}
					} else {
						if (!TextUtils.isEmpty(aliUserId)) {
							if (cardStatus == 0) {
								host.showSignDialog(host.mainButtons.get(
										position).getBanner(), host.mainButtons
										.get(position).getDescription());
							} else {
								if (host.mainButtons.get(position)
										.getHasNextPage() == 1) {
									Intent intent = new Intent(host.context,
											MiddlePageActivity.class);
									intent.putExtra("title", host.mainButtons
											.get(position).getName());
									intent.putExtra("id", host.mainButtons
											.get(position).getId());
									host.startActivity(intent);
								} else {
									CommonUtils.handleAction(host.context, host.mainButtons
											.get(position).getUrlType(),
											host.mainButtons.get(position)
													.getName(), host.mainButtons
													.get(position).getUrl());
								}
							}
						} else {
							// The flag and the tapped index are stored on the host before the
							// dialog is shown. This is the only path in this listener that sets
							// them.
							host.aliAuthFlag = 2;
							host.pendingButtonIndex = position;
							host.showSignDialog(
									host.mainButtons.get(position).getBanner(),
									host.mainButtons.get(position)
											.getDescription());
						}
					}
				}
			}
			// 统计点击服务时
			switch (position) {
			// Runs for every logged-in tap, including the last-position one. Positions 10 and
			// above match no case and record nothing.
			case 0:
				CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon1");
				break;
			case 1:
				CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon2");
				break;
			case 2:
				CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon3");
				break;
			case 3:
				CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon4");
				break;
			case 4:
				CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon5");
				break;
			case 5:
				CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon6");
				break;
			case 6:
				CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon7");
				break;
			case 7:
				CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon8");
				break;
			case 8:
				CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon9");
				break;
			case 9:
				CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon10");
				break;
			}
		} else {

			CommonUtils.recordUmengEvent(host.getActivity(), "login");
			Intent intent = new Intent(host.context, RegistActivity.class);
			intent.putExtra("showpage", 1);
			// Started through the host's activity with request code 15, so the result is delivered
			// to that activity, not to the fragment.
			host.getActivity().startActivityForResult(intent, 15);
		}
	}
}
