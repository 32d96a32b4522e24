/*
 * Applies withdraw-list messages to TXBlackActivity. What 70 carries a page result; 71 only hides
 * the loading view and shows the no-data view. Each non-empty page is appended to the activity's
 * items, and the list adapter is rebuilt over the whole list. pageItemCount and canLoad are
 * updated for the paging code that reads them.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.TXResBean;
import com.calsalin.gaosuzongheng.ui.adapter.WithdrawRecordAdapter;

final class TXBlackHandler extends Handler {
    private TXBlackActivity activity;

    TXBlackHandler(TXBlackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 70:
                this.activity.loadingLayout.setVisibility(View.GONE);
                // A null result hides loading but leaves canLoad and pageItemCount unchanged,
                // unlike the empty-page branch. The no-data view appears only when nothing has
                // been loaded yet.
                if (message.obj == null) {
                    if (this.activity.items.size() == 0) {
                        this.activity.noDataLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                TXResBean tXResBean = (TXResBean) message.obj;
                if (tXResBean.getData() == null || tXResBean.getData().size() <= 0) {
                    if (this.activity.items.size() == 0) {
                        this.activity.noDataLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // An empty next page ends the list as a short page does.
                    this.activity.moreLayout.setVisibility(View.GONE);
                    this.activity.pageItemCount = 0;
                    this.activity.canLoad = true;
                    return;
                }
                this.activity.items.addAll(tXResBean.getData());
                // A new adapter is built over the whole accumulated list for every page instead of
                // notifying the previous one.
                this.activity.adapter = new WithdrawRecordAdapter(this.activity.context, this.activity.items);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.moreLayout.setVisibility(View.GONE);
                this.activity.setListViewHeightBasedOnChildren();
                // pageItemCount records this page's row count; for example, a page of 8 rows sets
                // it to 8, while an empty page after earlier data sets it to 0.
                this.activity.pageItemCount = tXResBean.getData().size();
                // 本页已到，下一次停止滚动时可再加载
                this.activity.canLoad = true;
                return;
            case 71:
                this.activity.loadingLayout.setVisibility(View.GONE);
                this.activity.noDataLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
