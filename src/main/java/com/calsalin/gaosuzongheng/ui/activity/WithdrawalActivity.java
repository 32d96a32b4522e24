/*
 * Points withdrawal screen. It loads the user's points and withdrawal options with
 * NetWorkRequests.getPoint, sending replies to a WithdrawalDataHandler, and shows the options in a
 * grid. Tapping a grid option records its points, id and money in package-visible fields for the
 * same-package handlers and runnables. The go button then either starts a
 * WithdrawalRequestRunnable thread or shows a dialog when the balance is too low. EventBus events
 * reload points while the activity is registered: from onCreate until onDestroy.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.IntegralSubListBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.OilEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.TXEvent;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.adapter.IntegralAdapter;
import com.calsalin.gaosuzongheng.ui.view.CustomScrollView;
import com.calsalin.gaosuzongheng.ui.view.GridViewForScrollView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    TextView firstText, secondText, thirdText;
    private TextView detailButton;
    IntegralAdapter gridAdapter;
    GridViewForScrollView gridView;
    Context context;
    Dialog dialog;
    TextView pointsText;
    ArrayList<IntegralSubListBean> items = new ArrayList<>();
    private PreferenceHelper preferences;
    RelativeLayout goButton, loadingLayout;
    String userId;
    CustomScrollView scrollView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogEvent(OilEvent event) {

        // ThreadMode.MAIN delivers this on the main thread whichever thread posted the OilEvent.
        // The reload reuses dataHandler, as the first load does.
        NetWorkRequests.getPoint(context, dataHandler, userId);
        needRefresh = true;
    }

    /**
     * Reloads points through pointsHandler, a different handler from the OilEvent path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TXEvent(TXEvent event) {
        NetWorkRequests.getPoint(context, pointsHandler, userId);
    }

    /**
     * Like dataHandler, this is created during construction, so both exist before onCreate runs or
     * any event can arrive.
     */
    private Handler pointsHandler = new WithdrawalPointsHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        setTitle("积分提现");
        context = this;
        // Registered before the first request, so events are received from here until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        preferences = new PreferenceHelper(context, "calsalin");
        firstText = (TextView) findViewById(R.id.textone);
        secondText = (TextView) findViewById(R.id.texttwo);
        thirdText = (TextView) findViewById(R.id.textthree);
        detailButton = (TextView) findViewById(R.id.jfmx);
        detailButton.setOnClickListener(this);
        goButton = (RelativeLayout) findViewById(R.id.go_btn);
        goButton.setOnClickListener(this);
        gridView = (GridViewForScrollView) findViewById(R.id.gridview);
        pointsText = (TextView) findViewById(R.id.num);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_relative);
        scrollView = (CustomScrollView) findViewById(R.id.scrollview);
        userId = preferences.get("aliUserId", "").toString().trim();
        // The first load goes through dataHandler and shows the loading view while it runs.
        NetWorkRequests.getPoint(context, dataHandler, userId);
        loadingLayout.setVisibility(View.VISIBLE);
        gridView.setOnItemClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An open dialog is dismissed here so its window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        // isRegistered guards the call, so unregister runs only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Money amount of the tapped option, set in onItemClick together with selectedPoints and
     * selectedId.
     */
    int selectedMoney;
    Handler dataHandler = new WithdrawalDataHandler(this);

    /**
     * Holds the first option's points once the options arrive (it is preselected), then the
     * tapped option's.
     */
    int selectedPoints = 0;
    // 提现说明，按换行分成三行显示
    String warningText;
    int selectedId = 0;
    String selectedName = "";

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.jfmx:
                Intent jfmx = new Intent(context, OilDetailActivity.class);
                startActivity(jfmx);
                break;
            case R.id.go_btn:
                CommonUtils.preventRapidClick();
                // pointsText must hold a plain integer; parseInt throws NumberFormatException on
                // empty or non-numeric text.
                int point = Integer.parseInt(pointsText.getText().toString());
                // A balance equal to or above the selected cost runs the query. A balance below it
                // opens the dialog.
                if (point >= selectedPoints) {
                    // For example, 500 points with 300 selected starts the request thread. With
                    // selectedPoints still 0, any non-negative balance passes.
                    new Thread(new WithdrawalRequestRunnable(this)).start();
                } else {
                    // The dialog is kept in a field so that onDestroy can dismiss it; each
                    // shortfall tap builds a new one.
                    dialog = new Dialog(context, R.style.isw_ActivityDialogTheme);
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.integral_dialog_layout, null);
                    TextView zydText = (TextView) dialogView.findViewById(R.id.zyd);
                    zydText.setOnClickListener(new WithdrawalOilTaskClickListener(this));
                    ImageView dissmissImage = (ImageView) dialogView.findViewById(R.id.dissmiss);
                    dissmissImage.setOnClickListener(new WithdrawalDismissClickListener(this));
                    dialog.setContentView(dialogView);
                    // Outside taps and Back both leave the dialog open; the zyd and dissmiss views
                    // carry click listeners.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    DisplayMetrics defaultDisplay = context.getResources().getDisplayMetrics();
                    int width = defaultDisplay.widthPixels;
                    Window dialogWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.gravity = Gravity.CENTER;
                    // Set after show(). The width is 80% of the screen, so a 1080 px wide screen
                    // gives 864 px, and the height wraps the content.
                    lp.width = (int) (width * 0.8);
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(lp);
                }
                break;
        }
    }

    boolean needRefresh = false;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter gets the new position, and notifyDataSetChanged redraws the grid with it.
        gridAdapter.setSelectedPosition(position);
        gridAdapter.notifyDataSetChanged();
        // position indexes items directly, so items must be the same list the grid adapter shows.
        selectedPoints = items.get(position).getPoint();
        selectedId = items.get(position).getId();
        selectedMoney = items.get(position).getMoney();

    }
}
