/*
 * Caches the views of one query_recycle_item_layout row so CarListAdapter can fill them without
 * repeated lookups. The constructor looks up each view once by id. CarListAdapter and the click
 * listeners it attaches then read and change these fields.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

public final class CarViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout checkLayout;
    public TextView carName;
    public TextView plateNumber;
    public TextView colorText;
    /**
     * deleteIcon and switchImage are package-private. The adapter uses them as click targets for
     * ShowDeleteClickListener and SwitchToggleListener.
     */
    ImageView deleteIcon;
    public TextView deleteText;
    public TextView modelText;
    public TextView provinceText;
    public Switch switchView;
    ImageView switchImage;
    /**
     * provinceDot is a TextView used as a marker that CarListAdapter shows or hides according to
     * the car's tag.
     */
    public TextView provinceDot;

    public CarViewHolder(View view) {
        super(view);
        this.checkLayout = (RelativeLayout) view.findViewById(R.id.check_relative);
        this.carName = (TextView) view.findViewById(R.id.setting_car);
        this.plateNumber = (TextView) view.findViewById(R.id.setting_num);
        this.colorText = (TextView) view.findViewById(R.id.setting_color);
        this.deleteIcon = (ImageView) view.findViewById(R.id.setting_delete);
        this.deleteText = (TextView) view.findViewById(R.id.delete_text);
        this.modelText = (TextView) view.findViewById(R.id.setting_model);
        this.provinceText = (TextView) view.findViewById(R.id.setting_province_text);
        this.switchView = (Switch) view.findViewById(R.id.setting_switch);
        this.switchImage = (ImageView) view.findViewById(R.id.switch_image);
        this.provinceDot = (TextView) view.findViewById(R.id.setting_province_dian);
    }
}
