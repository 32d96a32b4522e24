/*
 * Routes a tap on a MoreServiceActivity vehicle-service row. Free rows open at once; paid rows
 * read the cached cardStatus and aliUserId and either open the row or show the promo dialog with
 * its banner and description. Opening follows one rule in all three places: hasNextPage 1 starts
 * MiddlePageActivity with the title and id extras, and anything else goes to
 * CommonUtils.handleAction with url type, name and url.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

/**
 * 车生活项点击监听器
 *
 */
public final class VehicleItemClickListener implements AdapterView.OnItemClickListener {

    private MoreServiceActivity activity;

    public VehicleItemClickListener(MoreServiceActivity moreServiceActivity) {
        activity = moreServiceActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // tappedList 3 and vehiclePosition record this row. After a card status reply,
        // MoreServiceHandler uses them to reopen vehicleItems at the same position.
        activity.tappedList = 3;
        // position is used directly as an index into vehicleItems, so that list must match the
        // rows shown.
        activity.vehiclePosition = position;
        // Any open popup is closed before the item is handled.
        if (activity.popupDialog != null) {
            activity.popupDialog.dismiss();
        }
        // preventRapidClick runs after the popup closes and before routing; nothing here reads a
        // result from it.
        CommonUtils.preventRapidClick();
        // getVip 0 is a free item and opens without checking card status or authorization.
        if (activity.vehicleItems.get(position).getVip() == 0) {//免费项
            // hasNextPage 1 opens MiddlePageActivity with the item's name and id. Otherwise
            // CommonUtils.handleAction gets the url type, name and url.
            if (activity.vehicleItems.get(position).getHasNextPage() == 1) {
                Intent intent = new Intent(activity.context, MiddlePageActivity.class);
                intent.putExtra("title", activity.vehicleItems.get(position).getName());
                intent.putExtra("id", activity.vehicleItems.get(position).getId());
                activity.startActivity(intent);
            } else {
                CommonUtils.handleAction(activity.context, activity.vehicleItems.get(position).getUrlType(), activity.vehicleItems.get(position).getName(), activity.vehicleItems.get(position).getUrl());
            }
        } else {//收费项
            // Integer.parseInt throws on a non-numeric value. A missing value counts as 0.
            int cardStatus = Integer.parseInt(activity.prefs.get("cardStatus", 0).toString().trim());
            // Trimmed, so a user id made only of spaces counts as empty below.
            String userId = activity.prefs.get("aliUserId", "").toString().trim();
            // Status 1 opens a paid item even when "aliUserId" is empty.
            if (cardStatus == 1) {//次数未耗尽 跳转
                // This open block is the same as the free branch, so a change to how items open
                // has to be made in all three copies.
                if (activity.vehicleItems.get(position).getHasNextPage() == 1) {
                    Intent intent = new Intent(activity.context, MiddlePageActivity.class);
                    intent.putExtra("title", activity.vehicleItems.get(position).getName());
                    intent.putExtra("id", activity.vehicleItems.get(position).getId());
                    activity.startActivity(intent);
                } else {
                    CommonUtils.handleAction(activity.context, activity.vehicleItems.get(position).getUrlType(), activity.vehicleItems.get(position).getName(), activity.vehicleItems.get(position).getUrl());
                }
            } else if (TextUtils.isEmpty(userId)) {//未支付宝授权 需要弹窗
                // Both dialog branches pass the same banner and description, so the dialog does
                // not tell which condition led to it.
                activity.showPromoDialog(activity.vehicleItems.get(position).getBanner(), activity.vehicleItems.get(position).getDescription());
            } else {
                // With a user id, only status 0 shows the dialog. Any other value opens the item.
                // For example, status 2 with a user id opens it, and status 2 without one shows
                // the dialog.
                if (cardStatus == 0) {//次数耗尽 已授权 需要弹窗
                    activity.showPromoDialog(activity.vehicleItems.get(position).getBanner(), activity.vehicleItems.get(position).getDescription());
                } else {//其他类型 跳转
                    if (activity.vehicleItems.get(position).getHasNextPage() == 1) {
                        Intent intent = new Intent(activity.context, MiddlePageActivity.class);
                        intent.putExtra("title", activity.vehicleItems.get(position).getName());
                        intent.putExtra("id", activity.vehicleItems.get(position).getId());
                        activity.startActivity(intent);
                    } else {
                        CommonUtils.handleAction(activity.context, activity.vehicleItems.get(position).getUrlType(), activity.vehicleItems.get(position).getName(), activity.vehicleItems.get(position).getUrl());
                    }
                }
            }
        }
    }
}
