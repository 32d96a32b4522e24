/*
 * Builds the full-screen variant of the playback control bar: it inflates the shared control
 * layout and, once given a container and a VideoViewFull, wires the Full listeners to the buttons,
 * seek bar and video view. Setters return this so calls chain. setContainer and setVideoView must
 * both run before attachControls, which dereferences both. The bar is added hidden at the
 * container's bottom, and the listeners share its package fields.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

public final class FullVideoControlBar {
    final Activity activity;
    public MediaPlayer mediaPlayer;
    View controlView;
    ImageView playButton;
    ImageView volumeButton;
    public ImageView orientationButton;
    TextView timeText;
    SeekBar progressBar;
    VideoViewFull videoView;
    private RelativeLayout container;
    /**
     * Both are built as field initializers, which run before the constructor body, so they exist
     * before any listener that uses them is attached.
     */
    GestureDetector gestureDetector = new GestureDetector(new FullControlGestureListener(this));
    Handler hideHandler = new FullControlHideHandler(this);

    public FullVideoControlBar(Activity activity) {
        this.activity = activity;
        // Inflated with no parent, so the view reaches the screen only when attachControls adds it
        // to the container.
        this.controlView = LayoutInflater.from(this.activity).inflate(R.layout.include_play_control, null, false);
        this.orientationButton = (ImageView) controlView.findViewById(R.id.request_orien);
        this.playButton =  (ImageView) controlView.findViewById(R.id.stop$play);
        this.volumeButton = (ImageView) controlView.findViewById(R.id.voice);
    timeText = (TextView) controlView.findViewById(R.id.timeProcess);
    progressBar = (SeekBar) controlView.findViewById(R.id.timeline);
    }

    public final FullVideoControlBar attachControls() {
        this.playButton.setOnClickListener(new FullPlayPauseClickListener(this));
        this.volumeButton.setOnClickListener(new FullVolumeClickListener(this));
        this.progressBar.setOnSeekBarChangeListener(new FullSeekBarListener(this));
        this.videoView.progressListener = new FullProgressUpdater(this);
        this.videoView.setOnCompletionListener(new FullCompletionListener(this));
        this.videoView.setOnTouchListener(new FullControlTouchListener(this));
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // For this parent-alignment rule RelativeLayout only tests the subject for nonzero. The
        // video view's id therefore acts as true, and the bar sits at the container's bottom.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, videoView.getId());
        this.controlView.setLayoutParams(layoutParams);
        this.container.addView(this.controlView);
        // Starts hidden until a listener makes it visible.
        this.controlView.setVisibility(View.GONE);
        return this;
    }

    public final FullVideoControlBar setContainer(RelativeLayout container) {
        this.container = container;
        return this;
    }

    public final FullVideoControlBar setVideoView(VideoViewFull videoView) {
        this.videoView = videoView;
        return this;
    }

    public final void pauseIfPlaying() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
        }
    }

    public final void releasePlayer() {
        // Does nothing until mediaPlayer has been assigned. The player is stopped before it is
        // released.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
        }
    }
}
