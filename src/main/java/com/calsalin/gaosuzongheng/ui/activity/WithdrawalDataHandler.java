/*
 * Main-thread handler for WithdrawalActivity's network replies: points balance (46, 47), withdraw
 * options (58) and the withdraw result (60, 61). The replies chain: a points reply either posts a
 * RefreshEvent or requests the options, and the options reply fills activity.items and the
 * selected point, id and money, whose id WithdrawalRequestRunnable later sends. A successful
 * withdraw posts a TXEvent and opens SuccessActivity.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.bean.homepage.IntegralResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.RefreshEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.SendOilResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.TXEvent;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.ui.adapter.IntegralAdapter;

/**
 * Handles network replies for the withdrawal screen. The what codes below must match the ones the
 * senders use.
 */
final class WithdrawalDataHandler extends Handler
{
	//activity
	private WithdrawalActivity activity;
	
	//构造函数
	WithdrawalDataHandler(WithdrawalActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			// Points reply. A null body shows 0 instead of leaving the old value.
			case 46:
				if (msg.obj == null)
				{
					activity.pointsText.setText("0");
				}else
				{
					// A non-null body is expected to carry data, since getData() is used without a
					// check.
					AuthResBean res = (AuthResBean) msg.obj;
					int point = res.getData().getPoint();
					activity.pointsText.setText(point + "");
				}
				// When needRefresh is set, this posts a RefreshEvent. Otherwise it goes on to load
				// the withdraw options, so the two steps are chained rather than parallel.
				if (activity.needRefresh)
				{
					org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
				}else
				{
					// The options request replies to activity.dataHandler.
					NetWorkRequests.initWithdraw(activity.context, activity.dataHandler);
				}
				
				break;
			// Failure still hides the loading view, so the screen is not stuck on the spinner.
			case 47:
				//失败
				activity.pointsText.setText("0");
				activity.loadingLayout.setVisibility(View.GONE);
				break;
			case 58:
				if (msg.obj != null)
				{
					IntegralResBean bean = (IntegralResBean) msg.obj;
					if (bean.getData() != null)
					{
						// The warning text is kept on the activity as well as being split into the
						// three lines.
						activity.warningText = bean.getData().getWarning();
						// The warning is split at the first and last newline into three lines. For
						// example, "a\nb\nc" gives "a", "b" and "c", and "a\nb" gives "a", "" and "b".
						// Text with no newline leaves all three lines untouched.
						if (!TextUtils.isEmpty(activity.warningText) && activity.warningText.contains("\n"))
						{
							activity.firstText.setText(activity.warningText.substring(0, activity.warningText.indexOf("\n")));
							// Math.max keeps the end index from falling before the start when
							// there is only one newline, which gives the empty middle line; with
							// more newlines the middle keeps the inner ones, so "a\nb\nc\nd" gives
							// a middle line of "b\nc".
							activity.secondText.setText(activity.warningText.substring(activity.warningText.indexOf("\n") + 1, Math.max(activity.warningText.indexOf("\n") + 1, activity.warningText.lastIndexOf("\n"))));
							activity.thirdText.setText(activity.warningText.substring(activity.warningText.lastIndexOf("\n") + 1, activity.warningText.length()));
						}
						
						// A null or empty option list leaves items as it was; if it already held
						// options, those stay and index 0 is selected again.
						if (bean.getData().getWithdrawOptionList() != null && bean.getData().getWithdrawOptionList().size() > 0)
						{
							// Options are appended to whatever items already has.
							activity.items.addAll(bean.getData().getWithdrawOptionList());
						}
						
						// The first option is preselected, so point, id and money are set before
						// any user tap.
						if (activity.items.size() > 0)
						{
							activity.selectedPoints = activity.items.get(0).getPoint();
							activity.selectedId = activity.items.get(0).getId();
							activity.selectedMoney = activity.items.get(0).getMoney();
							// The adapter is created once and reused on later replies.
							if (activity.gridAdapter == null)
							{
								activity.gridAdapter = new IntegralAdapter(activity.context, activity.items);
								activity.gridView.setAdapter(activity.gridAdapter);
							}else
							{
								// The adapter gets the same items list again and is told to
								// redraw, so appended options show.
								activity.gridAdapter.setItems(activity.items);
								activity.gridAdapter.notifyDataSetChanged();
							}
						}
					}
					// Content and bottom bar are shown only when a body arrived. A null body
					// leaves the loading view up.
					activity.loadingLayout.setVisibility(View.GONE);
					activity.scrollView.setVisibility(View.VISIBLE);
					activity.goButton.setVisibility(View.VISIBLE);
				}
				break;
			case 60:
				// Without a body nothing happens: no event is posted and no screen opens.
				if (msg.obj != null)
				{
					// The TXEvent is posted before SuccessActivity starts. The price passed along
					// is the money of the currently selected option.
					org.greenrobot.eventbus.EventBus.getDefault().post(new TXEvent());
					SendOilResBean sendOilResBean = (SendOilResBean) msg.obj;
					// The body must carry data; the two URLs go to SuccessActivity as extras even
					// when null.
					String successUrl = sendOilResBean.getData().getWithdrawSuccessUrl();
					String imageUrl = sendOilResBean.getData().getWithdrawImageUrl();
					Intent intent = new Intent(activity.context, SuccessActivity.class);
					intent.putExtra("successUrl", successUrl);
					intent.putExtra("imageUrl", imageUrl);
					// price is whichever option is selected when the reply arrives.
					intent.putExtra("price", activity.selectedMoney);
					activity.startActivity(intent);
				}
				
				break;
			case 61:
				// Only the exact text too_many_withdraws gets its own toast; a null body and any
				// other text show the same failure message.
				if (msg.obj == null)
				{
					Toast.makeText(activity.context, "提现失败", Toast.LENGTH_SHORT).show();
				}else if (msg.obj.toString().equals("too_many_withdraws"))
				{
					Toast.makeText(activity.context, "超出当天提现次数！！", Toast.LENGTH_SHORT).show();
				}else
				{
					Toast.makeText(activity.context, "提现失败", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
