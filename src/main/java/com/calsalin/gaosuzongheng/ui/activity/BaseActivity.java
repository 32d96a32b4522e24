/*
 * Provides a shared frame for the screens. onCreate installs activity_base with a title bar, back
 * and forward buttons, a mask view and a content container. The setContentView overrides then put
 * each subclass's layout into that container instead of replacing the window. setTitle and
 * setTitleColor write to the title text view. onResume and onPause report page start and end to
 * Umeng MobclickAgent under the class's simple name. A subclass must call super.onCreate before
 * setContentView, setTitle or the hide helpers, because those use views found there.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private TextView titleView;
    private FrameLayout contentLayout;
    private TextView backButton;
    private TextView forwardButton;
    private View maskView;
    private ImageView menuButton;
    private RelativeLayout titleBar;
    /**
     * Set to 1 by setForwardButton. Only after that does a forward-button click open
     * AddCardActivity.
     */
    private int forwardState = 0;

    protected final void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    protected final void setForwardButton(String text, boolean forwardVisible) {
        // The state is set even when the forward button is missing or made invisible.
        forwardState = 1;
        if (forwardButton != null) {
            if (forwardVisible) {
                forwardButton.setVisibility(View.VISIBLE);
                forwardButton.setText(text);
            } else {
                forwardButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected final void setMenuVisible(boolean visible) {
        if (backButton != null) {
            if (visible) {
                menuButton.setVisibility(View.VISIBLE);
            } else {
                menuButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected final void hideMask() {
        maskView.setVisibility(View.GONE);
    }

    protected final void hideBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The subclasses here call super.onClick before their own switch, so these two ids keep
        // this behavior in them too.
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.button_forward:
                if (forwardState == 1) {
                    startActivity(new Intent(context, AddCardActivity.class));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // super is called because this class's own override would inflate into contentLayout,
        // which is still null at this point.
        super.setContentView(R.layout.activity_base);
        titleView = (TextView) this.findViewById(R.id.text_title);
        contentLayout = (FrameLayout) this.findViewById(R.id.layout_content);
        backButton = (TextView) this.findViewById(R.id.button_backward);
        forwardButton = (TextView) this.findViewById(R.id.button_forward);
        maskView = this.findViewById(R.id.mview);
        menuButton = (ImageView) this.findViewById(R.id.button);
        titleBar = (RelativeLayout) this.findViewById(R.id.biaoti);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clearing first makes a second call replace the earlier content. onContentChanged is
        // called by hand because the window's own content view did not change.
        contentLayout.removeAllViews();
        View.inflate(this, layoutResID, contentLayout);
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
        onContentChanged();
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitleColor(int textColor) {
        titleView.setTextColor(textColor);
    }
}
