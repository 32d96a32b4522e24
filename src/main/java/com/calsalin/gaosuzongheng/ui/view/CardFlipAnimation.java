/*
 * Flips an AutoScrollTextView about its horizontal centre line while sliding it vertically by up
 * to half its height. The animation framework calls initialize before applyTransformation, and
 * that order is required, because initialize creates the Camera and takes the centre from the text
 * view's current size. Each frame builds a fresh matrix from the camera, so no transformation
 * carries over between frames.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * AutoScrollTextView的翻转动画：绕X轴从fromDegree转到toDegree，同时上下移动半个高度。
 * in为true时从一侧移入到原位，为false时从原位移出；rotateDown决定移动方向
 */
final class CardFlipAnimation extends Animation {
    private final AutoScrollTextView textView;
    private final float fromDegree;
    private final float toDegree;
    private final boolean rotateDown;
    private final boolean in;
    private float centerX;
    private float centerY;
    private Camera camera;

    CardFlipAnimation(AutoScrollTextView textView, float fromDegree, float toDegree,
                      boolean rotateDown, boolean in) {
        this.textView = textView;
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
        this.rotateDown = rotateDown;
        this.in = in;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        // The centre comes from the text view itself, not from the width and height passed in.
        centerX = textView.getWidth() / 2;
        centerY = textView.getHeight() / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The angle is interpolated linearly: going from 90 to 0, an interpolatedTime of 0.25
        // gives 67.5 degrees.
        float degrees = fromDegree + (toDegree - fromDegree) * interpolatedTime;
        int direction = rotateDown ? 1 : -1;
        Matrix matrix = t.getMatrix();
        camera.save();
        if (in) {
            // The incoming offset runs from -direction·centerY at the start to 0 at the end, so
            // with a height of 40 it starts 20 px away.
            camera.translate(0.0f, direction * centerY * (interpolatedTime - 1.0f), 0.0f);
        } else {
            camera.translate(0.0f, direction * centerY * interpolatedTime, 0.0f);
        }
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The pre- and post-translations move the pivot to the view's centre, so the rotation
        // happens about the middle rather than the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
