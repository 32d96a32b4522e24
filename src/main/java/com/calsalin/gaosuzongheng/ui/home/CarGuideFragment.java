/*
 * Shows 用车攻略 information items in a scroll-friendly list, switching between loading, no-network,
 * empty and end-of-list views. Visibility drives the first fetch: with a network, becoming visible
 * either shows again what consultList holds or requests page 1 through loadHandler, and hiding the
 * page hides the list and stops paging. Later pages are requested one at a time from VideoEvent,
 * which advances page and sends the request to moreHandler. Most fields are package-visible, and
 * both handlers are given the fragment itself.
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
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.adapter.ConsultingAdapter;
import com.calsalin.gaosuzongheng.ui.view.ListViewForScrollView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list for the "用车攻略" category. The first page loads when the fragment becomes visible, and
 * each later page loads when a VideoEvent arrives.
 */
public final class CarGuideFragment extends Fragment{

    /**
     * The view fields are looked up again on every onCreateView from the kept rootView.
     */
    ListViewForScrollView listView;
    LinearLayout moreLayout;
    RelativeLayout loadingLayout;
    private RelativeLayout networkLayout;
    RelativeLayout emptyLayout;
    RelativeLayout textLayout;
    private PreferenceHelper prefs;

    /**
     * Page number last requested. It starts at 1, only videoEvent increments it, and nothing here
     * resets it.
     */
    private int page=1;

    /**
     * Paging guard, also cleared while the page is hidden. videoEvent clears it before requesting
     * another page, and the handlers set it back once a page arrives, so repeated events during a
     * request are ignored.
     */
    boolean canLoad = true;

    Context context;

    /**
     * Size of the last page received. It starts at 10 so the first VideoEvent may request page 2,
     * and any value below 10 means the server has no more pages.
     */
    int pageSize=10;
    /**
     * Items loaded so far. Its size decides whether becoming visible refetches and whether a
     * VideoEvent may page; nothing in this class adds to it.
     */
    ArrayList<ConsultingSubInfoBean> consultList=new ArrayList<ConsultingSubInfoBean>();
    /** Set while the first-page request is out, so showing the page again does not send it twice. */
    boolean firstPageLoading;
    ConsultingAdapter adapter=null;

    /**
     * loadHandler receives the first page and moreHandler receives later pages.
     */
    private Handler loadHandler=new CarGuideHandler(this);
    private Handler moreHandler=new CarGuideMoreHandler(this);


    private View rootView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the hosting activity, set in onCreate; network checks and requests use it, so
        // they rely on onCreate having run.
        context=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept on the fragment, so a recreated view reuses the same layout
        // instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_msg_content, container, false);
        }
        // onCreateView runs again when a pager recreates the view; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        listView=(ListViewForScrollView) rootView.findViewById(R.id.sy_listview);
        listView.setVisibility(View.VISIBLE);
        moreLayout=(LinearLayout) rootView.findViewById(R.id.more_linear);
        loadingLayout=(RelativeLayout) rootView.findViewById(R.id.linear);
        networkLayout=(RelativeLayout) rootView.findViewById(R.id.net_relative);
        emptyLayout=(RelativeLayout) rootView.findViewById(R.id.empty_relative);
        // prefs opens the calsalin preferences and is rebuilt on each view creation.
        prefs=new PreferenceHelper(getActivity(),"calsalin");
        textLayout=(RelativeLayout) rootView.findViewById(R.id.textRelative);
        // A pager may mark the page visible before this view existed; it is shown now.
        if (getUserVisibleHint()) {
            // Calling it again runs the visible branch now that rootView and the layout fields are
            // set; before that, the rootView check sent the call to the hide branch.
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
        if(moreHandler!=null){
            // Queued later-page replies are dropped so they do not reach the fragment after it is
            // destroyed.
            moreHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: the pager may report visibility before onCreateView, when
        // the layout fields are still null.
        if(isVisibleToUser && rootView!=null){
            if(BaseAppcation.isNetworkAvailable(context)){
                networkLayout.setVisibility(View.GONE);
                // Becoming visible with a network reopens paging, undoing the hide branch.
                canLoad = true;
                // Data is already loaded, so the list is shown again without refetching.
                if (consultList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }
                } else if (!firstPageLoading) {
                    // If the empty view is already showing, the loading view stays hidden so the
                    // two do not stack.
                    if(emptyLayout.getVisibility()==View.VISIBLE){
                        loadingLayout.setVisibility(View.GONE);
                    }else {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                    // The list is empty here, so page is still 1, because videoEvent only advances
                    // it once items exist.
                    firstPageLoading = true;
                    NetWorkRequests.getInformation(context, loadHandler, page, "用车攻略");
                }

                // Records this tab in prefs and posts a FragmentEvent with num 0, whether or not a
                // fetch was started.
                prefs.put("fragmentCase",1);
                FragmentEvent fragmentEvent = new FragmentEvent();
                fragmentEvent.setNum(0);
                EventBus.getDefault().post(fragmentEvent);
            }else {
                // Without a network only the no-network view is shown; canLoad, the list and the
                // paging state keep their values and no request is sent.
                networkLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // This branch also runs for a visible hint that arrives before the view exists, so
            // canLoad stays cleared until onCreateView replays the hint; listView may still be
            // null then.
            canLoad = false;
            if(listView!=null){
                listView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(VideoEvent videoEvent) {
        // Example: with page 1 loaded, pageSize 10 and canLoad true, one event hides the end text,
        // clears canLoad, moves page to 2 and requests it on moreHandler.
        if (consultList.size() > 0) {
            if(canLoad){
                textLayout.setVisibility(View.GONE);
                if (!BaseAppcation.isNetworkAvailable(context)) {
                    // The no-network case leaves canLoad true, so the next event tries again.
                    Toast.makeText(context, "请先检查网络状态", Toast.LENGTH_SHORT).show();
                } else {
                    // This stays false on the last-page branch, so later events do nothing until
                    // visibility is set again.
                    canLoad = false;
                    // For example, a last page of 7 items means there are no more pages, so only
                    // the end message is shown.
                    if(pageSize < 10){
                        textLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "没有更多数据啦~~~", Toast.LENGTH_SHORT).show();
                    }else {
                        // page is advanced before the request; nothing here moves it back if the
                        // request fails.
                        page++;
                        textLayout.setVisibility(View.GONE);
                        moreLayout.setVisibility(View.VISIBLE);
                        NetWorkRequests.getInformation(context, moreHandler, page, "用车攻略");
                    }
                }
            }
        } else {
            // Nothing is loaded yet, so the more-loading row is hidden instead of requesting a
            // page.
            moreLayout.setVisibility(View.GONE);
        }
    }
}
