package com.calsalin.gaosuzongheng.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

/**
 * RecyclerView holder for one key cell that looks up the key label, the delete layout and the
 * enclosing key layout once at creation; KeyboardAdapter then changes their visibility and size
 * according to position.
 */
final class KeyViewHolder extends RecyclerView.ViewHolder {

    public TextView keyText;//Key的TextView
    public RelativeLayout deleteLayout;//删除键布局
    public RelativeLayout keyLayout;//key布局

    //初始化实例
    public KeyViewHolder(View itemView) {
        super(itemView);
        keyText = (TextView) itemView.findViewById(R.id.tv_key);
        deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_del);
        keyLayout = (RelativeLayout) itemView.findViewById(R.id.key_relative);
    }

}
