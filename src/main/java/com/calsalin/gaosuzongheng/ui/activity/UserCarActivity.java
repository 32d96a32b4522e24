/*
 * Shows car plate cards in a ViewPager carousel above a row of dot indicators, with click links to
 * car management and help screens. onCreate fills carList with three entries, builds one dot per
 * entry, and then wires a CarBrandPagerAdapter. That adapter serves both as the pager's adapter
 * and as its page-change listener. updateIndicator and showCarInfo take a position and update the
 * dots and the plate text. A TouchDispatchListener is set on the ll_layout container.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.view.ScaleDepthPageTransformer;

import java.util.ArrayList;

public class UserCarActivity extends BaseActivity implements View.OnClickListener {



    private TextView addCarButton, allRecordButton,carManagerButton, areaText, helpText, newProText;

    private LinearLayout indicatorLayout = null;
    private TextView startText;
    private LinearLayout containerLayout;
    /**
     * Converts dp to pixels, rounding to the nearest whole pixel. For example, 7 dp at density 1.5
     * gives 10.5 + 0.5 = 11. A null context gives 0.
     */
    private static int dpToPx(Context context, float f) {
        if (context != null) {
            return (int) (f * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return 0;
    }



    private ArrayList<CarBrandItem> carList = new ArrayList<CarBrandItem>();
    final void updateIndicator(int index) {
        // Wraps the index into range, so with three cars index 4 selects dot 1. carList must not
        // be empty, because % 0 throws ArithmeticException.
        index = index % carList.size();
        // Every dot is reset to the plain circle first, then only the chosen one is marked
        // selected. The wrapped index must be below the number of dots, or getChildAt returns
        // null.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            imageView.setImageResource(R.drawable.ads_small_circle);
        }
        ImageView imageView = (ImageView) indicatorLayout.getChildAt(index);
        imageView.setImageResource(R.drawable.ads_small_circle_selected);
    }

    final void showCarInfo(int position) {
        // position is not wrapped here, so it must be a valid carList index.
        startText.setText(carList.get(position).getBrandName());
    }

    private CarBrandPagerAdapter pagerAdapter;
    ViewPager viewPager;
    private PreferenceHelper preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_car);
        preferences = new PreferenceHelper(this, "calsalin");
        setTitle("车牌付");
        preferences.get("token", "").toString();
        String appUserId = preferences.get("appUserId", "").toString();
        com.alipay.sdk.app.a.a.d(appUserId);
        // carList is filled before the views are set up, so the size checks and the dot loop below
        // see three entries.
        CarBrandItem item = new CarBrandItem();
        item.setBrandName("京A·88888");
        item.setColorType(1);
        CarBrandItem item2 = new CarBrandItem();
        item2.setBrandName("黑A·99999");
        item2.setColorType(0);
        CarBrandItem item3 = new CarBrandItem();
        item3.setBrandName("京N·B888");
        item3.setColorType(1);
        carList.add(item);
        carList.add(item2);
        carList.add(item3);

        startText = (TextView) findViewById(R.id.pay_start);
        findViewById(R.id.pay_end);
        findViewById(R.id.pay_money);
        findViewById(R.id.pay_status);
        addCarButton = (TextView) findViewById(R.id.addcar);
        addCarButton.setOnClickListener(this);
        allRecordButton = (TextView) findViewById(R.id.allRecord);
        allRecordButton.setOnClickListener(this);
        indicatorLayout = (LinearLayout) findViewById(R.id.ads_indicator);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        containerLayout = (LinearLayout) findViewById(R.id.ll_layout);

        carManagerButton = (TextView) findViewById(R.id.car_manager);
        areaText = (TextView) findViewById(R.id.area);
        helpText = (TextView) findViewById(R.id.user_help);
        newProText = (TextView) findViewById(R.id.new_pro);
        carManagerButton.setOnClickListener(this);
        areaText.setOnClickListener(this);
        helpText.setOnClickListener(this);
        newProText.setOnClickListener(this);
        if (carList.size() > 0) {
            indicatorLayout.removeAllViews();
            for (int j = 0; j < carList.size(); j++) {

                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        dpToPx(this, 7),
                        dpToPx(this, 7)
                );
                // Every dot except the last gets an 8 dp right margin, which spaces the row
                // without leaving a trailing gap.
                if (j < carList.size() - 1) {
                    params.setMargins(0, 0, dpToPx(this, 8), 0);
                }
                imageView.setLayoutParams(params);
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.banner_nol));
                indicatorLayout.addView(imageView);
                // These run on every loop pass. At j = 0 only one dot exists and index 0 is in
                // range, so each pass re-marks dot 0 and shows the first plate.
                updateIndicator(0);
                showCarInfo(0);
            }
            pagerAdapter = new CarBrandPagerAdapter(this, this, carList);
            viewPager.setAdapter(pagerAdapter);
            // A margin of -60 px draws neighbouring pages 60 px closer, so they overlap.
            viewPager.setPageMargin(-60);
            // The limit equals the card count (3 here), so no card page is destroyed while
            // swiping.
            viewPager.setOffscreenPageLimit(carList.size());
            viewPager.setPageTransformer(true, new ScaleDepthPageTransformer());
            // The same adapter object is registered as the page-change listener.
            viewPager.setOnPageChangeListener(pagerAdapter);
            containerLayout.setOnTouchListener(new TouchDispatchListener(this));
        }

    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first. Only car_manager and user_help open screens here; the other
        // registered views (addcar, allRecord, area, new_pro) fall through the switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.car_manager:
                Intent manager = new Intent(this, SettingCarActivity.class);
                startActivity(manager);
                break;
            case R.id.user_help:
                Intent solveProblem = new Intent(this, ProblemActivity.class);
                startActivity(solveProblem);
                break;
        }
    }


}
