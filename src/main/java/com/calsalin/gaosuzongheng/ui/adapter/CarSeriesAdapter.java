/*
 * Backs a list of plain strings with brand_item_layout rows, caching a TextViewHolder in each
 * row's tag so findViewById runs once per inflated row. The selection is only a number compared
 * with each position as rows are bound, so -1, or any index outside the list, leaves every row in
 * the default colour.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

import java.util.ArrayList;

/**
 * Text list in which at most one row, selectedPosition, is drawn green.
 */
public final class CarSeriesAdapter extends BaseAdapter {

    private Context context;//上下文
    private ArrayList<String> items;//数据集合
    private int selectedPosition = -1;//选中位置，-1表示未选中

    //构造函数
    public CarSeriesAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Does not redraw; the new colour shows only on the next getView, so call notifyDataSetChanged
     * afterwards.
     */
    public final void setSelectedPosition(int position) {
        // For example, setSelectedPosition(2) then notifyDataSetChanged turns row 2 green and any
        // row that was green back to text_color; -1 clears the mark.
        selectedPosition = position;
    }

    /**
     * Replaces the list reference without redrawing. items must not be null, because getCount
     * reads its size.
     */
    public final void setItems(ArrayList<String> items) {
        // The selected position is kept, so on a shorter list it may point past the end and then
        // marks nothing.
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row id is the position.
        return i;
    }

    /**
     * Colour is set on every bind because rows are recycled; without the else branch, reused rows
     * would stay green.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextViewHolder holder;//创建一个ViewHolder
        if (view == null) {
            holder = new TextViewHolder();//实例化ViewHolder
            view = LayoutInflater.from(context).inflate(R.layout.brand_item_layout, null);//布局填充
            holder.textView = (TextView) view.findViewById(R.id.top_one);//初始化实例
            view.setTag(holder);//setTag
        } else {
            // The tag holds the holder stored at inflation, so the cast holds for rows this
            // adapter created.
            holder = (TextViewHolder) view.getTag();//holder是getTag
        }
        //选中项使用绿色字体，其余项使用默认文字颜色
        if (selectedPosition == i) {
            //选中position的字体颜色变绿
            holder.textView.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            //其余position使用默认文字颜色
            holder.textView.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        //初始化所有View的内容
        holder.textView.setText(items.get(i));
        return view;
    }

}
