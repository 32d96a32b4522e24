/*
 * Glide target that shows a downloaded bitmap with rounded corners. VolleyManager.loadImage hands
 * it the ImageView, and Glide calls setResource once the bitmap is decoded.
 */
package com.calsalin.gaosuzongheng.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class RoundedImageTarget extends BitmapImageViewTarget {
    private Context context = null;

    RoundedImageTarget(ImageView target, Context context) {
        super(target);
        this.context = context;
    }

    @Override
    protected final void setResource(Bitmap resource) {
        // The superclass first sets the plain bitmap, which the rounded drawable below then
        // replaces.
        super.setResource(resource);
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(
                        this.context.getResources(),
                        resource);
        // The radius is in pixels, so the rounding looks smaller on denser screens.
        circularBitmapDrawable.setCornerRadius(20.0F);
        // view is the ImageView held by the Glide superclass, the same one passed to the
        // constructor.
        view.setImageDrawable(circularBitmapDrawable);
    }
}
