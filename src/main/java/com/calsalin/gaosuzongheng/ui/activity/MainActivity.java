/*
 * Home screen with three fragments in a ViewPager switched by a RadioGroup. At start it checks for
 * app updates and for the login token on background threads. The update check needs the storage
 * permission. It runs at once when the stored "permission" flag is true, when the API is below 23,
 * or when the permission is already granted; otherwise it runs after onRequestPermissionsResult
 * reports a grant. onActivityResult passes returned data on to the matching fragment under its own
 * codes. Back must be pressed twice within two seconds to finish.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.home.HomeFragment;
import com.calsalin.gaosuzongheng.ui.home.MineFragment;
import com.calsalin.gaosuzongheng.ui.home.ServiceFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Requested with request code 1, which onRequestPermissionsResult matches.
     */
    private static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Set from BaseAppcation.getLocalVersion just before each UpdateCheckRunnable is started.
     */
    int localVersion = 0;
    Context context;
    Dialog updateDialog;
    ViewPager contentPager;
    RadioGroup tabGroup;
    PreferenceHelper prefs;
    private long lastBackPressTime = 0;
    HomeFragment homeFragment;
    MineFragment accountFragment;
    ServiceFragment serviceFragment;
    Handler mainHandler = new MainActivityHandler(this);

    // Shows the upgrade dialog; updateType 0 labels the cancel button "暂不升级", anything else "退出应用".
    void showUpdateDialog(String downloadUrl, int updateType) {
        // Any earlier update dialog is dismissed before it is replaced, so only one is open.
        if (this.updateDialog != null) {
            this.updateDialog.dismiss();
        }
        this.updateDialog = new Dialog(this, R.style.isw_ActivityDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.update_dialog_layout, null);
        TextView commitView = (TextView) view.findViewById(R.id.commit);
        TextView cancelView = (TextView) view.findViewById(R.id.cancle);
        if (updateType == 0) {
            cancelView.setText("暂不升级");
        } else {
            cancelView.setText("退出应用");
        }
        commitView.setOnClickListener(new DialogUrlClickListener(this, downloadUrl));
        cancelView.setOnClickListener(new DialogFinishClickListener(this, updateType));
        this.updateDialog.setContentView(view);
        this.updateDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be closed by touching outside it or by Back. Only its two buttons
        // close it.
        this.updateDialog.setCancelable(false);
        this.updateDialog.show();
        // Window size is set after show(). Width is 80% of the screen, e.g. 864 pixels on a
        // 1080-pixel display. Height wraps the content, and the gravity centres it.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams attributes = this.updateDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = (int) (widthPixels * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.updateDialog.getWindow().setAttributes(attributes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 16 passes "user" to the account fragment as "mainUser" with codes 2, 2. A null
        // fragment field skips forwarding.
        if (requestCode == 16) {
            if (data == null) {
                return;
            }
            String userAvatar = data.getStringExtra("user");
            Intent intent = new Intent();
            intent.putExtra("mainUser", userAvatar);
            if (this.accountFragment != null) {
                this.accountFragment.onActivityResult(2, 2, intent);
            }
        }
        if (requestCode == 15) {
            if (data == null) {
                return;
            }
            // A missing "showpage" extra is passed on as 0.
            int num = data.getIntExtra("showpage", 0);
            Intent intent = new Intent();
            intent.putExtra("num", num);
            if (this.homeFragment != null) {
                this.homeFragment.onActivityResult(1, 1, intent);
            }
        }
        // Request 17 passes "showpage" to the service fragment as "num" with codes 3, 3.
        if (requestCode == 17 && data != null) {
            int num = data.getIntExtra("showpage", 0);
            Intent intent = new Intent();
            intent.putExtra("num", num);
            if (this.serviceFragment != null) {
                this.serviceFragment.onActivityResult(3, 3, intent);
            }
        }
    }

    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_layout);
        this.prefs = new PreferenceHelper(this, "calsalin");
        this.context = this;
        setMenuVisible(true);
        hideMask();
        hideTitleBar();
        hideBackButton();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A stored grant skips the runtime check. Below API 23 the permission is not requested at
        // runtime. Otherwise it is requested, and the version is read only once access is granted.
        if (Boolean.parseBoolean(prefs.get("permission", false).toString())) {
            this.localVersion = BaseAppcation.getLocalVersion(this);
            new Thread(new UpdateCheckRunnable(this)).start();
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, storagePermissions, 1);
            } else {
                this.localVersion = BaseAppcation.getLocalVersion(this);
                new Thread(new UpdateCheckRunnable(this)).start();
            }
        } else {
            this.localVersion = BaseAppcation.getLocalVersion(this);
            new Thread(new UpdateCheckRunnable(this)).start();
        }
        // The token check starts on every launch, whatever the permission state.
        new Thread(new TokenCheckRunnable(this)).start();
        EventBus.getDefault().register(this);
        this.contentPager = (ViewPager) findViewById(R.id.content);
        this.tabGroup = (RadioGroup) findViewById(R.id.group);
        this.tabGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));
        this.contentPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        this.contentPager.setOnPageChangeListener(new MainPageChangeListener(this));
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        this.contentPager.setOffscreenPageLimit(3);
        // "clickRd" is reset to 0 at start and removed again in onDestroy, together with
        // "lastScrollY".
        this.prefs.put("clickRd", Integer.valueOf(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.prefs.remove("lastScrollY");
        this.prefs.remove("clickRd");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        // Only the Back key is handled here; every other key goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // A second press within 2000 ms finishes, for example presses at 10000 ms and 11500 ms.
        // The very first press compares against 0, so it never finishes.
        if (currentTime - this.lastBackPressTime < 2000) {
            finish();
        } else {
            // When "homeFlag" is true the hint toast is skipped, but the press time is still
            // recorded.
            if (!Boolean.parseBoolean(this.prefs.get("homeFlag", false).toString())) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            }
            this.lastBackPressTime = System.currentTimeMillis();
        }
        return true;
    }

    @Override
    @RequiresApi(api = 23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Every entry writes the "permission" flag, so the last entry decides the stored
            // value. Each granted entry starts its own UpdateCheckRunnable, so granting both
            // storage permissions starts two checks.
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    this.prefs.put("permission", Boolean.valueOf(false));
                } else {
                    this.prefs.put("permission", Boolean.valueOf(true));
                    this.localVersion = BaseAppcation.getLocalVersion(this);
                    new Thread(new UpdateCheckRunnable(this)).start();
                }
            }
        }
    }
}
