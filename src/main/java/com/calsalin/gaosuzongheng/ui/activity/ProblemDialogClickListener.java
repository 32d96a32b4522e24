/*
 * Click listener that closes ProblemActivity's dialog; the null check makes a click do nothing
 * when no dialog has been assigned.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

/**
 * 关闭常见问题的解答弹窗
 */
final class ProblemDialogClickListener implements View.OnClickListener {

    private ProblemActivity activity;

    ProblemDialogClickListener(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
