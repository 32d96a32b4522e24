/*
 * Draws the image as a circle cut from a BitmapShader when the drawable is a bitmap or a plain
 * color. Any other drawable, or none, falls back to the normal ImageView draw. The circle's
 * diameter is the shorter side of the view, and the bitmap is stretched onto that square. The
 * shader is rebuilt only when the bitmap differs from the one last drawn.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片
 *
 */
public class OvalImageView extends AppCompatImageView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix matrix = new Matrix();
    private BitmapShader shader;
    private Bitmap lastBitmap;

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable && !drawable.getBounds().isEmpty()) {
            // A ColorDrawable is turned into a bitmap the size of its bounds, a new one on every
            // draw. Empty bounds, which createBitmap refuses, are left to the plain ImageView draw.
            Rect rect = drawable.getBounds();
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas colorCanvas = new Canvas(bitmap);
            colorCanvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        }

        if (bitmap != null) {
            // The diameter is the shorter side; in a 200x120 view the circle has radius 60 at
            // (60,60), at the left edge rather than centered.
            float scale = Math.min(getWidth(), getHeight());
            // A ColorDrawable gets a new bitmap on each draw, so its shader is rebuilt every time.
            if (shader == null || !bitmap.equals(lastBitmap)) {
                lastBitmap = bitmap;
                shader = new BitmapShader(lastBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            }
            if (shader != null) {
                // Each axis is scaled on its own, so a 400x200 bitmap in a 120 square scales by
                // 0.3 across and 0.6 down and is stretched.
                matrix.setScale(scale / bitmap.getWidth(), scale / bitmap.getHeight());
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            float mid = scale / 2;
            canvas.drawCircle(mid, mid, mid, paint);

        } else {
            super.onDraw(canvas);
        }
    }
}
