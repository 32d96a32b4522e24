package com.calsalin.gaosuzongheng.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.VideoEvent;
import com.calsalin.gaosuzongheng.ui.view.VideoView;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoFragmentTest {

    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() {
        // Unregisters the fragment from the process-wide EventBus.
        host.pause().stop().destroy();
    }

    /** Idles the main looper until the list shows rows, as the Volley reply arrives on it. */
    private static void waitForRows(SmallVideoFragment fragment) throws InterruptedException {
        for (int i = 0; i < 250 && fragment.listView.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Shows the video list the way the video tab does and waits for its first page. */
    private SmallVideoFragment open() throws InterruptedException {
        TestBackend.ensureStarted();
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        SmallVideoFragment fragment = new SmallVideoFragment();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        waitForRows(fragment);
        return fragment;
    }

    private static VideoView videoOf(View row) {
        return (VideoView) row.findViewById(R.id.videoview);
    }

    @Test
    public void playStartsOneRowAndStopsTheRowThatWasPlaying() throws InterruptedException {
        TestBackend.ensureStarted();
        // Any source the backend names plays for a minute, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        SmallVideoFragment fragment = new SmallVideoFragment();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        waitForRows(fragment);

        assertEquals(4, fragment.listView.getChildCount());
        View first = fragment.listView.getChildAt(0);
        View second = fragment.listView.getChildAt(1);
        assertEquals("一分钟学会倒车入库", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // The window hands each row's TextureView its surface when it is first drawn.
        for (View row : new View[]{first, second}) {
            videoOf(row).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 200);
        }

        first.findViewById(R.id.video_play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(videoOf(first).isPlaying());
        assertFalse(videoOf(second).isPlaying());

        second.findViewById(R.id.video_play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertFalse(videoOf(first).isPlaying());
        assertTrue(videoOf(second).isPlaying());
        assertEquals(1, fragment.playingPosition);
        assertEquals(View.VISIBLE, first.findViewById(R.id.video_play_btn).getVisibility());
    }

    @Test
    public void scrollBeforeAnyVideoStartedClearsTheHomeFlag() throws InterruptedException {
        SmallVideoFragment fragment = open();
        fragment.prefs.put("homeFlag", true);
        EventBus.getDefault().post(new PlayEvent());
        assertEquals("false", fragment.prefs.get("homeFlag", true).toString());
    }

    @Test
    public void nextPageKeepsTheRowsShown() throws InterruptedException {
        SmallVideoFragment fragment = open();
        View first = fragment.listView.getChildAt(0);
        // as a full first page of ten leaves it
        fragment.lastPageCount = 10;
        EventBus.getDefault().post(new VideoEvent());
        for (int i = 0; i < 250 && fragment.moreLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.GONE, fragment.moreLayout.getVisibility());
        assertSame(first, fragment.listView.getChildAt(0));
    }

    @Test
    public void sizeChangesResizeTheRowThatPreparedOnceTheSizeIsKnown() throws InterruptedException {
        SmallVideoFragment fragment = open();
        View first = fragment.listView.getChildAt(0);
        SmallVideoSizeChangedListener sizes = new SmallVideoSizeChangedListener(
                new SmallVideoPreparedListener(fragment.adapter, (VideoViewHolder) first.getTag()));
        int height = videoOf(first).getLayoutParams().height;
        // The player first reports 0×0, before the real size is known.
        sizes.onVideoSizeChanged(new MediaPlayer(), 0, 0);
        assertEquals(height, videoOf(first).getLayoutParams().height);

        // A wide video fills the screen's width in its own row.
        sizes.onVideoSizeChanged(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 1280;
            }

            @Override
            public int getVideoHeight() {
                return 720;
            }
        }, 1280, 720);
        int any = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        videoOf(first).measure(any, any);
        int width = host.get().getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, videoOf(first).getMeasuredWidth());
        assertEquals((int) (width / (1280f / 720f)), videoOf(first).getMeasuredHeight());
    }
}
