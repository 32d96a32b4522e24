/*
 * Main-thread handler for the verification-code reply: 20 opens LoginActivity for the trimmed
 * number, 30 shows a fixed failure toast, 31 shows the text the reply carries, and other codes are
 * ignored.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Verification-code request result: on success the code screen opens for the number
 */
final class RegistHandler extends Handler {
    private RegistActivity activity;

    RegistHandler(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 20:
                // LoginActivity reads the number from "moble"; its result comes back under
                // request code 200.
                Intent intent = new Intent(activity, LoginActivity.class);
                // The field is read again at reply time; the number is not taken from the request.
                intent.putExtra("moble", activity.phoneEdit.getText().toString().trim());
                activity.startActivityForResult(intent, 200);
                break;
            case 30:
                Toast.makeText(activity, "获取验证码失败，请重新尝试", Toast.LENGTH_LONG).show();
                break;
            case 31:
                // msg.obj must not be null for code 31, since toString is called on it.
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
