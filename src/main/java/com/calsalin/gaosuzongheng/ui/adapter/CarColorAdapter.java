/*
 * Shows color names in a list, each beside a car picture. The picture is chosen by comparing the
 * name exactly against a fixed set of Chinese color names. Each row's views are cached in a
 * CarColorHolder on its tag, so recycled rows skip the lookups.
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

import java.util.ArrayList;

public final class CarColorAdapter extends BaseAdapter {

    /**
     * Each string is both the label and the key for the picture, so it must match one of the
     * compared names character for character, including the bracketed parts.
     */
    private ArrayList<String> colors;
    private Context context;

    public CarColorAdapter(Context context, ArrayList<String> colors) {
        this.colors = colors;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return colors.size();
    }

    @Override
    public final Object getItem(int i) {
        return colors.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CarColorHolder holder;
        // Only a new row is inflated and searched for its views; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new CarColorHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.car_color_layout, null);
            holder.colorName = (TextView) convertView.findViewById(R.id.car_color);
            holder.colorImage = (ImageView) convertView.findViewById(R.id.car_image);
            convertView.setTag(holder);
        } else {
            holder = (CarColorHolder) convertView.getTag();
        }
        holder.colorName.setText(colors.get(position));
        // The chain tests the names one at a time and stops at the first match; "其他" uses the same
        // car_grey picture as "灰色". A name that matches none of them sets no background here.
        if (colors.get(position).equals("黑色")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_black);
        }else if (colors.get(position).equals("白色")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_white);
        }else if (colors.get(position).equals("银色")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_yinse);
        }else if (colors.get(position).equals("灰色")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_grey);
        }else if (colors.get(position).equals("红色")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_red);
        }else if (colors.get(position).equals("金色(米/香槟)")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_golden);
        }else if (colors.get(position).equals("蓝色")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_blue);
        }else if (colors.get(position).equals("棕色(褐/咖啡)")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_brown);
        }else if (colors.get(position).equals("紫色")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_purple);
        }else if (colors.get(position).equals("绿色")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_green);
        }else if (colors.get(position).equals("粉色")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_fense);
        }else if (colors.get(position).equals("黄色")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_yellow);
        }else if (colors.get(position).equals("其他")) {
            holder.colorImage.setBackgroundResource(R.mipmap.car_grey);
        }
        return convertView;
    }
}
