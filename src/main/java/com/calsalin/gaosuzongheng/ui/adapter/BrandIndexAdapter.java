/*
 * Feeds a list of CityItem rows, each showing its name and, on some rows, a letter header. getView
 * gets the row's section from getSectionForPosition and asks getPositionForSection for the first
 * row with that section. The header shows only where the two agree, so each letter's rows need to
 * sit together in the list. setSelectedPosition picks the row whose title is green.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.city.CityItem;

import java.util.List;
import java.util.Locale;

public final class BrandIndexAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;

    /**
     * -1 matches no row, so no title is green until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private List<CityItem> brands = null;

    public BrandIndexAdapter(Context context, List<CityItem> brands) {
        this.context = context;
        this.brands = brands;
    }
    /**
     * Only stores the index; a row shows the new highlight on its next getView call, which this
     * method does not request.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final int getCount() {
        return brands.size();
    }

    @Override
    public final Object getItem(int i) {
        return brands.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            // An item with an empty letter makes charAt(0) throw here.
            if (brands.get(i).getLetter().toUpperCase(Locale.getDefault()).charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getSectionForPosition(int i) {
        // The section is the raw char code of the letter's first character, taken without case
        // change: "C" gives 67.
        return brands.get(i).getLetter().charAt(0);
    }

    @Override
    public final Object[] getSections() {
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        final BrandViewHolder viewHolder;
        if (view == null) {
            viewHolder = new BrandViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.isw_brand_item, null);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.sectionDivider = (TextView) view.findViewById(R.id.tv_sectionDivide_left);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) view.getTag();
        }

        final CityItem item = brands.get(position);

        // Setting a listener makes the header clickable, so taps on it go to this do-nothing
        // listener instead of counting as a row click.
        viewHolder.sectionDivider.setOnClickListener(new NoOpClickListener());
        final int section = getSectionForPosition(position);
        // With letters B, C, C, rows 0 and 1 show their header and row 2 hides it, because the
        // first-row lookup for C returns 1.
        if (position == getPositionForSection(section)) {
            viewHolder.sectionDivider.setVisibility(View.VISIBLE);
            viewHolder.sectionDivider.setText(item.getLetter());
        } else {
            viewHolder.sectionDivider.setVisibility(View.GONE);
        }
        // Both branches set a color because a recycled row may still be green from an earlier
        // position.
        if (selectedPosition == position) {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        // Only the text before the first underscore is shown, so "abc_12" shows as "abc"; a name
        // without one shows whole.
        if (brands.get(position).getName().contains("_")) {
            String name = brands.get(position).getName().substring(0,brands.get(position).getName().indexOf("_"));
            viewHolder.title.setText(name);
        } else {
            viewHolder.title.setText(brands.get(position).getName());
        }

        return view;
    }
}
