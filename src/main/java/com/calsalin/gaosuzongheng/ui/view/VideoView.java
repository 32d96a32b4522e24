/*
 * Plays a video URI through a MediaPlayer that draws into a Surface made from the SurfaceTexture
 * this view stores, and answers the MediaController.MediaPlayerControl calls. A player is built
 * only when both a URI and a texture are held; setVideoUri stores the URI and calls openVideo,
 * which creates a fresh player and prepares it asynchronously. state holds the player's current
 * stage and targetState the last requested one. start, pause and seekTo act on the player only
 * while isInPlaybackState holds; otherwise they just record the request. Player callbacks go to
 * listener objects built with a reference to this view.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.MediaController;

import java.io.IOException;

public class VideoView extends TextureView
        implements MediaController.MediaPlayerControl {
    private Context context;
    public MediaPlayer mediaPlayer;
    /**
     * Size set by setVideoSize; onMeasure uses it only when both values are positive.
     */
    int forcedWidth;
    int forcedHeight;
    int surfaceWidth;
    int surfaceHeight;
    int state = 0;
    int targetState = 0;
    /**
     * Seek position in milliseconds, saved by seekTo while the player isn't ready; setVideoUri
     * resets it to 0.
     */
    int pendingSeek;
    int bufferPercentage;
    SurfaceTexture surfaceTexture;
    Surface surface;
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnPreparedListener preparedListener;

    FrameUpdateListener progressListener;
    private Uri videoUri;
    private int audioSessionId;
    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new VideoViewBufferingListener(this);
    private MediaPlayer.OnCompletionListener internalCompletionListener = new VideoViewCompletionListener(this);
    private MediaPlayer.OnPreparedListener internalPreparedListener = new VideoViewPreparedListener(this);
    private MediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new VideoViewSizeChangedListener(this);
    private MediaPlayer.OnErrorListener errorListener = new VideoViewErrorListener(this);
    private SurfaceTextureListener surfaceTextureListener = new VideoViewSurfaceListener(this);

    /**
     * reset then release frees the native player, and state returns to 0. targetState is also
     * cleared when clearTargetState is true. With no player this only logs.
     */
    private void releaseMediaPlayer(boolean clearTargetState) {
        Log.d("info", "Releasing media player.");
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.state = 0;
            if (clearTargetState) {
                this.targetState = 0;
            }
        } else {
            Log.d("info", "Media player was null, did not release.");
        }
    }

    private void initVideoView() {
        this.surfaceHeight = this.surfaceWidth = 0;
        this.setFocusable(false);
        this.setSurfaceTextureListener(this.surfaceTextureListener);
    }

    private boolean isInPlaybackState() {
        // -1, 0 and 1 are the values set on failure, on release and right after prepareAsync, so
        // the player counts as ready only once state holds some other value.
        return this.mediaPlayer != null && this.state != -1 && this.state != 0 && this.state != 1;
    }

    public final void openVideo() {
        if (this.videoUri != null && this.surfaceTexture != null) {
            // Broadcasts a pause command on the music service command action before this view
            // opens its own audio.
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            this.context.sendBroadcast(intent);
            // Passing false keeps targetState, so a start or pause requested before the video
            // opened stays recorded.
            this.releaseMediaPlayer(false);

            try {
                this.surface = new Surface(this.surfaceTexture);
                this.mediaPlayer = new MediaPlayer();
                // The first player's session id is cached, and every later player is given that
                // same id, so reopening keeps one audio session.
                if (this.audioSessionId != 0) {
                    this.mediaPlayer.setAudioSessionId(this.audioSessionId);
                } else {
                    this.audioSessionId = this.mediaPlayer.getAudioSessionId();
                }

                this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingUpdateListener);
                this.mediaPlayer.setOnCompletionListener(this.internalCompletionListener);
                this.mediaPlayer.setOnPreparedListener(this.internalPreparedListener);
                this.mediaPlayer.setOnErrorListener(this.errorListener);
                this.mediaPlayer.setOnInfoListener(null);
                this.mediaPlayer.setOnVideoSizeChangedListener(this.sizeChangedListener);
                this.mediaPlayer.setSurface(this.surface);
                this.bufferPercentage = 0;
                this.mediaPlayer.setDataSource(this.context, this.videoUri);
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setScreenOnWhilePlaying(true);
                // Preparation completes asynchronously; until state moves off 1, start and seekTo
                // only record targetState and pendingSeek.
                this.mediaPlayer.prepareAsync();
                this.state = 1;
            } catch (IllegalStateException e) {
                this.state = -1;
                this.targetState = -1;
                Log.d("info", e.getMessage());
            } catch (IOException e) {
                this.state = -1;
                this.targetState = -1;
                Log.d("info", e.getMessage());
            }

        } else {
            Log.d("info", "Cannot open video, uri or surface texture is null.");
        }
    }

    public final void setVideoSize(int width, int height) {
        this.forcedWidth = width;
        this.forcedHeight = height;
    }

    public final void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public final void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public final void setVideoUri(Uri uri) {
        this.videoUri = uri;
        this.pendingSeek = 0;
        this.requestLayout();
        this.invalidate();
        // If no surface texture is stored yet, openVideo only logs, and the URI waits in videoUri.
        this.openVideo();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initVideoView();
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        // With no session id yet, a throwaway MediaPlayer is created only to obtain one and then
        // released. openVideo later reuses the cached id.
        if (this.audioSessionId == 0) {
            MediaPlayer player = new MediaPlayer();
            this.audioSessionId = player.getAudioSessionId();
            player.release();
        }

        return this.audioSessionId;
    }

    @Override
    public int getBufferPercentage() {
        return this.mediaPlayer != null ? this.bufferPercentage : 0;
    }

    @Override
    public int getCurrentPosition() {
        return this.isInPlaybackState() ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        // Returns -1 while the player isn't ready, whereas getCurrentPosition returns 0 in the
        // same case.
        return this.isInPlaybackState() ? this.mediaPlayer.getDuration() : -1;
    }

    @Override
    public boolean isPlaying() {
        return this.isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initVideoView();
    }

    public VideoView(Context context) {
        super(context);
        this.context = context;
        this.initVideoView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Forced sizes replace the spec only when both are positive. setVideoSize(1280, 720)
        // measures 1280x720 whatever the parent offers, but (1280, 0) falls back to the spec
        // sizes.
        if (this.forcedWidth > 0 && this.forcedHeight > 0) {
            width = this.forcedWidth;
            height = this.forcedHeight;
        }

        this.setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves touches unconsumed, so they go back to the parent.
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        return false;
    }


    @Override
    public void pause() {
        if (this.isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.state = 4;
        }

        // The pause request is recorded even when nothing was playing or the player wasn't ready.
        this.targetState = 4;
    }

    @Override
    public void seekTo(int msec) {
        // A ready player seeks at once and any saved seek is cleared; otherwise the position waits
        // in pendingSeek.
        if (this.isInPlaybackState()) {
            this.mediaPlayer.seekTo(msec);
            this.pendingSeek = 0;
        } else {
            this.pendingSeek = msec;
        }

    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Only stores the texture for openVideo; the TextureView implementation is not called.
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void setVisibility(int visibility) {
        System.out.println("setVisibility: " + visibility);
        super.setVisibility(visibility);
    }

    @Override
    public void start() {
        if (this.isInPlaybackState()) {
            this.mediaPlayer.start();
            this.state = 3;
        } else {
            Log.d("info", "Could not start. Current state " + this.state);
        }

        // The start request is recorded even when the player isn't ready yet.
        this.targetState = 3;
    }
}
