/*
 * Feeds a grid keyboard from a list of key strings. onCreateViewHolder builds each cell and
 * attaches click listeners that read the shared listener field, so setListener works before or
 * after binding. onBindViewHolder lays out cells by fixed position: 5 and 12 are hidden, 6 and 13
 * are widened, and 13 shows the delete layout in place of text.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalin.gaosuzongheng.R;

import java.util.List;

public final class KeyboardAdapter extends RecyclerView.Adapter {
    private Context context;//上下文
    private List<String> keys;//key里的值
    /**
     * Package-private so the click listeners can read it on each tap; while it is null, taps are
     * ignored.
     */
    KeyboardListener listener;//回调函数

    public KeyboardAdapter(Context context, List<String> keys) {
        this.context = context;
        this.keys = keys;
    }

    //设置回调函数的set方法
    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // A null key list yields an empty keyboard instead of an exception.
        return keys == null ? 0 : keys.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyViewHolder keyHolder = (KeyViewHolder) holder;//强转成本地的ViewHolder
        if (position == 5 || position == 12) {
            //position为5和12空出一个Key的位置，所以设置为GONE
            keyHolder.keyLayout.setVisibility(View.GONE);
        }
        if (position == 6) {
            //获取屏幕宽度
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            //设置Key的宽
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) keyHolder.keyLayout.getLayoutParams();
            // Example: on a 1080-pixel-wide screen, 1080/7 = 154 by integer division, so the key
            // becomes 308 pixels wide and gets a left margin of -154.
            params.width = (screenWidth / 7) << 1;
            params.setMargins(-(screenWidth / 7), 0, 0, 0);
            keyHolder.keyLayout.setLayoutParams(params);
        }
        if (position == 13) {
            keyHolder.deleteLayout.setVisibility(View.VISIBLE);
            keyHolder.keyText.setVisibility(View.GONE);

            //获取屏幕宽度
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            //设置Key的宽
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) keyHolder.keyLayout.getLayoutParams();
            params.width = (screenWidth / 7) << 1;
            // Same width as position 6, but the margin is 10 pixels smaller: -(154 - 10) = -144 on
            // a 1080-pixel screen.
            params.setMargins(-(screenWidth / 7 - 10), 0, 0, 0);
            keyHolder.keyLayout.setLayoutParams(params);
        } else {
            // Every position except 13 reads its label from keys, hidden ones included, so the
            // list needs an entry at each of those positions.
            keyHolder.keyText.setText(keys.get(position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载Key的布局
        View v = LayoutInflater.from(context).inflate(R.layout.item_key_board, parent, false);
        KeyViewHolder holder = new KeyViewHolder(v);
        //设置Key的单击事件回调
        holder.keyText.setOnClickListener(new KeyClickListener(this, holder));
        //设置删除键的单击回调
        holder.deleteLayout.setOnClickListener(new KeyDeleteClickListener(this, holder));

        return holder;
    }

}
