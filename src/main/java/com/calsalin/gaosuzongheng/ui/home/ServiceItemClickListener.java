/*
 * Handles a tap on one of the main service buttons in the service fragment. Every tap posts a
 * PlayingEvent, records the position in clickedButtonIndex, closes any open dialog and calls the
 * rapid-click guard. A logged-out user is sent to the login screen. For a logged-in user the last
 * button opens the full service list, other buttons open a middle page or run their action, and
 * VIP buttons are gated on the card status and Alipay user id in prefs. Logged-in taps on the
 * first ten positions are also counted as analytics events.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.ui.activity.MiddlePageActivity;
import com.calsalin.gaosuzongheng.ui.activity.MoreServiceActivity;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;

public final class ServiceItemClickListener implements AdapterView.OnItemClickListener {

    private ServiceFragment host;

    public ServiceItemClickListener(ServiceFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayingEvent());
        // Stored before the login check, so it holds the tapped position even when the user is
        // sent to log in.
        host.clickedButtonIndex = position;
        if (host.dialog != null) {
            host.dialog.dismiss();
        }
        CommonUtils.preventRapidClick();
        // Only the text "true", in any case, counts as logged in; any other stored value takes the
        // login branch.
        if (Boolean.parseBoolean(host.prefs.get("isLogin", false).toString())) {
            Intent intent;
            // The last entry always opens the full service list
            if (position == host.mainButtons.size() - 1) {
                intent = new Intent(host.context, MoreServiceActivity.class);
                host.startActivity(intent);
            } else if (host.mainButtons.get(position).getVip() == 0) {
                if (host.mainButtons.get(position).getHasNextPage() == 1) {
                    intent = new Intent(host.context, MiddlePageActivity.class);
                    intent.putExtra("title", host.mainButtons.get(position).getName());
                    intent.putExtra("id", host.mainButtons.get(position).getId());
                    host.startActivity(intent);
                } else {
                    CommonUtils.handleAction(host.context, host.mainButtons.get(position).getUrlType(),
                            host.mainButtons.get(position).getName(),
                            host.mainButtons.get(position).getUrl());
                }
            } else {
                String checkIsAliAuth = host.prefs.get("aliUserId", "").toString().trim();
                // Parsed from text, so a stored value that is not a whole number makes parseInt
                // throw NumberFormatException before any branch runs.
                int cardStatus = Integer.parseInt(
                        host.prefs.get("cardStatus", 0).toString().trim());
                // With cardStatus 1 access is allowed. Otherwise, an empty aliUserId shows the
                // dialog and records aliAuthPending 2 and the position in pendingButtonIndex.
                // Status 0 shows the dialog only. Any other status is let through as if allowed.
                if (cardStatus == 1) {
                    if (host.mainButtons.get(position).getHasNextPage() == 1) {
                        intent = new Intent(host.context, MiddlePageActivity.class);
                        intent.putExtra("title", host.mainButtons.get(position).getName());
                        intent.putExtra("id", host.mainButtons.get(position).getId());
                        host.startActivity(intent);
                    } else {
                        CommonUtils.handleAction(host.context, host.mainButtons.get(position).getUrlType(),
                                host.mainButtons.get(position).getName(),
                                host.mainButtons.get(position).getUrl());
                    }
                } else if (TextUtils.isEmpty(checkIsAliAuth)) {
                    // Only this branch records aliAuthPending and pendingButtonIndex; the status-0
                    // dialog below leaves both unchanged.
                    host.aliAuthPending = 2;
                    host.pendingButtonIndex = position;
                    host.showSignDialog(host.mainButtons.get(position).getBanner(),
                            host.mainButtons.get(position).getDescription());
                } else if (cardStatus == 0) {
                    host.showSignDialog(host.mainButtons.get(position).getBanner(),
                            host.mainButtons.get(position).getDescription());
                } else {
                    // Reached when aliUserId is set and the status is neither 0 nor 1, e.g. status
                    // 2 with id "u1": the button opens exactly as in the status-1 branch.
                    if (host.mainButtons.get(position).getHasNextPage() == 1) {
                        intent = new Intent(host.context, MiddlePageActivity.class);
                        intent.putExtra("title", host.mainButtons.get(position).getName());
                        intent.putExtra("id", host.mainButtons.get(position).getId());
                        host.startActivity(intent);
                    } else {
                        CommonUtils.handleAction(host.context, host.mainButtons.get(position).getUrlType(),
                                host.mainButtons.get(position).getName(),
                                host.mainButtons.get(position).getUrl());
                    }
                }
            }
            // Runs after every logged-in tap, even one that only opened the sign dialog. Position
            // n from 0 to 9 logs event smallIcon(n+1), e.g. position 3 logs smallIcon4; positions
            // 10 and up log nothing.
            switch (position) {
                case 0:
                    CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon1");
                    break;
                case 1:
                    CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon2");
                    break;
                case 2:
                    CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon3");
                    break;
                case 3:
                    CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon4");
                    break;
                case 4:
                    CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon5");
                    break;
                case 5:
                    CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon6");
                    break;
                case 6:
                    CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon7");
                    break;
                case 7:
                    CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon8");
                    break;
                case 8:
                    CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon9");
                    break;
                case 9:
                    CommonUtils.recordUmengEvent(host.getActivity(), "smallIcon10");
                    break;
                default:
                    break;
            }
        } else {
            // Logged-out path: the login screen opens on page 1 and is started from the host
            // activity, so the result with request code 17 is delivered to that activity.
            CommonUtils.recordUmengEvent(host.getActivity(), "login");
            Intent intent = new Intent(host.context, RegistActivity.class);
            intent.putExtra("showpage", 1);
            host.getActivity().startActivityForResult(intent, 17);
        }
    }
}
