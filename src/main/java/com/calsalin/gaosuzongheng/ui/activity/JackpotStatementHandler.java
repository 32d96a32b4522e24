/*
 * Receives the statement rule reply. For what=100 it loads the image at the bean's URL into the
 * activity's imageView through VolleyManager, then hides the loading layout; it ignores other
 * message codes.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackpotRuleResBean;
import com.calsalin.gaosuzongheng.network.VolleyManager;

/**
 * Handler for JackpotStatementActivity
 */
final class JackpotStatementHandler extends Handler {
    private JackpotStatementActivity statementActivity;

    JackpotStatementHandler(JackpotStatementActivity activity) {
        this.statementActivity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                // With a null obj the loading layout stays visible, because it is hidden only
                // after an image load has been started.
                if (msg.obj != null) {
                    JackpotRuleResBean bean = (JackpotRuleResBean) msg.obj;
                    String url = bean.getUrl();
                    VolleyManager
                            .loadImage(statementActivity.context, url, statementActivity.imageView,
                                    R.mipmap.hdgz);
                    statementActivity.loadingLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
