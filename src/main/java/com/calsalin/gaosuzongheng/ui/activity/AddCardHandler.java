/*
 * Applies background results to the add-car screen on the handler's thread, so the activity's
 * views are changed there rather than on the threads that produced the values.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.bean.owner.DeleteCarEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryEditSubBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加车辆页：1 背景透明度，86/87 添加车辆结果，88/89 车牌前缀查询（该地区是否要发动机号、车架号）
 */
final class AddCardHandler extends Handler {
    private AddCardActivity activity;

    AddCardHandler(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // obj is a boxed Float posted by the fade and restore runnables; the cast unboxes
                // it.
                activity.setWindowAlpha((float) msg.obj);
                break;
            case 86:
                Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
                // 违章查询列表收到后重新拉取车辆
                EventBus.getDefault().post(new DeleteCarEvent());
                activity.finish();
                break;
            case 87:
                // obj may be null, so a fixed text is the fallback.
                Toast.makeText(activity, msg.obj != null ? msg.obj.toString() : "添加车辆失败", Toast.LENGTH_SHORT).show();
                break;
            case 88:
                QueryEditSubBean bean = (QueryEditSubBean) msg.obj;
                // A null bean hides both fields; otherwise each shows only when its flag is
                // exactly 1, e.g. isEngine 1 and isFrame 0 shows just the engine field.
                activity.engineLayout.setVisibility(bean != null && bean.getIsEngine() == 1 ? View.VISIBLE : View.GONE);
                activity.frameLayout.setVisibility(bean != null && bean.getIsFrame() == 1 ? View.VISIBLE : View.GONE);
                break;
            case 89:
                // On failure both fields are hidden, the same result as a null bean on 88.
                activity.engineLayout.setVisibility(View.GONE);
                activity.frameLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
