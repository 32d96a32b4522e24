/*
 * Lists TXResSubBean withdrawal records. Each row shows a title, an image loaded through
 * VolleyManager with R.mipmap.tixian, the withdraw value passed through CommonUtils.centsToYuan
 * with a "￥" prefix, and the creation time passed through CommonUtils.formatTimestamp. The
 * constructor calls VolleyManager.getInstance with the context before any row is bound. Row views
 * are cached in a WithdrawRecordHolder on the tag.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.TXResSubBean;
import com.calsalin.gaosuzongheng.network.VolleyManager;

import java.util.ArrayList;

public final class WithdrawRecordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TXResSubBean> records;

    public WithdrawRecordAdapter(Context context, ArrayList<TXResSubBean> records) {
        this.context = context;
        this.records = records;
        // The returned instance is not kept; only the call itself is made here.
        VolleyManager.getInstance(this.context);
    }

    @Override
    public final int getCount() {
        return records.size();
    }

    @Override
    public final Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        WithdrawRecordHolder holder;
        if (convertView == null) {
            holder = new WithdrawRecordHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tx_balck_item_layout, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (WithdrawRecordHolder) convertView.getTag();
        }
        holder.title.setText(records.get(position).getTitle());
        // The arguments are the same for every row, so each row makes the same image request.
        VolleyManager.loadImage(context,"",holder.image,R.mipmap.tixian);
        // The withdraw value is turned into a string by concatenation before it is handed to
        // centsToYuan.
        holder.price.setText("￥" + CommonUtils.centsToYuan(context, records.get(position).getWithdraw()+""));
        holder.date.setText(CommonUtils.formatTimestamp(records.get(position).getCreateTime(),""));
        return convertView;
    }
}
