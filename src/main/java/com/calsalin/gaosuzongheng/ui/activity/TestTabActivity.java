/*
 * Plays one remote video in a VideoView, with a VideoControlBar attached inside the player_parent
 * layout. While landscape is requested, Back rotates to portrait instead of closing the screen.
 * Each configuration change sets the window's fullscreen and no-limits flags from the requested
 * orientation and passes the matching mode to the control bar.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.ui.view.VideoControlBar;
import com.calsalin.gaosuzongheng.ui.view.VideoView;

public class TestTabActivity extends BaseActivity {
    private RelativeLayout playerParent;
    private VideoControlBar playerController;
    private VideoView videoView;

    @Override
    public void onBackPressed() {
        // While landscape is requested, Back only switches to portrait; a second press leaves the
        // activity.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isFullScreen is true for any requested orientation other than landscape, and that value
        // goes to the control bar as is.
        boolean isFullScreen = getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        playerController.setFullScreen(isFullScreen);

        // Landscape requested: FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS
        // lets the window extend past the screen bounds.
        if (!isFullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else {
            // In any other orientation both flags are cleared, which brings back the status bar
            // and normal layout bounds.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_tab);
        videoView = (VideoView) findViewById(R.id.paly_video);
        playerParent = (RelativeLayout) findViewById(R.id.player_parent);
        String videoPath = "https://n5-pl-agv.autohome.com.cn/video-49/9C9DF5843CD64975/2019-05-19/6500BE3893788026-200.mp4";
        Log.d("info", "Setting video path to: " + videoPath);
        videoView.setVideoUri(Uri.parse(videoPath));
        // Playback starts before the control bar is built.
        videoView.start();

        // attachControls returns a VideoControlBar, which is kept so that onConfigurationChanged
        // can switch its mode.
        playerController = new VideoControlBar(this)
                .setContainer(playerParent)
                .setVideoView(videoView)
                .attachControls();
    }
}
