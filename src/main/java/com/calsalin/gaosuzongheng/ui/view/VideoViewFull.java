/*
 * Plays a video from a URI or a path string through a MediaPlayer that draws into a Surface built
 * from the stored SurfaceTexture, and answers the MediaController.MediaPlayerControl calls.
 * setVideoPath parses the string and goes through setVideoUri, which calls openVideo. A player is
 * created only when both a URI and a texture are held, and it is prepared asynchronously. state
 * holds the player's current stage and targetState the last request; start, pause and seekTo touch
 * the player only while isInPlaybackState holds. stopPlayback and clearDisplay let callers stop
 * the player or detach its display directly.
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

public class VideoViewFull extends TextureView
        implements MediaController.MediaPlayerControl {
    private Context context;
    public MediaPlayer mediaPlayer;
    /**
     * Size set by setVideoSize; onMeasure applies it only when both values are positive.
     */
    int forcedWidth;
    int forcedHeight;
    int surfaceWidth;
    int surfaceHeight;
    int state = 0;
    int targetState = 0;
    /**
     * Milliseconds saved by seekTo while the player isn't ready; setVideoUri sets it back to 0.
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
    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new VideoViewFullBufferingListener(this);
    private MediaPlayer.OnCompletionListener internalCompletionListener = new VideoViewFullCompletionListener(this);
    private MediaPlayer.OnPreparedListener internalPreparedListener = new VideoViewFullPreparedListener(this);
    private MediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new VideoViewFullSizeChangedListener(this);
    private MediaPlayer.OnErrorListener errorListener = new VideoViewFullErrorListener(this);
    private SurfaceTextureListener surfaceTextureListener = new VideoViewFullSurfaceListener(this);

    /**
     * Frees the native player with reset then release and returns state to 0; targetState is
     * cleared too only when clearTargetState is true.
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
        // state values -1, 0 and 1 come from failure, release and the moment after prepareAsync,
        // so none of them counts as ready.
        return this.mediaPlayer != null && this.state != -1 && this.state != 0 && this.state != 1;
    }

    public final void openVideo() {
        if (this.videoUri != null && this.surfaceTexture != null) {
            // Broadcasts a pause command on the music service command action before opening this
            // view's audio.
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            this.context.sendBroadcast(intent);
            // Passing false keeps targetState, so a request made before opening survives into the
            // new player.
            this.releaseMediaPlayer(false);

            try {
                this.surface = new Surface(this.surfaceTexture);
                this.mediaPlayer = new MediaPlayer();
                // The session id from the first player is cached and handed to each later one,
                // keeping a single audio session across reopenings.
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
                // Preparation finishes asynchronously; while state is 1, start and seekTo only
                // record their requests.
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
        // When no surface texture is stored yet, openVideo only logs and the URI stays held.
        this.openVideo();
    }

    public final void setVideoPath(String path) {
        Log.d("info", "Setting video path to: " + path);
        // Uri.parse does not check the string, so a bad path shows up only when openVideo calls
        // setDataSource.
        this.setVideoUri(Uri.parse(path));
    }

    public final void stopPlayback() {
        // Stops and frees the player without touching state or targetState. isInPlaybackState
        // still reports false afterwards because it checks for a null player.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public final void clearDisplay() {
        // Detaches the player's display; with no player this does nothing.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setDisplay(null);
        }
    }

    public VideoViewFull(Context context, AttributeSet attrs, int defStyle) {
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
        // With no cached id, a temporary MediaPlayer is created just to get one and then released;
        // openVideo reuses the cached id.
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
        // Returns -1 while the player isn't ready, where getCurrentPosition returns 0.
        return this.isInPlaybackState() ? this.mediaPlayer.getDuration() : -1;
    }

    @Override
    public boolean isPlaying() {
        return this.isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    public VideoViewFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initVideoView();
    }

    public VideoViewFull(Context context) {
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
        // Forced sizes win only when both are positive: setVideoSize(1280, 720) measures 1280x720
        // regardless of the spec, while (1280, 0) keeps the spec sizes.
        if (this.forcedWidth > 0 && this.forcedHeight > 0) {
            width = this.forcedWidth;
            height = this.forcedHeight;
        }

        this.setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves touches unhandled, so the parent receives them.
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

        // The pause request is recorded even if nothing was playing.
        this.targetState = 4;
    }

    @Override
    public void seekTo(int msec) {
        // A ready player seeks immediately and the saved seek is cleared; otherwise the position
        // waits in pendingSeek.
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

        // The start request is recorded even when the player isn't ready.
        this.targetState = 3;
    }
}
