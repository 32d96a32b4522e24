/*
 * Shows one tab of paged articles for a fixed category label. The first page is requested when the
 * tab becomes visible online, and each further page when EventBus delivers a VideoEvent.
 * setUserVisibleHint sends first-page requests to ExperienceHandler, and videoEvent sends
 * next-page requests to ExperienceMoreHandler. Both handlers write back into this fragment's
 * package-private fields: they append to dataList, reset the adapter and update canLoad,
 * lastPageSize and firstPageLoading. Nothing loads before onCreateView has set rootView.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingSubInfoBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.FragmentEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.VideoEvent;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.ui.adapter.ConsultingAdapter;
import com.calsalin.gaosuzongheng.ui.view.ListViewForScrollView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ExperienceFragment extends Fragment {
    Context context;
    /**
     * Load gate: cleared while a next-page request is out or the tab is hidden, and set
     * again when a page arrives.
     */
    boolean canLoad = true;
    /**
     * Size of the newest page; videoEvent reads any value below 10 as the end of the list. It
     * starts at 10 so that the first next-page event may request page 2.
     */
    int lastPageSize = 10;
    /**
     * Holds every item loaded so far, in page order; it is only ever appended to.
     */
    ArrayList<ConsultingSubInfoBean> dataList = new ArrayList<>();
    /** Set while the first-page request is out, so showing the page again does not send it twice. */
    boolean firstPageLoading;
    ConsultingAdapter adapter = null;
    private View rootView;
    ListViewForScrollView listView;
    LinearLayout moreLayout;
    RelativeLayout loadingLayout;
    private RelativeLayout netLayout;
    RelativeLayout emptyLayout;
    RelativeLayout textLayout;
    /**
     * Only videoEvent raises this, and only once dataList holds items. dataList never shrinks, so
     * every first-page request sends 1.
     */
    private int pageNum = 1;
    /**
     * Handler() binds to the looper of the thread that constructs this fragment, and the replies
     * are handled there.
     */
    private Handler handler = new ExperienceHandler(this);
    private Handler moreHandler = new ExperienceMoreHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_msg_content, container, false);
        }

        // onCreateView runs again when a pager recreates the view; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        listView = rootView.findViewById(R.id.sy_listview);
        // Reset on each view creation, because hiding the tab sets the list to GONE.
        listView.setVisibility(View.VISIBLE);
        moreLayout = rootView.findViewById(R.id.more_linear);
        loadingLayout = rootView.findViewById(R.id.linear);
        netLayout = rootView.findViewById(R.id.net_relative);

        emptyLayout = rootView.findViewById(R.id.empty_relative);
        textLayout = rootView.findViewById(R.id.textRelative);

        // A pager may mark the page visible before this view existed; it is shown now.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (moreHandler != null) {
            // Drops queued next-page replies so they do not write into the views after destroy.
            moreHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // If the call comes before onCreateView, it falls to the else branch and only clears
        // canLoad. onCreateView then repeats the visible case.
        if (isVisibleToUser && rootView != null) {
            if (BaseAppcation.isNetworkAvailable(context)) {
                netLayout.setVisibility(View.GONE);
                canLoad = true;
                if (dataList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }
                } else if (!firstPageLoading) {
                    // When a previous reply left the empty view up, the retry runs without the
                    // loading view covering it.
                    if (emptyLayout.getVisibility() == View.VISIBLE) {
                        loadingLayout.setVisibility(View.GONE);
                    } else {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                    firstPageLoading = true;
                    NetWorkRequests.getInformation(context, handler, pageNum, "评测体验");
                }

                // Posted on every online showing of the tab, whether or not a request was sent.
                FragmentEvent event = new FragmentEvent();
                event.setNum(0);
                EventBus.getDefault().post(event);
            } else {
                // Offline, canLoad keeps its earlier value, so a later event can still reach the
                // network-check toast in videoEvent.
                netLayout.setVisibility(View.VISIBLE);
            }
        } else {
            canLoad = false;
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新受否更多页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(VideoEvent event) {
        if (dataList.size() > 0) {
            if (canLoad) {
                textLayout.setVisibility(View.GONE);
                if (!BaseAppcation.isNetworkAvailable(context)) {
                    Toast.makeText(context, "请先检查网络状态", Toast.LENGTH_SHORT).show();
                } else {
                    // The gate closes before either branch. After a request it reopens in
                    // ExperienceMoreHandler; at the end of the list it stays shut until
                    // setUserVisibleHint reopens it.
                    canLoad = false;
                    // A short page marks the end. For example, pages of 10 then 4 leave
                    // lastPageSize at 4, so the next event shows the end text instead of
                    // requesting page 3.
                    if (lastPageSize < 10) {
                        textLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "没有更多数据啦~~~", Toast.LENGTH_SHORT).show();
                    } else {
                        pageNum += 1;
                        textLayout.setVisibility(View.GONE);
                        moreLayout.setVisibility(View.VISIBLE);
                        NetWorkRequests.getInformation(context, moreHandler, pageNum, "评测体验");
                    }
                }
            }
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }
}
