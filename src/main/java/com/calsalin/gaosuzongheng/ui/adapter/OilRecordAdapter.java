/*
 * Backs a ListView of point-change records, and each row shows a creation time, a title and icon
 * chosen by the record's log type, and a signed amount. getView compares the log type against a
 * fixed set of strings. A type outside that set gets no title or icon call, so the row keeps
 * whatever those views last held. The amount shows the decrease in red when it is non-zero and
 * otherwise shows the increase in the other color.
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
import com.calsalin.gaosuzongheng.controller.bean.owner.OilSubResBean;

import java.util.ArrayList;

public final class OilRecordAdapter extends BaseAdapter {

    private Context context;//上下文
    private ArrayList<OilSubResBean> records;//数据集合

    //构造函数
    public OilRecordAdapter(Context context, ArrayList<OilSubResBean> records) {
        this.context = context;
        this.records = records;
    }

    public final void setRecords(ArrayList<OilSubResBean> records) {
        // Only swaps the reference and does not call notifyDataSetChanged, so the caller must do
        // that for the list to redraw.
        this.records = records;
    }

    @Override
    public final int getCount() {
        // A null list throws here, and an empty one gives zero rows.
        return records.size();
    }

    @Override
    public final Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        OilRecordViewHolder holder;
        if (view == null) {
            holder = new OilRecordViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.oil_list_layout, null);
            //initViews
            holder.icon = (ImageView) view.findViewById(R.id.image);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.num = (TextView) view.findViewById(R.id.num);
            view.setTag(holder);
        } else {
            // A reused view brings its cached holder, so the lookups above run once per inflated
            // row.
            holder = (OilRecordViewHolder) view.getTag();
        }
        //初始化所有View的内容
        holder.date.setText(records.get(i).getCreateTime());
        // Three consumption types share one title and icon; getLogType must not return null, since
        // equals is called on it.
        if (records.get(i).getLogType().equals("MTC_CONSUMPTION") || records.get(i).getLogType().equals("ITC_CONSUMPTION") || records.get(i).getLogType().equals("ETC_CONSUMPTION")){
            holder.title.setText("高速通行");
            holder.icon.setBackgroundResource(R.mipmap.group_bg);
        }else if(records.get(i).getLogType().equals("WITHDRAW")){
            holder.title.setText("提现消耗");
            holder.icon.setBackgroundResource(R.mipmap.tixian);
        }else if(records.get(i).getLogType().equals("SIGNIN")){
            holder.title.setText("签到领取");
            holder.icon.setBackgroundResource(R.mipmap.signin);
        }else if (records.get(i).getLogType().equals("LOTTERY_USE")){
            holder.title.setText("抽奖消耗");
            holder.icon.setBackgroundResource(R.mipmap.cj_bg);
        }else if (records.get(i).getLogType().equals("LOTTERY_GET")){
            // LOTTERY_USE and LOTTERY_GET share one icon and differ only in title.
            holder.title.setText("抽奖获取");
            holder.icon.setBackgroundResource(R.mipmap.cj_bg);
        }else if (records.get(i).getLogType().equals("ADS_GET")){
            holder.title.setText("点击广告注册");
            holder.icon.setBackgroundResource(R.mipmap.ad_bg);
        }else if (records.get(i).getLogType().equals("HANDLE_ETC_SEND")){
            holder.title.setText("办理ETC赠送");
            // HANDLE_ETC_SEND reuses the icon of the consumption types.
            holder.icon.setBackgroundResource(R.mipmap.group_bg);
        }
        // Example: decrease 5 with increase 0 shows "-5" in red; decrease 0 with increase 10 shows
        // "+10"; when both are non-zero, only the decrease is shown.
        if (records.get(i).getDecreasePoint() != 0){
            //若消耗不为0就显示消耗
            holder.num.setText( "-" + records.get(i).getDecreasePoint());
            holder.num.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            //否则显示获得
            holder.num.setText( "+" + records.get(i).getIncreasePoint());
            holder.num.setTextColor(context.getResources().getColor(R.color.chengse));
        }
        return view;
    }
}
