/*
 * Lists QueryCarListBean cars. Each row shows the plate number with a space after its first two
 * characters. Below it comes either a summary of violation count, score and amount, or the car's
 * tips text. Row views are cached in a CarListHolder on the tag.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCarListBean;

import java.util.List;

public final class CarListAdapter extends BaseAdapter {

    private Context context;
    private List<QueryCarListBean> cars;

    public CarListAdapter(Context context, List<QueryCarListBean> cars) {
        this.context = context;
        this.cars = cars;
    }

    @Override
    public final int getCount() {
        return cars.size();
    }

    @Override
    public final Object getItem(int i) {
        return cars.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CarListHolder holder;
        if (convertView == null) {
            holder = new CarListHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.car_home_item_layout, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tips = (TextView) convertView.findViewById(R.id.emptyjl);
            holder.violationCount = (TextView) convertView.findViewById(R.id.weizhangcishu);
            holder.amount = (TextView) convertView.findViewById(R.id.money);
            holder.score = (TextView) convertView.findViewById(R.id.fenshu);
            holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.bottom_relative);
            convertView.setTag(holder);
        } else {
            holder = (CarListHolder) convertView.getTag();
        }
        // Plates longer than two characters are split after the second and upper-cased: "ab12345"
        // becomes "AB 12345". Empty plates and plates of two characters or fewer are not written
        // to the title.
        if (!TextUtils.isEmpty(cars.get(position).getPlateNum()) && cars.get(position).getPlateNum().length() > 2) {
            String name = cars.get(position).getPlateNum().substring(0,2)+" "+cars.get(position).getPlateNum().substring(2,cars.get(position).getPlateNum().length());
            holder.title.setText(name.toUpperCase());
        }
        if (!TextUtils.isEmpty(""+cars.get(position).getPayAmount()) && !TextUtils.isEmpty(""+cars.get(position).getPeccancyCount()) && !TextUtils.isEmpty(""+cars.get(position).getScoreAmount())) {
            // The summary shows only when amount, count and score are all non-zero. For example, 2
            // violations, 3 points and 200 give "2次违章记录", "3分" and "200元". If any of the three is
            // 0, the tips text takes its place.
            if (0 != (cars.get(position).getPayAmount())&&cars.get(position).getPeccancyCount()!= 0&&0 != cars.get(position).getScoreAmount()) {
                holder.violationCount.setText(cars.get(position).getPeccancyCount() + "次违章记录");
                holder.score.setText(cars.get(position).getScoreAmount() + "分");
                holder.amount.setText(cars.get(position).getPayAmount() + "元");
                // Both layouts get their visibility set in every branch, because a recycled row
                // may have shown the other one.
                holder.tips.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLayout.setVisibility(View.GONE);
                holder.tips.setVisibility(View.VISIBLE);
                holder.tips.setText(cars.get(position).getTips());
            }
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
            holder.tips.setVisibility(View.VISIBLE);
            holder.tips.setText(cars.get(position).getTips());
        }
        return convertView;
    }
}
