package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a task row's four text views and its two layouts, whose backgrounds TaskAdapter switches
 * by position.
 */
final class TaskViewHolder {

    TextView titleText;//任务主标题文字
    TextView infoText;//任务副标题文字
    TextView numText;//任务积分文字
    TextView actionText;//任务按钮文字
    RelativeLayout topLayout;//item头部
    RelativeLayout itemLayout;//item布局
}
