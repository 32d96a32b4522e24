/*
 * Handles taps on the hot icon grid of MoreServiceActivity. It records which row was tapped,
 * closes any popup, and then opens the item. Free items open directly, while paid items open only
 * after a check of the stored card status and user id. A paid item that may not open shows the
 * promo dialog with its banner and description instead. Opening means MiddlePageActivity when the
 * item has a next page, and CommonUtils.handleAction otherwise. Every tap on one of the first ten
 * positions also records an event.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

/**
 * 小图标项点击监听器
 *
 */
public final class HotItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Source of hotItems, prefs, context and the popup state that this listener reads and writes.
     */
    private MoreServiceActivity activity;

    public HotItemClickListener(MoreServiceActivity moreServiceActivity) {
        activity = moreServiceActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // tappedList 1 and hotPosition record this row. After a card status reply,
        // MoreServiceHandler uses them to reopen hotItems at the same position.
        activity.tappedList = 1;
        activity.hotPosition = position;
        // Any open popup is closed before the item is handled.
        if (activity.popupDialog != null) {
            activity.popupDialog.dismiss();
        }
        // Runs on every tap before any branch, including a paid tap that ends in the dialog.
        CommonUtils.preventRapidClick();
        // getVip 0 is a free item and opens without checking card status or authorization.
        if (activity.hotItems.get(position).getVip() == 0) {//免费项
            // hasNextPage 1 opens MiddlePageActivity with the item's name and id. Otherwise
            // CommonUtils.handleAction gets the url type, name and url.
            if (activity.hotItems.get(position).getHasNextPage() == 1) {
                Intent intent = new Intent(activity.context, MiddlePageActivity.class);
                intent.putExtra("title", activity.hotItems.get(position).getName());
                intent.putExtra("id", activity.hotItems.get(position).getId());
                // The item's name goes in the title extra and its id in the id extra.
                activity.startActivity(intent);
            } else {
                CommonUtils.handleAction(activity.context, activity.hotItems.get(position).getUrlType(), activity.hotItems.get(position).getName(), activity.hotItems.get(position).getUrl());
            }
        } else {//收费项
            // Integer.parseInt throws on a non-numeric value. A missing value counts as 0.
            int cardStatus = Integer.parseInt(activity.prefs.get("cardStatus", 0).toString().trim());
            // Read only for paid items. Trimming makes a value of only spaces count as empty in
            // the check below.
            String userId = activity.prefs.get("aliUserId", "").toString().trim();
            // Status 1 opens a paid item even when "aliUserId" is empty.
            if (cardStatus == 1) {//次数未耗尽 跳转
                // Same opening rule as for free items: hasNextPage 1 goes to MiddlePageActivity,
                // anything else to handleAction.
                if (activity.hotItems.get(position).getHasNextPage() == 1) {
                    Intent intent = new Intent(activity.context, MiddlePageActivity.class);
                    intent.putExtra("title", activity.hotItems.get(position).getName());
                    intent.putExtra("id", activity.hotItems.get(position).getId());
                    activity.startActivity(intent);
                } else {
                    CommonUtils.handleAction(activity.context, activity.hotItems.get(position).getUrlType(), activity.hotItems.get(position).getName(), activity.hotItems.get(position).getUrl());
                }
            } else if (TextUtils.isEmpty(userId)) {//未支付宝授权 需要弹窗
                // The dialog gets the item's banner and description, and nothing is opened.
                activity.showPromoDialog(activity.hotItems.get(position).getBanner(), activity.hotItems.get(position).getDescription());
            } else {
                // With a user id, only status 0 shows the dialog. Any other value opens the item.
                // For example, status 2 with a user id opens it, and status 2 without one shows
                // the dialog.
                if (cardStatus == 0) {//次数耗尽 已授权 需要弹窗
                    activity.showPromoDialog(activity.hotItems.get(position).getBanner(), activity.hotItems.get(position).getDescription());
                } else {//其他类型 跳转
                    // The three branches that open an item are identical.
                    if (activity.hotItems.get(position).getHasNextPage() == 1) {
                        Intent intent = new Intent(activity.context, MiddlePageActivity.class);
                        intent.putExtra("title", activity.hotItems.get(position).getName());
                        intent.putExtra("id", activity.hotItems.get(position).getId());
                        activity.startActivity(intent);
                    } else {
                        CommonUtils.handleAction(activity.context, activity.hotItems.get(position).getUrlType(), activity.hotItems.get(position).getName(), activity.hotItems.get(position).getUrl());
                    }
                }
            }
        }
        // The event is recorded after every branch above, including when the promo dialog is
        // shown. Positions 0 to 9 map to smallIcon1 to smallIcon10, so position 4 records
        // smallIcon5. Position 10 and above records nothing.
        switch (position) {
            case 0:
                CommonUtils.recordUmengEvent(activity.context, "smallIcon1");
                break;
            case 1:
                CommonUtils.recordUmengEvent(activity.context, "smallIcon2");
                break;
            case 2:
                CommonUtils.recordUmengEvent(activity.context, "smallIcon3");
                break;
            case 3:
                CommonUtils.recordUmengEvent(activity.context, "smallIcon4");
                break;
            case 4:
                CommonUtils.recordUmengEvent(activity.context, "smallIcon5");
                break;
            case 5:
                CommonUtils.recordUmengEvent(activity.context, "smallIcon6");
                break;
            case 6:
                CommonUtils.recordUmengEvent(activity.context, "smallIcon7");
                break;
            case 7:
                CommonUtils.recordUmengEvent(activity.context, "smallIcon8");
                break;
            case 8:
                CommonUtils.recordUmengEvent(activity.context, "smallIcon9");
                break;
            case 9:
                CommonUtils.recordUmengEvent(activity.context, "smallIcon10");
                break;
        }
    }
}
