/*
 * Vehicle management screen. When the network is available, onCreate starts QueryCarTask on a
 * background thread; otherwise it shows a network-error layout. Cars appear in a vertical
 * RecyclerView. The add button opens LicensePlateActivity with request 100, and a "success" reply
 * starts the query again. A result for request 88 with code 89 fills the car fields, maps the
 * colour to an index, takes brandCode from the brand, and starts ModifyCarTask with this activity.
 * Two static helpers build dialogs from carnum_dialog_layout and keep them in activity fields that
 * their listeners receive through the activity.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.brand.CarInfoSubBean;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

import java.util.ArrayList;

public class SettingCarActivity extends BaseActivity implements View.OnClickListener {
    TextView settingText, settingKf;
    RecyclerView recycleView;

    private LinearLayoutManager layoutManager;
    PreferenceHelper preferences;
    private ImageView addCarButton;

    CarListAdapter carAdapter;
    ArrayList<CarInfoSubBean> carList = new ArrayList<CarInfoSubBean>();
    Handler handler = new CarHandler(this);
    int retryCount = 0;
    String appUserId;
    /**
     * Edited car details, filled by onActivityResult from the request-88 result before
     * ModifyCarTask starts.
     */
    private String carBrand = "";
    String carSeries = "";

    private String carColor = "";
    String vehicleLic = "";
    int carId = 0;
    int vehicleLicColor = 0;
    RelativeLayout listRelative, loadingRelative;
    RelativeLayout addRelative;
    private RelativeLayout netRelative;
    Dialog choiceDialog, alertDialog;
    int switchCount = 0;
    /**
     * Position 0 to 12 of the colour names matched in onActivityResult. A colour outside that list
     * leaves the previous index, which starts at 0.
     */
    int colorIndex = 0;
    int switchPosition;
    /**
     * Set from the brand text after its first underscore; empty until a brand with an underscore
     * arrives.
     */
    String brandCode = "";
    boolean pendingEnable;
    CarViewHolder viewHolder;

    int deletePosition;



    /**
     * Centers the dialog, makes it 80% of the screen width (1080 px gives 864 px), and lets its
     * height wrap content. Both helpers call it after show().
     */
    private static void setDialogWidth(Dialog dialog, Context context) {
        // 获取屏幕尺寸
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // 获取对话框当前的参数值
        android.view.WindowManager.LayoutParams p = dialog.getWindow()
                .getAttributes();
        p.gravity = Gravity.CENTER;

        p.width = (int) (d.widthPixels * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(p); // 设置生效
    }

    // 带取消按钮的提示框
    static void showChoiceDialog(SettingCarActivity activity, String text, String title, int position) {
        // Each call replaces the stored reference, so the listeners reach only the newest choice
        // dialog through the activity.
        activity.choiceDialog = new Dialog(activity, R.style.isw_ActivityDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.carnum_dialog_layout, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView textView = (TextView) view.findViewById(R.id.text);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // The cancel button is always visible in this variant. The confirm listener receives the
        // list position that the dialog is about.
        cancel.setVisibility(View.VISIBLE);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        textView.setText(text);
        titleView.setText(title);
        cancel.setOnClickListener(new ChoiceCancelListener(activity));
        btn.setOnClickListener(new ChoiceConfirmListener(activity, position));
        activity.choiceDialog.setContentView(view);
        activity.choiceDialog.setCanceledOnTouchOutside(false);
        activity.choiceDialog.setCancelable(false);
        activity.choiceDialog.show();
        setDialogWidth(activity.choiceDialog, activity);
    }

    // 提示框，showCancel决定是否显示取消按钮
    static void showAlertDialog(SettingCarActivity activity, String text, String title, int position, boolean showCancel) {
        activity.alertDialog = new Dialog(activity, R.style.isw_ActivityDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.carnum_dialog_layout, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView textView = (TextView) view.findViewById(R.id.text);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // showCancel controls whether the cancel button is visible and is also passed to the
        // confirm listener. The cancel listener is attached either way, but a GONE view cannot be
        // tapped.
        if (showCancel) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
        TextView btn = (TextView) view.findViewById(R.id.btn);
        textView.setText(text);
        titleView.setText(title);
        cancel.setOnClickListener(new AlertCancelListener(activity));
        btn.setOnClickListener(new AlertConfirmListener(activity, showCancel, position));
        activity.alertDialog.setContentView(view);
        // As with the choice dialog, neither an outside tap nor the back key closes it.
        activity.alertDialog.setCanceledOnTouchOutside(false);
        activity.alertDialog.setCancelable(false);
        activity.alertDialog.show();
        setDialogWidth(activity.alertDialog, activity);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 88 with result 89 carries the edited car. A null intent returns at once, so
        // nothing is changed or sent.
        if (requestCode == 88 && resultCode == 89) {
            if (data == null) {
                return;
            }
            carBrand = data.getStringExtra("carBrand");
            carSeries = data.getStringExtra("series");
            carColor = data.getStringExtra("carcolor");
            carId = data.getIntExtra("id", 0);
            Log.d("xuuu", carBrand + carSeries + carColor);

            // Exact text match on the returned colour name. For example, "红色" gives index 4 and
            // "其他" gives 12.
            if (carColor.equals("黑色")) {
                colorIndex = 0;
            } else if (carColor.equals("白色")) {
                colorIndex = 1;
            } else if (carColor.equals("银色")) {
                colorIndex = 2;
            } else if (carColor.equals("灰色")) {
                colorIndex = 3;
            } else if (carColor.equals("红色")) {
                colorIndex = 4;
            } else if (carColor.equals("金色(米/香槟)")) {
                colorIndex = 5;
            } else if (carColor.equals("蓝色")) {
                colorIndex = 6;
            } else if (carColor.equals("棕色(褐/咖啡)")) {
                colorIndex = 7;
            } else if (carColor.equals("紫色")) {
                colorIndex = 8;
            } else if (carColor.equals("绿色")) {
                colorIndex = 9;
            } else if (carColor.equals("粉色")) {
                colorIndex = 10;
            } else if (carColor.equals("黄色")) {
                colorIndex = 11;
            } else if (carColor.equals("其他")) {
                colorIndex = 12;
            }

            // Keeps the text after the first underscore, e.g. "A_B_C" gives "B_C" and "A_" gives
            // "". Without an underscore, brandCode keeps its previous value.
            if (carBrand.contains("_")) {
                int index = carBrand.indexOf("_");
                brandCode = carBrand.substring(index + 1);


            }
            // Started only after every field above is set, because the task gets this activity.
            new Thread(new ModifyCarTask(this)).start();
        }
        // Request 100 matches the startActivityForResult call in onClick. The list is queried
        // again only when the "addSuccess" extra equals "success".
        if (requestCode == 100 && resultCode == 20) {
            if (data != null) {
                String success = data.getStringExtra("addSuccess");
                if (success.equals("success")) {
                    new Thread(new QueryCarTask(SettingCarActivity.this)).start();
                }
            }

        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.add_car:
                Intent intent = new Intent(SettingCarActivity.this, LicensePlateActivity.class);
                // Uses request code 100, which onActivityResult checks together with result code
                // 20.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_car);
        BaseAppcation.addActivity(this);
        preferences = new PreferenceHelper(this, "calsalin");
        // Read once at creation as text, with "" as the default.
        appUserId = preferences.get("appUserId", "").toString();
        setTitle("车辆管理");
        addCarButton = (ImageView) findViewById(R.id.add_car);
        addRelative = (RelativeLayout) findViewById(R.id.addrelative);
        addCarButton.setOnClickListener(this);
        loadingRelative = (RelativeLayout) findViewById(R.id.loading_relative);
        netRelative = (RelativeLayout) findViewById(R.id.net_relative);

        listRelative = (RelativeLayout) findViewById(R.id.relative);
        settingText = (TextView) findViewById(R.id.setting_text);
        settingKf = (TextView) findViewById(R.id.setting_kf);
        recycleView = (RecyclerView) findViewById(R.id.recycleview);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        if (BaseAppcation.isNetworkAvailable(this)) {
            // The loading overlay is set GONE here before the query thread starts.
            loadingRelative.setVisibility(View.GONE);//加载进度条
            new Thread(new QueryCarTask(this)).start();
        } else {
            netRelative.setVisibility(View.VISIBLE);
        }

    }
}
