/*
 * A single-method callback, implemented by FullProgressUpdater, which reads the playback position
 * on each call.
 */
package com.calsalin.gaosuzongheng.ui.view;

/**
 * 视频每更新一帧时回调，用于刷新进度
 */
interface FrameUpdateListener {
    void onFrameUpdated();
}
