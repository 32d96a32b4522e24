/*
 * Routes replies for the plate screen by message code. 34 hands the check result to
 * BindResultRunnable on the UI thread, 12 returns result code 20 with addSuccess set and closes
 * the activity, and 13, 14 and 35 show toasts.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handles the results of the plate check and vehicle bind requests
 */
final class LicensePlateResultHandler extends Handler {
    /**
     * Package-visible because BindResultRunnable reaches the activity's views through this field.
     */
    final LicensePlateActivity plateActivity;

    LicensePlateResultHandler(LicensePlateActivity activity) {
        this.plateActivity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 34:
                plateActivity.runOnUiThread(new BindResultRunnable(this, msg));
                break;
            case 12:
                Intent intent = new Intent();
                intent.putExtra("addSuccess", "success");
                plateActivity.setResult(20, intent);
                plateActivity.finish();
                break;
            case 13:
                Toast.makeText(plateActivity, "添加车辆失败", Toast.LENGTH_SHORT).show();
                break;
            // 14 shows the reply's own text, while 13 shows a fixed failure message.
            case 14:
                Toast.makeText(plateActivity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            case 35:
                if (msg.obj != null) {
                    Toast.makeText(plateActivity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
