/*
 * Backs a ListView of reward tasks. Each row shows the task's name, description and reward points,
 * plus an action label that depends on whether the task has been clicked. Rows are reused through
 * a TaskViewHolder tag. The first row gets its own backgrounds and labels, and setTasks swaps the
 * list and redraws.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryAdListSubBean;

import java.util.ArrayList;

public final class TaskAdapter extends BaseAdapter {

    private Context context;//上下文
    private ArrayList<QueryAdListSubBean> tasks;//数据集合

    //构造函数
    public TaskAdapter(Context context, ArrayList<QueryAdListSubBean> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    public final void setTasks(ArrayList<QueryAdListSubBean> tasks) {
        this.tasks = tasks;
        // Without this call the ListView would keep drawing from the old list.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list throws here, and an empty one gives zero rows.
        return tasks.size();
    }

    @Override
    public final Object getItem(int i) {
        return tasks.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TaskViewHolder holder;
        if (view == null) {
            holder = new TaskViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.oil_item_layout, null);
            //initViews
            holder.titleText = (TextView) view.findViewById(R.id.item_title);
            holder.infoText = (TextView) view.findViewById(R.id.item_info);
            holder.numText = (TextView) view.findViewById(R.id.num);
            holder.actionText = (TextView) view.findViewById(R.id.item_go);
            holder.topLayout = (RelativeLayout) view.findViewById(R.id.relative);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.item_relative);
            view.setTag(holder);
        } else {
            holder = (TaskViewHolder) view.getTag();
        }
        //初始化所有View的内容
        holder.titleText.setText(tasks.get(i).getName());
        holder.infoText.setText(tasks.get(i).getDescription());
        // Concatenation makes the value a String, so the CharSequence overload of setText is used
        // and not setText(int), which would treat an int as a resource id.
        holder.numText.setText(tasks.get(i).getRewardPoint() +"");

        // Only position 0 gets the first-row labels and backgrounds, and every other position gets
        // the others. Both branches set all three, so a recycled row switches style correctly when
        // it moves to or from the top.
        if (i == 0) {
            if (tasks.get(i).isClicked()){
                holder.actionText.setText("\ufe0f已完成");
            }else {
                holder.actionText.setText("每日必点");
            }
            holder.topLayout.setBackgroundResource(R.mipmap.oil_task_obg);
            holder.itemLayout.setBackgroundResource(R.mipmap.oil_list_bg_one);
        }else{
            if (tasks.get(i).isClicked()){
                holder.actionText.setText("已完成");
            }else {
                holder.actionText.setText("去完成");
            }
            holder.topLayout.setBackgroundResource(R.mipmap.oil_task_bg);
            holder.itemLayout.setBackgroundResource(R.mipmap.oil_task_white_bg);
        }
        return view;
    }
}
