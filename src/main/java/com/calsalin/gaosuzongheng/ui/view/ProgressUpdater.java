/*
 * On each frame update from the video view, writes the current and total times into the time text
 * and moves the seek bar to the played percentage.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.text.Html;

final class ProgressUpdater implements FrameUpdateListener {
    private VideoControlBar controller;

    ProgressUpdater(VideoControlBar controller) {
        this.controller = controller;
    }

    @Override
    public final void onFrameUpdated() {
        int currentTime = controller.videoView.getCurrentPosition();
        int totalTime = controller.videoView.getDuration();
        controller.timeText.setText(Html.fromHtml(com.alipay.sdk.app.a.a.b(currentTime) + " / " + com.alipay.sdk.app.a.a.b(totalTime)));
        // Integer percent, the same scale SeekBarListener divides by 100. For example, 30000 ms of
        // 120000 gives 25.
        controller.progressBar.setProgress(currentTime * 100 / totalTime);
    }
}
