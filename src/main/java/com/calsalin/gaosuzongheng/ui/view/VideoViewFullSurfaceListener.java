/*
 * Connects VideoViewFull to its TextureView surface's lifecycle. It stores the texture and its
 * size when the surface appears and opens the video then, keeps the size current on resize, drops
 * the texture and releases the view's Surface on destroy, and forwards every new frame to the
 * progress listener.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * 画面可用时保存并打开视频；每帧更新时回调进度监听
 */
final class VideoViewFullSurfaceListener implements TextureView.SurfaceTextureListener {
    private VideoViewFull view;

    VideoViewFullSurfaceListener(VideoViewFull view) {
        this.view = view;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        view.surfaceTexture = surface;
        view.surfaceWidth = width;
        view.surfaceHeight = height;
        // openVideo runs after the texture and size are stored, so it can read them.
        view.openVideo();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // A resize only updates the stored size; it does not reopen the video.
        view.surfaceWidth = width;
        view.surfaceHeight = height;
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        view.surfaceTexture = null;
        if (view.surface != null) {
            view.surface.release();
            view.surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself once this callback
        // returns.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (view.progressListener != null) {
            view.progressListener.onFrameUpdated();
        }
    }
}
