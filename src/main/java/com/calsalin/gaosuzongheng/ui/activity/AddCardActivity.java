/*
 * Collects a plate number, engine number and frame number for a new vehicle, checks them in order,
 * and sends them with the stored token to NetWorkRequests.addVehicle, whose reply goes to handler.
 * The province abbreviation that prefixes the plate is picked from a grid in a popup window, and
 * separate listener classes that receive this activity handle grid clicks and dismissal. A license
 * photo layout can be shown over the form and is hidden by tapping it or pressing back. onCreate
 * must bind all views before any click is handled.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.InputCapLowerToUpper;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.adapter.SelectableTextAdapter;

import java.util.ArrayList;

/**
 * 添加车辆
 */
public class AddCardActivity extends BaseActivity implements View.OnClickListener {
    EditText plateEdit;
    String platePrefix = "";
    private TextWatcher plateWatcher = new PlateInputWatcher(this);
    private EditText engineEdit;
    private EditText frameEdit;
    private TextView saveButton;
    Context context;
    /**
     * Filled by ProvinceAbbrList when the activity is constructed and shown in the popup grid
     * through SelectableTextAdapter.
     */
    ArrayList<String> provinceList = new ProvinceAbbrList();
    TextView provinceView;
    PopupWindow provincePopup;
    float windowAlpha = 1.0f;
    private PreferenceHelper preferenceHelper;
    RelativeLayout engineLayout;
    RelativeLayout frameLayout;
    private ImageView iconView;
    private RelativeLayout licenseLayout;

    /**
     * Created with the activity, so it exists before onCreate. onDestroy clears its queued
     * messages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new AddCardHandler(this);

    /**
     * Builds a custom toast from toast_layout with the text in its message view, centered with a
     * fixed offset and long duration. The looked-up image view is not kept.
     */
    private void showToast(String text) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout, null);
        layout.findViewById(R.id.image);
        TextView toast_text = (TextView) layout.findViewById(R.id.message);
        toast_text.setText(text);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 12, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    // 设置添加屏幕的背景透明度
    public final void setWindowAlpha(float alpha) {
        // Changes the alpha of this activity's whole window, not a separate overlay, and adds the
        // dim-behind flag on each call. A value of 1 leaves the window opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.carsave_btn:
                // 上传保存
                if (!TextUtils.isEmpty(plateEdit.getText().toString().trim())) {
                    if (plateEdit.getText().toString().trim().length() < 6) {
                        showToast("车牌号不能小于6位");
                        return;
                    } else if (engineLayout != null && engineLayout.getVisibility() == View.VISIBLE
                            && TextUtils.isEmpty(engineEdit.getText().toString().trim())) {
                        showToast("请填写发动机号");
                    } else if (frameLayout != null && frameLayout.getVisibility() == View.VISIBLE
                            && TextUtils.isEmpty(frameEdit.getText().toString().trim())) {
                        showToast("请填写车架号");
                    } else if (BaseAppcation.isNetworkAvailable(context)) {
                        String token = preferenceHelper.get("token",
                                "").toString();
                        // The plate sent is the province text followed by the upper-cased plate,
                        // so ab1234 is sent as the province text plus AB1234. Engine and frame
                        // numbers are upper-cased too and may be empty when their rows are hidden.
                        NetWorkRequests.addVehicle(
                                context,
                                handler,
                                token,
                                provinceView.getText().toString().trim()
                                        + plateEdit.getText().toString().trim().toUpperCase(),
                                engineEdit.getText().toString().trim().toUpperCase(),
                                frameEdit.getText().toString().trim().toUpperCase());
                    } else {
                        Toast.makeText(context, "请检查您的网络连接~~~~",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showToast("请填写车牌号");
                }
                break;
            case R.id.card_sheng:
                // 弹出省份选择菜单
                if (provincePopup == null || !provincePopup.isShowing()) {
                    LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
                            R.layout.pop_layout, null);

                    // 加载窗口的宽度
                    provincePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    GridView gridView = (GridView) layout.findViewById(R.id.pro_gridview);
                    gridView.setAdapter(new SelectableTextAdapter(context, provinceList));
                    gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    gridView.setOnItemClickListener(new AddCardItemClickListener(this));
                    provincePopup.setFocusable(true);
                    provincePopup.setBackgroundDrawable(new BitmapDrawable());
                    provincePopup.setAnimationStyle(R.style.Popupwindow);
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // The y offset is the negative of the tapped view's y position on screen.
                    provincePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -location[1]);
                    // 设置popupwindow消失时的监听器
                    provincePopup.setOnDismissListener(new AddCardDismissListener(this));
                    // 设置添加屏幕的背景透明度
                    setWindowAlpha(1);
                }
                // This runnable is started on every tap of the province view, including taps while
                // the popup is already open.
                new Thread(new AddCardFadeRunnable(this)).start();
                break;
            case R.id.icon:
                // 显示驾驶证照片
                licenseLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.jiashizheng:
                // 隐藏驾驶证照片
                licenseLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @org.greenrobot.eventbus.Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        hideMask();
        setTitle("添加车辆");
        context = this;
        // The token read on save comes from this "calsalin" preference file.
        preferenceHelper = new PreferenceHelper(this, "calsalin");
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        engineLayout = (RelativeLayout) findViewById(R.id.relative1);
        provinceView = (TextView) findViewById(R.id.card_sheng);
        provinceView.setOnClickListener(this);
        engineEdit = (EditText) findViewById(R.id.edittext1);
        // A transformation method changes only what is drawn. getText() still returns the
        // characters as typed, so the text is upper-cased when it is sent.
        engineEdit.setTransformationMethod(new InputCapLowerToUpper());
        saveButton = (TextView) findViewById(R.id.carsave_btn);
        saveButton.setOnClickListener(this);
        frameLayout = (RelativeLayout) findViewById(R.id.relative2);
        frameEdit = (EditText) findViewById(R.id.edittext2);
        frameEdit.setTransformationMethod(new InputCapLowerToUpper());
        iconView = (ImageView) findViewById(R.id.icon);
        iconView.setOnClickListener(this);
        licenseLayout = (RelativeLayout) findViewById(R.id.jiashizheng);
        licenseLayout.setOnClickListener(this);
        plateEdit = (EditText) findViewById(R.id.edittext);
        plateEdit.addTextChangedListener(plateWatcher);
        plateEdit.setTransformationMethod(new InputCapLowerToUpper());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            // A null token removes every pending callback and message, so a late addVehicle reply
            // is not handled after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back first closes the license photo if it is showing and consumes the key. Otherwise the
        // activity finishes and the event still goes to super. Other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (licenseLayout != null && licenseLayout.getVisibility() == View.VISIBLE) {
                licenseLayout.setVisibility(View.GONE);
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
