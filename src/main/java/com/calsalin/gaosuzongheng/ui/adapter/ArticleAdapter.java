/*
 * Backs a ListView of articles. getView inflates a row layout only when no recycled view is passed
 * in, caches the row's child views in an ArticleViewHolder stored as the view's tag, and then
 * fills in the title, date and category from the bean at that position. Rows whose thumbnail URL
 * is empty hide the image view, and the rest load it through VolleyManager with a default
 * placeholder. The list is held by reference, so setArticles swaps it and triggers a redraw.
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
import com.calsalin.gaosuzongheng.controller.bean.owner.ArticleInsideBean;

import java.util.ArrayList;

public final class ArticleAdapter extends BaseAdapter {

    private Context context;//上下文
    private ArrayList<ArticleInsideBean> articles;//数据合集

    //构造函数
    public ArticleAdapter(Context context, ArrayList<ArticleInsideBean> articles) {
        this.context = context;
        this.articles = articles;
        // Obtains the VolleyManager instance for this context ahead of the image loads in getView;
        // the returned value is not kept.
        VolleyManager.getInstance(this.context);
    }

    public final void setArticles(ArrayList<ArticleInsideBean> articles) {
        this.articles = articles;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // An empty list gives zero rows; a null list throws here.
        return articles.size();
    }

    @Override
    public final Object getItem(int i) {
        return articles.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the row id, so ids do not follow an article when the list
        // changes.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ArticleViewHolder holder;
        if (view == null) {
            holder = new ArticleViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.sy_message_listview_item_layout, null);
            //initViews
            holder.image = (ImageView) view.findViewById(R.id.item_image);
            holder.title = (TextView) view.findViewById(R.id.item_text);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.from = (TextView) view.findViewById(R.id.from);
            view.findViewById(R.id.inforelative);
            view.setTag(holder);
        } else {
            // A reused row keeps its old holder, so every field below must be set on each bind.
            holder = (ArticleViewHolder) view.getTag();
        }

        holder.title.setText(articles.get(i).getTitle());
        holder.date.setText(articles.get(i).getDate());
        holder.from.setText(articles.get(i).getCategory());
        //对于无图文章的显示
        if (!TextUtils.isEmpty(articles.get(i).getThumbnail_pic())) {
            VolleyManager.loadImage(context, articles.get(i).getThumbnail_pic(), holder.image, R.mipmap.article_def);
            // Visibility is set in both branches because a recycled row may last have shown an
            // article in the opposite state.
            holder.image.setVisibility(View.VISIBLE);
        }else {
            holder.image.setVisibility(View.GONE);
        }

        return view;
    }

}
