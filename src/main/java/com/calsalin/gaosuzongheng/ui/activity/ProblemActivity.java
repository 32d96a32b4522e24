/*
 * Shows two groups of question rows, each with a header that toggles extra rows, and opens a
 * dialog with a string resource as the answer when any row is tapped. Click counters decide by
 * parity whether a header tap expands or collapses its group, and rotation fields add up the arrow
 * angle. The dialog is kept in a field so onDestroy can dismiss it. onCreate must find every view
 * and register this activity as their listener before any click reaches onClick.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

public class ProblemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Arrow images next to each group header; they are rotated by the accumulated angles below to
     * show expanded or collapsed state.
     */
    private ImageView arrowTop;
    private ImageView arrowBtm;
    private TextView clickPro;
    private RelativeLayout topRelative, btmRelative, relative1, relative2, relative3, relative4;
    private View view2, view4;

    private RelativeLayout btmRelative1, btmRelative2, btmRelative3, btmRelative4, btmRelative5, btmRelative6;
    private View btmView2, btmView6;

    /**
     * Number of header taps per group: an odd count means expanded and an even count means
     * collapsed. Starting at 0 makes the first tap expand.
     */
    private int topClickCount = 0;
    private int btmClickCount = 0;
    /**
     * Absolute arrow angles in degrees. Each expand adds 180 and each collapse subtracts 180, so
     * taps 1, 2 and 3 give 180, 0 and 180.
     */
    private float topRotation=0;
    private float btmRotation = 0;
    /**
     * Holds only the most recently created dialog, because each showDialog call replaces this
     * reference.
     */
    Dialog dialog;

    /**
     * Builds a new dialog from pop_problem_layout on every call and puts the given text in it. The
     * inner button gets a ProblemDialogClickListener that holds this activity.
     */
    private void showDialog(String text){
        dialog = new Dialog(this,R.style.isw_ActivityDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_problem_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        textView.setText(text);
        btn.setOnClickListener(new ProblemDialogClickListener(this));

        dialog.setContentView(view);
        // With both flags false, neither an outside tap nor the back key closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The window size is changed after show(), so the width set below replaces the one the
        // themed window had when shown.
        dialog.show();

// 设置Dialog的显示大小
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        android.view.WindowManager.LayoutParams p = dialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        p.gravity = Gravity.CENTER;

        // 80% of the screen width, truncated by the cast. On a 1080 px wide screen this gives 864
        // px.
        p.width = (int) (d.widthPixels * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(p); // 设置生效
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's handler runs first. R.id.click_pro is registered in onCreate but has no
        // case here, so a tap on it only reaches super.onClick.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.top_relative:
                topClickCount++;

                // Even count means collapse: rows 3 and 4 and both dividers are hidden, and the
                // header container shrinks to 300 px.
                if (topClickCount % 2 == 0) {
                    relative3.setVisibility(View.GONE);
                    relative4.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams)
                            topRelative.getLayoutParams();
                    // The heights are raw pixels, not dp, so the visible size changes with screen
                    // density.
                    relParams.height = 300;
                    topRelative.setLayoutParams(relParams);
                    topRotation-=180;

                } else {
                    relative3.setVisibility(View.VISIBLE);
                    relative4.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    // view4 is set GONE in both branches, so it never shows.
                    view4.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams)
                            topRelative.getLayoutParams();
                    relParams.height = 600;
                    topRelative.setLayoutParams(relParams);
                    topRotation+=180;


                }
                // animate().rotation rotates to an absolute angle, so the running total above
                // decides where the arrow ends.
                arrowTop.animate().rotation(topRotation);

                break;
            case R.id.btm_relative:
                btmClickCount++;
                // Same parity rule as the top group. Collapsing hides rows 3 to 6 and btmView2 and
                // sets 300 px, while expanding sets 900 px.
                if (btmClickCount % 2 == 0) {
                    btmRelative3.setVisibility(View.GONE);
                    btmRelative4.setVisibility(View.GONE);
                    btmRelative5.setVisibility(View.GONE);
                    btmRelative6.setVisibility(View.GONE);
                   btmView2.setVisibility(View.GONE);


                    RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams)
                            btmRelative.getLayoutParams();
                    relParams.height = 300;
                    btmRelative.setLayoutParams(relParams);
                    btmRotation-=180;

                } else {
                    btmRelative3.setVisibility(View.VISIBLE);
                    btmRelative4.setVisibility(View.VISIBLE);
                    btmRelative5.setVisibility(View.VISIBLE);
                    btmRelative6.setVisibility(View.VISIBLE);

                    btmView2.setVisibility(View.VISIBLE);
                    // btmView6 is hidden on expand, and the collapse branch leaves it unchanged.
                    btmView6.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams)
                            btmRelative.getLayoutParams();
                    relParams.height = 900;
                    btmRelative.setLayoutParams(relParams);
                    btmRotation+=180;



                }
                arrowBtm.animate().rotation(btmRotation);

                break;
            // Bottom rows 1 to 6 map to str5 through str10, and top rows 1 to 4 map to str1
            // through str4.
            case R.id.btm_relative1:
                showDialog(getString(R.string.str5));

                break;
            case R.id.btm_relative2:
                showDialog(getString(R.string.str6));

                break;
            case R.id.btm_relative3:
                showDialog(getString(R.string.str7));

                break;
            case R.id.btm_relative4:
                showDialog(getString(R.string.str8));

                break;
            case R.id.btm_relative5:
                showDialog(getString(R.string.str9));

                break;
            case R.id.btm_relative6:
                showDialog(getString(R.string.str10));

                break;
            case R.id.relative1:
                showDialog( getString(R.string.str1));

                break;
            case R.id.relative2:
                showDialog(getString(R.string.str2));


                break;
            case R.id.relative3:
                showDialog( getString(R.string.str3));

                break;
            case R.id.relative4:
                showDialog(getString(R.string.str4));

                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_problem);
        setTitle("常见问题");
        arrowTop = (ImageView)findViewById(R.id.imageView1);
        arrowBtm = (ImageView)findViewById(R.id.imageView2);

        clickPro = (TextView) findViewById(R.id.click_pro);
        clickPro.setOnClickListener(this);
        topRelative = (RelativeLayout) findViewById(R.id.top_relative);
        btmRelative = (RelativeLayout) findViewById(R.id.btm_relative);
        topRelative.setOnClickListener(this);
        btmRelative.setOnClickListener(this);
        relative1 = (RelativeLayout) findViewById(R.id.relative1);
        relative2 = (RelativeLayout) findViewById(R.id.relative2);
        relative3 = (RelativeLayout) findViewById(R.id.relative3);
        relative4 = (RelativeLayout) findViewById(R.id.relative4);
        view2 = findViewById(R.id.view2);
        view4 = findViewById(R.id.view4);
        btmView2 = findViewById(R.id.btm_view2);
        btmView6 = findViewById(R.id.btm_view6);
        btmRelative1 = (RelativeLayout) findViewById(R.id.btm_relative1);
        btmRelative2 = (RelativeLayout) findViewById(R.id.btm_relative2);
        btmRelative3 = (RelativeLayout) findViewById(R.id.btm_relative3);
        btmRelative4 = (RelativeLayout) findViewById(R.id.btm_relative4);
        btmRelative5 = (RelativeLayout) findViewById(R.id.btm_relative5);
        btmRelative6 = (RelativeLayout) findViewById(R.id.btm_relative6);
        // All ten question rows share this activity as their listener and are told apart by id in
        // onClick.
        relative1.setOnClickListener(this);
        relative2.setOnClickListener(this);
        relative3.setOnClickListener(this);
        relative4.setOnClickListener(this);
        btmRelative1.setOnClickListener(this);
        btmRelative2.setOnClickListener(this);
        btmRelative3.setOnClickListener(this);
        btmRelative4.setOnClickListener(this);
        btmRelative5.setOnClickListener(this);
        btmRelative6.setOnClickListener(this);

    }
	
	@Override
    protected void onDestroy() {
        // Dismisses the last dialog if one was ever created, so its window is not left attached to
        // a destroyed activity.
        if (dialog!=null){
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
