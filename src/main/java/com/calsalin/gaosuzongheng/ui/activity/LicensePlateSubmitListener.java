/*
 * Turns the plate form into extras for OpenAliAvoidActivity. It unlocks the plate input, closes
 * any open popup, joins province and number into one plate string, maps the plate color and car
 * color names to integer codes and starts the activity.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Maps the plate and vehicle colors to codes and opens OpenAliAvoidActivity
 */
final class LicensePlateSubmitListener implements View.OnClickListener {
    private LicensePlateActivity plateActivity;

    LicensePlateSubmitListener(LicensePlateActivity activity) {
        this.plateActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Re-enabling undoes the lock that BindResultRunnable puts on the input while its popup is
        // shown.
        plateActivity.plateInput.setEnabled(true);
        if (plateActivity.popup != null) {
            if (plateActivity.popup.isShowing()) {
                plateActivity.popup.dismiss();
            }
        }
        int plateColorNumber = 0;
        int vehicleColor = 0;
        // Province text and typed number are joined with no separator, so "京" and "A12345" give
        // "京A12345".
        String licensePlate = new StringBuffer()
                .append(plateActivity.provinceText.getText().toString())
                .append(plateActivity.plateInput.getText().toString())
                .toString();
        // Only 蓝色 (0) and 黄色 (1) are mapped; any other plate color, such as 绿色, keeps the default
        // 0.
        if (plateActivity.plateColorText.getText().
                toString().equals("蓝色")) {
            plateColorNumber = 0;
        } else if (plateActivity.plateColorText.getText().
                toString().equals("黄色")) {
            plateColorNumber = 1;
        }
        // Thirteen names map to 0 through 12 in this order. A name that matches none of them keeps
        // the default 0, the same code as 黑色.
        if (plateActivity.carColor.equals("黑色")) {
            vehicleColor = 0;
        } else if (plateActivity.carColor.equals("白色")) {
            vehicleColor = 1;
        } else if (plateActivity.carColor.equals("银色")) {
            vehicleColor = 2;
        } else if (plateActivity.carColor.equals("灰色")) {
            vehicleColor = 3;
        } else if (plateActivity.carColor.equals("红色")) {
            vehicleColor = 4;
        } else if (plateActivity.carColor.equals("金色(米/香槟)")) {
            vehicleColor = 5;
        } else if (plateActivity.carColor.equals("蓝色")) {
            vehicleColor = 6;
        } else if (plateActivity.carColor.equals("棕色(褐/咖啡)")) {
            vehicleColor = 7;
        } else if (plateActivity.carColor.equals("紫色")) {
            vehicleColor = 8;
        } else if (plateActivity.carColor.equals("绿色")) {
            vehicleColor = 9;
        } else if (plateActivity.carColor.equals("粉色")) {
            vehicleColor = 10;
        } else if (plateActivity.carColor.equals("黄色")) {
            vehicleColor = 11;
        } else if (plateActivity.carColor.equals("其他")) {
            vehicleColor = 12;
        }
        Intent intent = new Intent(plateActivity, OpenAliAvoidActivity.class);
        intent.putExtra("vehicle_lic", licensePlate);
        intent.putExtra("vehicle_lic_color", plateColorNumber);
        intent.putExtra("brand", plateActivity.brandCode);
        // carId goes out as a string extra, while brand is passed as brandCode's own type.
        intent.putExtra("series", plateActivity.carId + "");
        intent.putExtra("vehicle_color", vehicleColor);
        plateActivity.startActivity(intent);
    }
}
