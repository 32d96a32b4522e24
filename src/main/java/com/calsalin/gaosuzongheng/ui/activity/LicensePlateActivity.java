/*
 * Collects a licence plate, made of a province prefix picked in a popup grid plus six characters
 * typed on an in-app KeyboardView, along with a plate colour picked on a wheel and a car model
 * returned by CarBrandActivity. The next button checks these and then starts a background request.
 * One PopupWindow field is shared by the province grid, the colour wheel, the confirmation popup
 * and the alert popup. Each show path builds a new popup only when none is showing, so at most one
 * is visible at a time. The system soft keyboard is suppressed in onCreate, so typing arrives only
 * through onKeyClick and onDeleteClick.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.adapter.KeyboardListener;
import com.calsalin.gaosuzongheng.ui.adapter.SelectableTextAdapter;
import com.calsalin.gaosuzongheng.ui.view.KeyboardView;
import com.calsalin.gaosuzongheng.ui.view.WheelView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LicensePlateActivity extends BaseActivity implements View.OnClickListener, KeyboardListener {
    TextView nextButton;
    EditText plateInput;
    TextView provinceText;
    /**
     * Backing list for the province grid adapter built in onClick.
     */
    ArrayList<String> provinces = new ProvinceList();
    PreferenceHelper prefs;
    float alpha = 1.0f;
    PopupWindow popup;
    String selectedPlateColor = "";
    Handler uiHandler = new LicensePlateAlphaHandler(this);
    private KeyboardView keyboard;
    private List<String> keyList;
    private TextView carChooseText;
    private ImageView tipImage;
    private RelativeLayout brandLayout;
    private TextView agreementText;
    private CheckBox agreementCheck;
    private String carBrand = "";
    private String series = "";
    /**
     * carColor, carId and the car brand fields are filled by onActivityResult from
     * CarBrandActivity. brandCode is derived from carBrand when the next button is pressed.
     */
    String carColor = "";
    int carId = 0;
    String brandCode = "";
    Handler resultHandler = new LicensePlateResultHandler(this);
    TextView plateColorText;
    View currentView;

    /**
     * Hands the fade to LicensePlateAlphaDecreaseRunnable on a new thread. onClick calls it
     * straight after the province, colour-wheel and alert popups.
     */
    final void dimWindow() {
        new Thread(new LicensePlateAlphaDecreaseRunnable(this)).start();
    }

    /**
     * Every caller in this class passes 1.0f, so the
     * window is left fully opaque.
     */
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
        // Window flags are OR-ed in, so adding FLAG_DIM_BEHIND on every call has no extra effect
        // after the first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    @RequiresApi(api = 21)
    public final void onKeyClick(int index) {
        // Index 6 is the keyboard's hide key and appends nothing. Every other index is looked up
        // in keyList, so it must be a valid position in the list from keyboard.getKeys().
        switch (index) {
            case 6:
                if (keyboard.isShowing()) {
                    keyboard.hide();
                    return;
                }
                return;
            default:
                // Trims first and then appends the key text, for example "B12" plus "A" gives
                // "B12A". No length cap is applied here; the next button enforces exactly six
                // characters.
                plateInput.setText(plateInput.getText().toString().trim() + this.keyList.get(index));
                // Moves the caret to the end, because setText would otherwise reset the cursor
                // position.
                plateInput.setSelection(plateInput.getText().length());
                return;
        }
    }

    /**
     * Builds the confirmation popup showing carNumber. Its go button is handled by
     * LicensePlateSubmitListener and its back button by PlateCancelListener. If a popup is already
     * showing, the call does nothing.
     */
    final void showCheckPopup(View view, String carNumber) {
        if (popup == null || !popup.isShowing()) {
            RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.check_layout, null);
            getResources().getDisplayMetrics();
            // Full width with a fixed height of 1200 pixels, not scaled to
            // screen density.
            popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, 1200);
            RelativeLayout relative = (RelativeLayout) layout.findViewById(R.id.check_relative);
            TextView backView = (TextView) layout.findViewById(R.id.check_back);
            TextView carView = (TextView) layout.findViewById(R.id.check_car);
            TextView goView = (TextView) layout.findViewById(R.id.check_go);
            carView.setText(carNumber);
            // Only the two plate colours swap the background. Any other text keeps the layout's
            // own background.
            if (plateColorText.getText().toString().equals("蓝色")) {
                relative.setBackgroundResource(R.drawable.check_shap);
            } else if (plateColorText.getText().toString().equals("黄色")) {
                relative.setBackgroundResource(R.drawable.check_yellow_shap);
            }
            goView.setOnClickListener(new LicensePlateSubmitListener(this));
            backView.setOnClickListener(new PlateCancelListener(this));
            // A non-focusable popup leaves key events with the activity window, so onBackPressed
            // is what closes it.
            popup.setFocusable(false);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The y offset is minus the anchor view's
            // top on screen.
            popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -location[1]);
            popup.setOnDismissListener(new LicensePlatePopupDismissListener(this));
            setWindowAlpha(1.0f);
        }
    }

    /**
     * Centred message popup. Callers disable plateInput before or after
     * showing it, and onBackPressed enables it again.
     */
    final void showAlertPopup(View view, String title, String message) {
        if (popup == null || !popup.isShowing()) {
            RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.carnum_dialog_layout, null);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Width is 80% of the screen, for example 864 pixels on a 1080-pixel display. Height
            // wraps the message.
            popup = new PopupWindow(layout, (int) (screenWidth * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView btnView = (TextView) layout.findViewById(R.id.btn);
            TextView textView = (TextView) layout.findViewById(R.id.text);
            TextView titleView = (TextView) layout.findViewById(R.id.title);
            textView.setText(message);
            titleView.setText(title);
            btnView.setOnClickListener(new PlateCancelListener(this));
            popup.setFocusable(false);
            popup.setBackgroundDrawable(new BitmapDrawable());
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            popup.showAtLocation(view, Gravity.CENTER, 0, 0);
            popup.setOnDismissListener(new LicensePlatePopupDismissListener(this));
            setWindowAlpha(1.0f);
        }
    }

    // 省份弹窗里选中的简称写到车牌前缀上；弹窗保持打开，选中格随之高亮
    final void selectProvince(String province) {
        provinceText.setText(province);
    }

    @Override
    public final void onDeleteClick() {
        // Removes the last character of the trimmed text, for example "B12A" becomes "B12". An
        // empty field is left unchanged.
        String trim = plateInput.getText().toString().trim();
        if (trim.length() > 0) {
            plateInput.setText(trim.substring(0, trim.length() - 1));
            plateInput.setSelection(plateInput.getText().length());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 110 is the one started by the car_choose click. Only result code 9 with data
        // fills in the car fields.
        if (requestCode == 110 && resultCode == 9 && data != null) {
            carBrand = data.getStringExtra("carBrand");
            series = data.getStringExtra("series");
            carId = data.getIntExtra("id", 0);
            carColor = data.getStringExtra("carcolor");
            // Shows the part of carBrand before the first underscore, for example "Brand_07" is
            // shown as "Brand". The part after it becomes brandCode on submit.
            String title = carBrand.substring(0, carBrand.indexOf("_"));
            carChooseText.setText(title + " " + series + " " + carColor);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard, then any open popup, and only then leaves the
        // screen. Closing a popup also re-enables plateInput, which the alert paths disable.
        if (keyboard.isShowing()) {
            keyboard.hide();
        } else if (popup != null && popup.isShowing()) {
            popup.dismiss();
            if (plateInput != null) {
                plateInput.setEnabled(true);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        View linearLayout;
        Intent intent;
        switch (v.getId()) {
            case R.id.image:
                // The tip image shows the per-payment limit notice in the shared alert popup.
                showAlertPopup(v, "单次车牌付金额上限", "为保障您的账户资金安全，当您需缴纳的通行费高出单次金额上限时不可使用车牌付服务支付通行费，请使用现金或扫码支付通行费");
                dimWindow();
                this.plateInput.setEnabled(false);
                return;
            case R.id.province_text:
                if (keyboard.isShowing()) {
                    keyboard.hide();
                }
                // Unlike the other popups, the province grid is focusable, so it takes focus while
                // open.
                if (popup == null || !popup.isShowing()) {
                    linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_layout, null);
                    popup = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    GridView gridView = (GridView) linearLayout.findViewById(R.id.pro_gridview);
                    SelectableTextAdapter selectableTextAdapter = new SelectableTextAdapter(this, this.provinces);
                    gridView.setAdapter(selectableTextAdapter);
                    gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    gridView.setOnItemClickListener(new ProvinceItemClickListener(this, selectableTextAdapter));
                    popup.setFocusable(true);
                    popup.setBackgroundDrawable(new BitmapDrawable());
                    popup.setAnimationStyle(R.style.Popupwindow);
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -location[1]);
                    popup.setOnDismissListener(new LicensePlatePopupDismissListener(this));
                    setWindowAlpha(1.0f);
                }
                // dimWindow runs even when an earlier popup was still showing and no new grid was
                // built.
                dimWindow();
                return;
            case R.id.next_btn:
                // Fails when the prefix is blank or the typed part is not exactly six characters.
                // For example, "A12345" passes and "A1234" fails. The length check uses the
                // untrimmed text.
                if (TextUtils.isEmpty(provinceText.getText().toString().trim()) || plateInput.getText().toString().length() != 6) {
                    showAlertPopup(v, "车牌输入错误", "车牌格式应为一个汉字、六位字符的组合，请检查后重新输入。");
                    dimWindow();
                    this.plateInput.setEnabled(false);
                    return;
                } else if (TextUtils.isEmpty(this.carChooseText.getText().toString().trim()) || this.carChooseText.getText().toString().equals("请选择车辆型号")) {
                    showAlertPopup(v, "车牌品牌为空", "请选择相应的车辆品牌。");
                    dimWindow();
                    this.plateInput.setEnabled(false);
                    return;
                } else {
                    // The request uses the stored "appUserId", or an empty string when none is
                    // saved.
                    String token = prefs.get("appUserId", "").toString();
                    // The full plate is the prefix followed by the typed part, for example "X" and
                    // "A12345" give "XA12345".
                    String plateNumber = new StringBuffer().append(provinceText.getText().toString()).append(plateInput.getText().toString()).toString();
                    // brandCode becomes the text after the first underscore. Without an underscore
                    // it keeps its previous value, which is initially empty.
                    if (carBrand.contains("_")) {
                        brandCode = carBrand.substring(carBrand.indexOf("_") + 1);
                    }
                    // Blue maps to 0 and yellow to 1. Any other text also yields 0.
                    int color = 0;
                    if (plateColorText.getText().toString().equals("蓝色")) {
                        color = 0;
                    } else if (plateColorText.getText().toString().equals("黄色")) {
                        color = 1;
                    }
                    // Whether or not carColor is in this list, the same
                    // LicensePlateRequestRunnable starts with the same arguments, and currentView
                    // is set to the button.
                    if (carColor.equals("黑色") || carColor.equals("白色") || carColor.equals("银色") || carColor.equals("灰色") || carColor.equals("红色") || carColor.equals("金色(米/香槟)") || carColor.equals("蓝色") || carColor.equals("棕色(褐/咖啡)") || carColor.equals("紫色") || carColor.equals("绿色") || carColor.equals("粉色") || carColor.equals("黄色")) {
                        new Thread(new LicensePlateRequestRunnable(this, token, plateNumber, color)).start();
                        this.currentView = v;
                        return;
                    }
                    carColor.equals("其他");
                    new Thread(new LicensePlateRequestRunnable(this, token, plateNumber, color)).start();
                    currentView = v;
                    return;
                }
            // Tapping the plate field only opens the custom keyboard; a second tap while it is
            // open does nothing.
            case R.id.edit1:
                if (!this.keyboard.isShowing()) {
                    keyboard.show();
                    return;
                }
                return;
            // This row opens a wheel of PlateColorList items. Confirm is handled by
            // ColorConfirmListener and cancel by PopupDismissClickListener.
            case R.id.brand_rela:
                if (keyboard.isShowing()) {
                    keyboard.hide();
                }
                if (popup == null || !popup.isShowing()) {
                    linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.wheel_layout, null);
                    popup = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView commitView = (TextView) linearLayout.findViewById(R.id.commit);
                    TextView cancelView = (TextView) linearLayout.findViewById(R.id.cancle);
                    WheelView wheel = (WheelView) linearLayout.findViewById(R.id.wheelView);
                    wheel.init();
                    wheel.setItems(new PlateColorList());
                    wheel.setOnWheelViewListener(new ColorSelectCallback(this));
                    cancelView.setOnClickListener(new PopupDismissClickListener(this));
                    commitView.setOnClickListener(new ColorConfirmListener(this));
                    popup.setFocusable(false);
                    popup.setBackgroundDrawable(new BitmapDrawable());
                    popup.setAnimationStyle(R.style.Popupwindow);
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -location[1]);
                    popup.setOnDismissListener(new LicensePlatePopupDismissListener(this));
                    setWindowAlpha(1.0f);
                }
                dimWindow();
                return;
            case R.id.car_choose:
                if (this.keyboard.isShowing()) {
                    this.keyboard.hide();
                }
                // Uses request code 110, which onActivityResult matches.
                intent = new Intent(this, CarBrandActivity.class);
                startActivityForResult(intent, 110);
                return;
            // Other ids, including the agreement text registered in onCreate, get nothing here
            // beyond super.onClick.
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_plate);
        BaseAppcation.addActivity(this);
        setTitle("开通车牌付");
        // Opens the same "calsalin" preferences file that the other screens use.
        this.prefs = new PreferenceHelper(this, "calsalin");
        this.nextButton = (TextView) findViewById(R.id.next_btn);
        this.nextButton.setOnClickListener(this);
        this.plateInput = (EditText) findViewById(R.id.edit1);
        // The caret is hidden because input comes only from the custom keyboard, which always
        // appends at the end.
        this.plateInput.setCursorVisible(false);
        this.plateInput.setOnClickListener(this);
        this.provinceText = (TextView) findViewById(R.id.province_text);
        this.provinceText.setOnClickListener(this);
        this.keyboard = (KeyboardView) findViewById(R.id.keyboard_view);
        this.carChooseText = (TextView) findViewById(R.id.car_choose);
        this.carChooseText.setOnClickListener(this);
        this.tipImage = (ImageView) findViewById(R.id.image);
        this.tipImage.setOnClickListener(this);
        this.plateColorText = (TextView) findViewById(R.id.brand_choose);
        this.brandLayout = (RelativeLayout) findViewById(R.id.brand_rela);
        this.brandLayout.setOnClickListener(this);
        this.agreementText = (TextView) findViewById(R.id.agreement);
        this.agreementText.setOnClickListener(this);
        this.agreementCheck = (CheckBox) findViewById(R.id.check);
        this.agreementCheck.setOnCheckedChangeListener(new LicensePlateCheckListener(this));
        // On API 10 and below the field is given input type TYPE_NULL, so no system keyboard
        // is attached.
        if (Build.VERSION.SDK_INT <= 10) {
            this.plateInput.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Keep the system soft keyboard hidden; the custom KeyboardView is used instead.
            try {
                // setShowSoftInputOnFocus is public only from API 21. On older devices getMethod
                // throws, the exception is printed, and only SOFT_INPUT_STATE_ALWAYS_HIDDEN
                // remains in effect.
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(this.plateInput, new Object[]{Boolean.valueOf(false)});
            } catch (Exception e) {
                Exception exception = e;
                exception.printStackTrace();
            }
        }
        // keyList must be loaded before key clicks arrive, because onKeyClick indexes into it. The
        // listener is registered after for that reason.
        this.keyList = this.keyboard.getKeys();
        this.keyboard.setKeyListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open popup so its window does not outlive the activity.
        if (this.popup != null) {
            this.popup.dismiss();
        }
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacksAndMessages(null);
        }
    }
}
