/*
 * Shows one vehicle's detail screen. onCreate reads the plate, engine and frame extras and the
 * stored token. When the network is up, it shows the loading view and passes those values and
 * handler to NetWorkRequests.queryPeccancyList; offline it shows the no-network view and makes no
 * request. The forward button opens a bottom popup whose two buttons get listener objects holding
 * this activity, and each forward tap also starts a thread built on this activity. The activity
 * registers with EventBus in onCreate; onDestroy dismisses the popup, drops pending handler
 * messages and unregisters.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryDetailList;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.adapter.CarDetailAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CarDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView backButton;
    private TextView forwardButton;
    private PreferenceHelper prefs;
    /**
     * Created at construction with a reference to this activity; onCreate hands it to the network
     * request, and onDestroy empties its queue.
     */
    Handler handler = new CarDetailHandler(this);
    private RelativeLayout netRelative;
    RelativeLayout loadingRelative;
    RelativeLayout errorRelative;
    TextView errorMessage;

    ListView listView;

    CarDetailAdapter adapter;

    Context context;

    TextView plateText;
    TextView countText;
    TextView scoreText;
    TextView moneyText;

    TextView infoText;

    String plate;
    String token;
    List<QueryDetailList> details = new ArrayList<>();
    private String engineNum;
    private String frameNum;


    /**
     * Null until the first forward tap; kept in a field so onDestroy can dismiss it if it is still
     * showing.
     */
    PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        // The base class handler runs first for every click, before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.button_forward:
                // A new popup is built only when none is showing. The fade thread below
                // starts on every forward tap either way.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    // Inflated with a null parent, so the popup's size comes from the PopupWindow
                    // constructor: full width, content height.
                    LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.car_weizhang_pp_layout, null);
                    popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView cancle = (TextView) inflate.findViewById(R.id.cancle);
                    TextView delete = (TextView) inflate.findViewById(R.id.delete);
                    delete.setOnClickListener(new CarDeleteClickListener(this));
                    cancle.setOnClickListener(new CancelClickListener(this));
                    popupWindow.setFocusable(false);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setAnimationStyle(R.style.Popupwindow);
                    // getLocationOnScreen fills location with the tapped button's x and y in
                    // screen pixels, and only y is used. For a button whose top sits at 60 px,
                    // showAtLocation gets a y offset of -60, measured against the bottom edge that
                    // the gravity selects.
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -location[1]);
                    popupWindow.setOnDismissListener(new PopupDismissListener(this));
                    // Resets the window to fully opaque and turns on FLAG_DIM_BEHIND before the
                    // thread below starts.
                    setBackgroundAlpha(1f);
                }
                new Thread(new AlphaDecreaseRunnable(this)).start();
                break;
            default:
                break;
        }
    }


    /**
     * Starts at 1f, fully opaque; setBackgroundAlpha neither reads nor updates this field.
     */
    float backgroundAlpha = 1f;

    /**
     * 设置popupwindow背景透明
     *
     * @param bgAlpha 背景透明度
     */
    public final void setBackgroundAlpha(float bgAlpha) {
        // Window attributes are read, changed and written back, and the change takes effect only
        // at setAttributes. Alpha runs from 0f, transparent, to 1f, opaque, so 0.5f shows the
        // window at half strength.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        // The dim flag is added on every call and never cleared here, so it stays set once any
        // call has run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        hideTitleBar();
        hideMask();
        context = this;
        // Registered here and unregistered in onDestroy, so the two calls bracket the activity's
        // life.
        EventBus.getDefault().register(this);
        prefs = new PreferenceHelper(this, "calsalin");
        loadingRelative = (RelativeLayout) findViewById(R.id.loading_relative);
        netRelative = (RelativeLayout) findViewById(R.id.net_relative);
        backButton = (TextView) findViewById(R.id.button_backward);
        backButton.setOnClickListener(this);
        forwardButton = (TextView) findViewById(R.id.button_forward);
        forwardButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        errorRelative = (RelativeLayout) findViewById(R.id.errorRelative);
        errorMessage = (TextView) findViewById(R.id.errormessage);
        plateText = (TextView) findViewById(R.id.chepaihao);
        countText = (TextView) findViewById(R.id.weizhangcishu);
        scoreText = (TextView) findViewById(R.id.weizhangfenshu);
        moneyText = (TextView) findViewById(R.id.weizhangqianshu);

        infoText = (TextView) findViewById(R.id.weizhangxinxi);

        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is null when the launcher did not put it; CheckIllegalActivity puts all
            // three under these same keys.
            plate = intent.getStringExtra("plate");
            engineNum = intent.getStringExtra("engine");
            frameNum = intent.getStringExtra("frame");
            // The token is read from the "calsalin" preferences and falls back to "" when none is
            // stored.
            token = prefs.get("token", "").toString();
            // The loading view is shown only together with the request; offline, the no-network
            // view appears and nothing is sent.
            if (BaseAppcation.isNetworkAvailable(context)) {
                loadingRelative.setVisibility(View.VISIBLE);
                NetWorkRequests.queryPeccancyList(context, handler, token, plate, engineNum, frameNum);

            } else {
                netRelative.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup's window from outliving the activity's window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (handler != null) {
            // A null argument removes every pending message and callback, so nothing queued for
            // the handler is delivered after destroy.
            handler.removeCallbacksAndMessages(null);
        }

        // Checked first so unregister runs only for a subscriber that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

}
