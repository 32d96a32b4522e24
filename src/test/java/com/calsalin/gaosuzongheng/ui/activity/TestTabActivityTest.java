/*
 * Exercises the video screen with ShadowMediaPlayer reporting a 60-second clip. The player
 * container gets a second, hidden child. The back key first turns landscape into portrait, and
 * only a second press finishes the screen. VideoControlBar.setFullScreen sets the video's height
 * and swaps the orientation button's icon.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.ui.view.VideoControlBar;
import com.calsalin.gaosuzongheng.ui.view.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TestTabActivityTest {

    @Test
    public void playerGetsHiddenControlsAndBackLeavesLandscapeFirst() {
        // Robolectric's MediaPlayer shadow needs media info for a source before it can prepare it;
        // MediaInfo(60000, 0) gives a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestTabActivity activity = Robolectric.setupActivity(TestTabActivity.class);
        RelativeLayout parent = (RelativeLayout) activity.findViewById(R.id.player_parent);
        assertEquals(2, parent.getChildCount());
        assertEquals(View.GONE, parent.getChildAt(1).getVisibility());

        // Requesting landscape first sets up the case where back only rotates to portrait instead
        // of finishing.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenSwitchSizesThePlayerAndFlipsItsIcon() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestTabActivity activity = Robolectric.setupActivity(TestTabActivity.class);
        VideoView video = (VideoView) activity.findViewById(R.id.paly_video);
        // A new bar is attached to the same container and video, so the calls below act on this
        // bar and not on any other the screen holds.
        VideoControlBar bar = new VideoControlBar(activity)
                .setContainer((RelativeLayout) activity.findViewById(R.id.player_parent)).setVideoView(video).attachControls();

        bar.setFullScreen(false);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, video.getLayoutParams().height);
        assertEquals(R.mipmap.no_full_screen, shadowOf(bar.orientationButton.getDrawable()).getCreatedFromResId());
        bar.setFullScreen(true);
        assertEquals(R.mipmap.full_screen, shadowOf(bar.orientationButton.getDrawable()).getCreatedFromResId());
    }
}
