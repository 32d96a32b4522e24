/*
 * Caches one row's views so that getView can rebind a reused row through its tag without calling
 * findViewById again; the listeners keep it so they can act on that row.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.ui.view.VideoView;

final class VideoViewHolder {
    VideoView videoView;
    ImageView coverImage;
    ImageButton playButton;
    RelativeLayout container;
    TextView titleView;
    ProgressBar progressBar;
}
