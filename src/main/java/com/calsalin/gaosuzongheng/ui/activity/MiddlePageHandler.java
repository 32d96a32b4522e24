/*
 * Receives the middle page's data-load result. Message 52 carries a MiddlePageResBean whose
 * banners and secondary-page entries are added to MiddlePageActivity's lists; a fresh
 * MiddleAdapter is then set on the list view and the title image is shown. Message 53 reports the
 * failure with a toast.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.bean.homepage.MiddlePageResBean;
import com.calsalin.gaosuzongheng.ui.adapter.MiddleAdapter;

/**
 * Handles the middle-page data result. Both branches hide the loading view.
 */
final class MiddlePageHandler extends Handler {
    private MiddlePageActivity activity;

    MiddlePageHandler(MiddlePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 52:
                this.activity.loadingLayout.setVisibility(View.GONE);
                if (msg.obj != null) {
                    // A null obj on message 52 leaves the lists, the adapter and the title image
                    // unchanged.
                    MiddlePageResBean bean = (MiddlePageResBean) msg.obj;
                    // Banners and list items are appended to existing contents. showBanners runs
                    // only after the banners are filled.
                    this.activity.banners.addAll(bean.getData().getBannerInfoList());
                    this.activity.showBanners();
                    this.activity.listItems.addAll(bean.getData().getSecondaryPageUrlList());
                    // A new adapter is built on each success. Because listItems keeps earlier
                    // entries, a second successful load shows both sets of entries.
                    this.activity.listAdapter = new MiddleAdapter(this.activity.context, this.activity.listItems);
                    this.activity.listView.setAdapter(this.activity.listAdapter);
                    this.activity.titleImage.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 53:
                this.activity.loadingLayout.setVisibility(View.GONE);
                // The toast tells the user that the secondary-page data could not be fetched and
                // asks them to try again.
                Toast.makeText(this.activity.context, "获取二级页数据失败，请重新获取", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
