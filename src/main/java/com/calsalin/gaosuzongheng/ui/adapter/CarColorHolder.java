/*
 * Caches a color row's name label and picture view.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CarColorHolder {
    TextView colorName;
    ImageView colorImage;
}
