/*
 * Builds and drives the inline video control bar. It inflates the control layout, and after
 * setContainer and setVideoView, attachControls wires the play, volume, seek, progress, completion
 * and touch listeners, all of which read and write this object's package fields. The bar is added
 * hidden at the container's bottom; taps toggle it, and hideHandler hides it 4000 ms after it is
 * shown. setFullScreen resizes the video and its container for portrait or landscape, and
 * releasePlayer frees the MediaPlayer that CompletionListener stores.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

public final class VideoControlBar {
    final Activity activity;
    /**
     * Assigned by CompletionListener when playback ends. releasePlayer skips it while it is null.
     */
    public MediaPlayer mediaPlayer;
    View controlView;
    public ImageView playButton;
    ImageView volumeButton;
    public ImageView orientationButton;
    TextView timeText;
    SeekBar progressBar;
    VideoView videoView;
    private RelativeLayout container;
    /**
     * Field initializers run before the constructor body, so the detector and the handler exist
     * before attachControls hands them to listeners. The handler binds to the looper of the thread
     * that creates this object.
     */
    GestureDetector gestureDetector = new GestureDetector(new ControlGestureListener(this));
    Handler hideHandler = new ControlHideHandler(this);

    public VideoControlBar(Activity activity) {
        this.activity = activity;
        // No parent is given at inflation; the view reaches the screen only when attachControls
        // adds it.
        this.controlView = LayoutInflater.from(this.activity).inflate(R.layout.include_play_control, null, false);
        this.orientationButton = (ImageView) controlView.findViewById(R.id.request_orien);
        this.playButton = (ImageView) controlView.findViewById(R.id.stop$play);
        volumeButton = (ImageView) controlView.findViewById(R.id.voice);
        //现在时间
        timeText = (TextView) controlView.findViewById(R.id.timeProcess);
        progressBar = (SeekBar) controlView.findViewById(R.id.timeline);
    }

    /**
     * setContainer and setVideoView must run first, because this method dereferences both. It also
     * replaces the video view's completion and touch listeners.
     */
    public final VideoControlBar attachControls() {
        this.playButton.setOnClickListener(new PlayPauseClickListener(this));
        this.volumeButton.setOnClickListener(new VolumeClickListener(this));
        this.progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        this.videoView.progressListener = new ProgressUpdater(this);
        this.videoView.setOnCompletionListener(new CompletionListener(this));
        this.videoView.setOnTouchListener(new ControlTouchListener(this));
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the bar to the container's bottom edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, videoView.getId());
        this.controlView.setLayoutParams(layoutParams);
        this.container.addView(this.controlView);
        // Stays hidden until the first tap toggles it visible.
        this.controlView.setVisibility(View.GONE);
        return this;
    }

    public final VideoControlBar setContainer(RelativeLayout container) {
        this.container = container;
        return this;
    }

    public final VideoControlBar setVideoView(VideoView videoView) {
        this.videoView = videoView;
        return this;
    }

    public final void setFullScreen(boolean portrait) {
        int height = 0;
        // Width is element 0 of the helper's array in both orientations; only the height differs.
        int width = com.alipay.sdk.app.a.a.a(activity)[0];
        if (portrait) {
            // Portrait height is 200 dp converted to pixels and rounded. For example, density 3.0
            // gives 600.5, which is truncated to 600.
            height = (int)(activity.getResources().getDisplayMetrics().density * 200.0F + 0.5F);
        } else {
            height = com.alipay.sdk.app.a.a.a(activity)[1];
        }
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(width, height);
        // The container gets LinearLayout params, so they only take effect if its parent is a
        // LinearLayout. The video view gets RelativeLayout params to match its container.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(width, height);
        videoView.setLayoutParams(relativeLayoutParams);
        container.setLayoutParams(linearLayoutParams);

        // No layout of this app holds these two views, so both stay null and are passed over.
        View giftView =  null;
        if (giftView != null) giftView.setVisibility(portrait ? View.VISIBLE : View.GONE);

        View mtsView  = null;
        if (mtsView != null) mtsView.setVisibility(portrait ? View.VISIBLE : View.GONE);

        // The icon offers the other mode: full_screen while in portrait, no_full_screen in
        // landscape.
        orientationButton.setImageResource(portrait ? R.mipmap.full_screen : R.mipmap.no_full_screen);
    }
    public final void pauseIfPlaying() {
        // Requires setVideoView to have run first.
        if (videoView.isPlaying()) {
            this.videoView.pause();
        }
    }

    public final void startIfReady() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
        }
    }
}
