/*
 * Shows a scrolling list of short videos, loaded page by page, with inline playback. The first
 * page is requested when the view is created and answered on FirstPageHandler. Later pages are
 * requested from videoEvent and answered on NextPageHandler; both append to videos and reset
 * canLoadMore and lastPageCount. Play, stop and scroll events from EventBus pause, release or
 * resume the shared control bar, videoPopup. The adapter, handlers and listeners read and write
 * the package-visible fields here directly, so those fields are shared state.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.FragmentEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.StopEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.VideoEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.VideoSubInfoBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.network.VolleyManager;
import com.calsalin.gaosuzongheng.ui.view.ListViewForScrollView;
import com.calsalin.gaosuzongheng.ui.view.VideoControlBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SmallVideoFragment extends BaseFragment {

    // 视频集合
    ArrayList<VideoSubInfoBean> videos = new ArrayList<>();

    // 列表
    ListViewForScrollView listView;

    // 列表设配器
    VideoListAdapter adapter;
    // 视频控制视图
    VideoControlBar videoPopup;

    /**
     * Created in onCreateView. setUserVisibleHint can run before that, which is why it checks for
     * null.
     */
    PreferenceHelper prefs;

    // 播放位置
    int playingPosition = -1;

    // 请求页数
    private int page = 1;

    // 是否可请求
    boolean canLoadMore = true;

    // 上一次请求返回的条数
    int lastPageCount = 10;

    /**
     * Receives page 1 replies; onDestroy clears its pending messages.
     */
    private Handler firstPageHandler = new FirstPageHandler(this);

    /**
     * Receives load-more replies for page 2 onward.
     */
    private Handler nextPageHandler = new NextPageHandler(this);

    private View rootView;

    /**
     * Url of the video started last; FullscreenClickListener posts it with its full-screen event.
     */
    String playingUrl = "";
    Context context;
    // 加载更多
    LinearLayout moreLayout;

    // 内容部分
    RelativeLayout contentLayout;

    // 空白
    RelativeLayout emptyLayout;

    // 没有更多数据提示
    RelativeLayout hintLayout;

    /**
     * getView sets this to the holder of the row it bound most recently.
     */
    VideoViewHolder viewHolder = null;

    // 图片加载
    VolleyManager imageLoader;

    // 视频集合下标
    int selectedPosition;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Stays registered until onDestroy, across any number of view recreations.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept and reused if the view is created again, but the lookups and
        // the page request below run again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_msg_content, container, false);
        }
        prefs = new PreferenceHelper(getActivity(), "calsalin");
        listView = rootView.findViewById(R.id.sy_listview);
        moreLayout = rootView.findViewById(R.id.more_linear);
        imageLoader = VolleyManager.getInstance(context);

        // The list stays hidden behind the loading layout until FirstPageHandler receives data.
        listView.setVisibility(View.GONE);
        contentLayout = rootView.findViewById(R.id.linear);
        rootView.findViewById(R.id.net_relative);
        emptyLayout = rootView.findViewById(R.id.empty_relative);

        contentLayout.setVisibility(View.VISIBLE);

        hintLayout = rootView.findViewById(R.id.textRelative);
        // The reply arrives on firstPageHandler, which shows the list for code 66 or the empty
        // layout for code 67.
        NetWorkRequests.getVideos(context, firstPageHandler, page);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (firstPageHandler != null) {
            firstPageHandler.removeCallbacksAndMessages(null);
        }
    }

    // 停止播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void playEvent(PlayingEvent playingEvent) {
        // Pauses and then releases the player, but keeps videoPopup itself; the play listener
        // replaces it on the next play.
        if (videoPopup != null) {
            videoPopup.pauseIfPlaying();
            videoPopup.releasePlayer();
        }
    }

    // 滚动监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void scrollEvent(PlayEvent playEvent) {
        // videoPopup is null until a video has been started.
        if (videoPopup != null) {
            videoPopup.startIfReady();
        }
        // homeFlag is also cleared when the fragment becomes visible.
        prefs.put("homeFlag", false);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-enables paging and shows the list if videos are already loaded.
        // emptyLayout is not null-checked, which works because videos fill only after
        // onCreateView.
        if (isVisibleToUser) {
            if (prefs != null) {
                prefs.put("homeFlag", false);
            }
            canLoadMore = true;
            if (videos.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                if (listView != null) {
                    listView.setVisibility(View.VISIBLE);
                }
            }
            // A FragmentEvent with num 0 is posted each time the fragment becomes visible.
            FragmentEvent fragmentEvent = new FragmentEvent();
            fragmentEvent.setNum(0);
            EventBus.getDefault().post(fragmentEvent);
        } else {
            // Hiding the fragment stops paging, so scroll events from elsewhere do not request
            // pages.
            canLoadMore = false;
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }
        }
    }

    // 停止
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void stopEvent(StopEvent event) {
        if (videoPopup != null) {
            videoPopup.pauseIfPlaying();
            videoPopup.releasePlayer();
        }
    }

    // 视频加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void videoEvent(VideoEvent videoEvent) {
        // 判读数据是否为空
        if (videos.size() > 0) {
            // 判断是否可加载更多
            if (canLoadMore) {
                hintLayout.setVisibility(View.GONE);
                // When offline, only a toast is shown and canLoadMore stays true, so the next
                // event retries.
                if (!BaseAppcation.isNetworkAvailable(context)) {
                    Toast.makeText(context, "请先检查网络状态", Toast.LENGTH_SHORT).show();
                } else {

                    // Cleared before branching. A full last page of 10 increments page and
                    // requests it, and the reply handler sets the flag true again. A short page,
                    // for example 6, shows the no-more hint and leaves the flag false until the
                    // fragment next becomes visible.
                    canLoadMore = false;

                    // 上一页获取条桌结果小于10,则判断已是末页
                    if (lastPageCount < 10) {
                        hintLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "没有更多数据啦~~~", Toast.LENGTH_SHORT).show();
                    } else {
                        page++;
                        hintLayout.setVisibility(View.GONE);
                        moreLayout.setVisibility(View.VISIBLE);
                        NetWorkRequests.getVideos(context, nextPageHandler, page);
                    }
                }
            }
        } else {
            // With no videos loaded yet, load-more is never requested.
            moreLayout.setVisibility(View.GONE);
        }
    }
}
