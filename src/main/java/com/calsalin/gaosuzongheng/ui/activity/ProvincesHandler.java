/*
 * Main-thread receiver for the province list reply: code 0 replaces the loading view with the
 * network-error view, and code 1 appends the returned provinces to activity.provinces and binds
 * them to listView.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.province.ProvinceResBean;

/**
 * 已支持省份列表的Handler：0 为网络异常，1 为省份列表
 */
final class ProvincesHandler extends Handler {
    private ProvincesActivity activity;

    ProvincesHandler(ProvincesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.loadingRelative.setVisibility(View.GONE);
                activity.netRelative.setVisibility(View.VISIBLE);
                break;
            case 1:
                // A reply without a body or without data still hides the loading view and leaves
                // the list as it was.
                if (msg.obj != null) {
                    ProvinceResBean res = (ProvinceResBean) msg.obj;
                    if (res.getData() != null) {
                        activity.provinces.addAll(res.getData());
                        // A new adapter is built on every reply with data rather than notifying an
                        // existing one.
                        activity.adapter = new ProvinceNameAdapter(activity.provinces, activity);
                        activity.listView.setAdapter(activity.adapter);
                    }
                }
                activity.loadingRelative.setVisibility(View.GONE);
                break;
        }
    }
}
