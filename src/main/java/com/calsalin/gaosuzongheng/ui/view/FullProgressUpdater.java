/*
 * On each frame callback, reads the videoView's position and duration, writes both as HTML-parsed
 * text to timeText, and sets progressBar to the percentage played.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.text.Html;

final class FullProgressUpdater implements FrameUpdateListener {

    private FullVideoControlBar controls;

    FullProgressUpdater(FullVideoControlBar controls) {

        this.controls = controls;
    }

    /**
     * 视频播放进度更新
     */
    @Override
    public final void onFrameUpdated() {

        int currentTime = this.controls.videoView.getCurrentPosition();
        int totalTime  = this.controls.videoView.getDuration();


        // Both times pass through the same formatter before the separator joins them.
        this.controls.timeText.setText(Html.fromHtml(com.alipay.sdk.app.a.a.b(currentTime) + " / "
                + com.alipay.sdk.app.a.a.b(totalTime)));

        // Percent of duration played: 30000 ms of 120000 ms gives 25.
        this.controls.progressBar.setProgress(currentTime * 100 / totalTime);
    }
}
