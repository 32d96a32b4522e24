/*
 * Backs a ListView built from MiddleListResBean items and reuses row views through a
 * MiddleViewHolder kept as each view's tag. Each row shows the item's name and button text, shows
 * the description and the tag only when they are non-empty, and loads the image URL through
 * VolleyManager with a placeholder. There is no setter, so the adapter always reads the list
 * passed to the constructor.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.VolleyManager;
import com.calsalin.gaosuzongheng.controller.bean.owner.MiddleListResBean;

import java.util.ArrayList;

public final class MiddleAdapter extends BaseAdapter {

    private Context context;//上下文
    private ArrayList<MiddleListResBean> middles;//外场列表数据集合

    //构造函数
    public MiddleAdapter(Context context, ArrayList<MiddleListResBean> middles) {
        this.context = context;
        this.middles = middles;
        // Obtains the VolleyManager instance for this context before getView loads images; the
        // result is not stored.
        VolleyManager.getInstance(this.context);
    }

    @Override
    public final int getCount() {
        // An empty list gives zero rows; a null list throws here.
        return middles.size() > 0 ? middles.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return middles.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        MiddleViewHolder holder;//创建一个ViewHolder
        if (view == null) {
            holder = new MiddleViewHolder();//实例化ViewHolder
            view = LayoutInflater.from(context).inflate(R.layout.middle_page_item_layout, null);//布局填充
            //初始化实例
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.tag = (TextView) view.findViewById(R.id.hotImage);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.info = (TextView) view.findViewById(R.id.info);
            holder.goText = (TextView) view.findViewById(R.id.go_text);
            view.setTag(holder);//setTag
        } else {
            holder = (MiddleViewHolder) view.getTag();//holder是getTag
        }

        //填充item内容，描述和标签为空时隐藏
        holder.title.setText(middles.get(i).getName());
        holder.goText.setText(middles.get(i).getButtonInfo());
        //判断item的描述部分是不是空，是的话不显示
        if (!TextUtils.isEmpty(middles.get(i).getDescription())) {
            holder.info.setText(middles.get(i).getDescription());
            holder.info.setVisibility(View.VISIBLE);
        } else {
            // Hiding in this branch matters because a recycled row may still be showing the
            // previous item's description.
            holder.info.setVisibility(View.GONE);
        }
        //用VolleyManager加载网络图片
        VolleyManager.loadImage(context, middles.get(i).getImage(), holder.image, R.mipmap.middle_def);
        //判断item的标签部分是不是空，是的话隐藏
        if (!TextUtils.isEmpty(middles.get(i).getTag())) {
            holder.tag.setText(middles.get(i).getTag());
            // The background is applied again on every bind, along with the text and visibility,
            // so a reused row always shows the tag style.
            holder.tag.setBackgroundResource(R.mipmap.baioqian);
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility for the same reason as the description above.
            holder.tag.setVisibility(View.GONE);
        }

        return view;
    }

}
