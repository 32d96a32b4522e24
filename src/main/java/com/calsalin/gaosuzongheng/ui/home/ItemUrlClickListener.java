/*
 * Opens the web page of a tapped article row: after posting a PlayingEvent it passes the URL of
 * the entry in host.articles at the clicked position to CommonUtils.openWebPage, with an empty
 * second argument.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

public final class ItemUrlClickListener implements AdapterView.OnItemClickListener {

    private ServiceFragment host;

    public ItemUrlClickListener(ServiceFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayingEvent());
        CommonUtils.openWebPage(host.context, "", host.articles.get(position).getUrl());
    }
}
