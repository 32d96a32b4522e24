/*
 * Binds each car in SettingCarActivity.carList to a row of the car settings list, reading the
 * activity's shared fields directly instead of keeping its own data. Each bind fills the province,
 * plate, model and plate-colour views and attaches new listeners that capture the row position.
 * Those listeners write back into the activity and start tasks or activities. The switch state
 * depends on switchCount and on selectedPosition, which only setSelectedPosition changes.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calsalin.gaosuzongheng.R;

final class CarListAdapter extends RecyclerView.Adapter {
    final SettingCarActivity activity;
	/**
	 * -1 matches no row, so the selected-row branch in onBindViewHolder does not run until
	 * setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

    public CarListAdapter(SettingCarActivity settingCarActivity) {
        this.activity = settingCarActivity;
    }

	public final void setSelectedPosition(int position) {
		selectedPosition = position;
	}

    @Override
    public final int getItemCount() {
        return this.activity.carList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String colorName;
        CarViewHolder carViewHolder = (CarViewHolder) viewHolder;
        // A null province list leaves the province text as it was, which on a recycled row is the
        // previous car's text. For example, a list of three provinces shows the first one followed
        // by 等3省, one entry shows just that entry, and an empty list falls back to 河南.
        if (this.activity.carList.get(i).getStrList() != null) {
            if (this.activity.carList.get(i).getStrList().size() > 1) {
                carViewHolder.provinceText.setText(this.activity.carList.get(i).getStrList().get(0) + "等" + this.activity.carList.get(i).getStrList().size() + "省");
            } else if (this.activity.carList.get(i).getStrList().size() > 0) {
                carViewHolder.provinceText.setText(this.activity.carList.get(i).getStrList().get(0));
            } else {
                carViewHolder.provinceText.setText("河南");
            }
        }
        // Tag 0 shows the dot next to the province; any other tag hides it.
        if (this.activity.carList.get(i).getTag() == 0) {
            carViewHolder.provinceDot.setVisibility(View.VISIBLE);
        } else {
            carViewHolder.provinceDot.setVisibility(View.GONE);
        }
        // The switch follows the server's withhold status (1 means on) only while switchCount is
        // 0. Once SwitchToggleListener has counted a tap, binding no longer resets switches from
        // that status.
        if (this.activity.switchCount == 0) {
            if (this.activity.carList.get(i).getWithholdStatus() == 1) {
                carViewHolder.switchView.setChecked(true);
            } else {
                carViewHolder.switchView.setChecked(false);
            }
        }
        carViewHolder.provinceText.setOnClickListener(new OpenAliAvoidClickListener(this, i));
        // A plate of at least 7 characters is split: for 京A12345, carName gets 京A and plateNumber
        // gets 12345. Characters from index 7 on are not shown, and shorter plates leave both
        // views untouched.
        if (!TextUtils.isEmpty(this.activity.carList.get(i).getVehicleLic()) && this.activity.carList.get(i).getVehicleLic().length() > 6) {
            carViewHolder.carName.setText(this.activity.carList.get(i).getVehicleLic().substring(0, 2));
            carViewHolder.plateNumber.setText(this.activity.carList.get(i).getVehicleLic().substring(2, 7));
        }
        // Vehicle colour codes 0 to 12 map to colour names; any other code is shown as black, the
        // same as 0.
        switch (this.activity.carList.get(i).getVehicleColor()) {
            case 0:
                colorName = "黑色";
                break;
            case 1:
                colorName = "白色";
                break;
            case 2:
                colorName = "银色";
                break;
            case 3:
                colorName = "灰色";
                break;
            case 4:
                colorName = "红色";
                break;
            case 5:
                colorName = "金色(米/香槟)";
                break;
            case 6:
                colorName = "蓝色";
                break;
            case 7:
                colorName = "棕色(褐/咖啡)";
                break;
            case 8:
                colorName = "紫色";
                break;
            case 9:
                colorName = "绿色";
                break;
            case 10:
                colorName = "粉色";
                break;
            case 11:
                colorName = "黄色";
                break;
            case 12:
                colorName = "其他";
                break;
            default:
                colorName = "黑色";
                break;
        }
        carViewHolder.modelText.setText(this.activity.carList.get(i).getBrandName() + " " + this.activity.carList.get(i).getSeriesName() + " " + colorName);
        // Plate colour 0 gets the blue plate look and label; every other value is shown as a
        // yellow plate.
        if (this.activity.carList.get(i).getVehicleLicColor() == 0) {
            carViewHolder.checkLayout.setBackgroundResource(R.drawable.check_shap);
            carViewHolder.colorText.setText("蓝色车牌");
        } else {
            carViewHolder.checkLayout.setBackgroundResource(R.drawable.check_yellow_shap);
            carViewHolder.colorText.setText("黄色车牌");
        }
        carViewHolder.switchImage.setOnClickListener(new SwitchToggleListener(this, carViewHolder, i));
        carViewHolder.deleteIcon.setOnClickListener(new ShowDeleteClickListener(carViewHolder));
        carViewHolder.deleteText.setOnClickListener(new DeleteTextClickListener(this, i, carViewHolder));
        carViewHolder.checkLayout.setOnClickListener(new HideDeleteClickListener(carViewHolder));
        if (this.selectedPosition == i) {
            // A pending enable request turns the switch on once
            if (this.activity.pendingEnable) {
                carViewHolder.switchView.setChecked(true);
                this.activity.pendingEnable = false;
            } else {
                // Without a pending enable, the selected row's switch is forced off, overriding
                // the withhold status applied above.
                carViewHolder.switchView.setChecked(false);
            }
        }
        carViewHolder.modelText.setOnClickListener(new CarBrandPickListener(this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = View.inflate(viewGroup.getContext(), R.layout.query_recycle_item_layout, null);
        // Each new holder overwrites the activity's viewHolder field, so that field refers to
        // whichever row was created last, not to any particular car.
        this.activity.viewHolder = new CarViewHolder(inflate);
        return this.activity.viewHolder;
    }
}
