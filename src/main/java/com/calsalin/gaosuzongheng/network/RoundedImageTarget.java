package com.calsalin.gaosuzongheng.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.b.a.h.b.b;

final class RoundedImageTarget extends b {
    private Context context = null;

    RoundedImageTarget(ImageView target, Context context) {
        super(target);
        this.context = context;
    }

    @Override
    protected final void a(Bitmap resource) {
        super.a(resource);
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(
                        this.context.getResources(),
                        resource);
        circularBitmapDrawable.setCornerRadius(20.0F);
        a.setImageDrawable(circularBitmapDrawable);
    }
}
