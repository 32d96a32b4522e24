/*
 * Routes results for the car detail screen by message code. 82 posts a DeleteCarEvent through
 * EventBus and closes the activity, and 83 shows a delete-failure toast. 84 hides the loading view
 * and fills the screen from a QueryDetailResBean reply, and 85 only hides the loading view. 1
 * applies a background alpha value sent by AlphaIncreaseRunnable. Every view change goes through
 * package-visible fields of the activity passed to the constructor.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.bean.owner.DeleteCarEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryDetailResBean;
import com.calsalin.gaosuzongheng.ui.adapter.CarDetailAdapter;

import org.greenrobot.eventbus.EventBus;

final class CarDetailHandler extends Handler {

    private CarDetailActivity activity;

    CarDetailHandler(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 82:
                // The event is posted before finish() so subscribers learn of the deletion as this
                // screen closes.
                EventBus.getDefault().post(new DeleteCarEvent());
                activity.finish();
                break;
            case 83:
                Toast.makeText(activity.context, "删除失败，请重新删除车辆信息", Toast.LENGTH_SHORT).show();
                break;
            case 85:
                activity.loadingRelative.setVisibility(View.GONE);
                break;
            case 84:
                activity.loadingRelative.setVisibility(View.GONE);
                // A null obj still hides the loading view above but leaves the rest of the screen
                // untouched.
                if (msg.obj != null) {
                    QueryDetailResBean bean = (QueryDetailResBean) msg.obj;
                    // Puts a space after the first two characters and upper-cases the result, so
                    // "ab123" shows as "AB 123". Plates of two or fewer characters leave plateText
                    // unchanged.
                    if (!TextUtils.isEmpty(bean.getData().getPlateNum()) && bean.getData().getPlateNum().length() > 2) {
                        String plate = bean.getData().getPlateNum().substring(0, 2) + " "
                                + bean.getData().getPlateNum().substring(2, bean.getData().getPlateNum().length());
                        activity.plateText.setText(plate.toUpperCase());
                    }
                    // A null or empty violations list shows the error panel and tips. Status 20000
                    // gets the fixed no-record text, and any other status shows the server's
                    // subMessage.
                    if (bean.getData().getViolations() == null || bean.getData().getViolations().size() <= 0) {
                        if (bean.getData().getSubStatus() == 20000) {
                            activity.errorMessage.setText("您没有违章记录，请继续保持哦");
                        } else {
                            activity.errorMessage.setText(bean.getData().getSubMessage());
                        }
                        activity.errorRelative.setVisibility(View.VISIBLE);
                        activity.infoText.setVisibility(View.VISIBLE);
                        activity.infoText.setText(bean.getData().getTips());
                    } else {
                        activity.countText.setText(bean.getData().getPeccancyCount() + "次违章记录");
                        activity.scoreText.setText(bean.getData().getScoreAmount() + "分");
                        activity.moneyText.setText(bean.getData().getPayAmount() + "元");
                        // details is appended to, and a new adapter is built over it on each 84
                        // message.
                        activity.details.addAll(bean.getData().getViolations());
                        activity.adapter = new CarDetailAdapter(activity.context, activity.details);
                        activity.listView.setAdapter(activity.adapter);
                        activity.errorRelative.setVisibility(View.GONE);
                        activity.infoText.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                // obj must be a boxed Float here; the cast unboxes it.
                activity.setBackgroundAlpha((float) msg.obj);
                break;
            default:
                break;
        }
    }
}
