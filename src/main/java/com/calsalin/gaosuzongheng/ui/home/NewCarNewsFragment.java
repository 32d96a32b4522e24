/*
 * Shows a paged list of ConsultingSubInfoBean items fetched through NetWorkRequests.getInformation
 * for one fixed category string. Page 1 is requested when the fragment becomes visible with the
 * network up, and later pages are requested on each VideoEvent. NewCarNewsHandler and
 * NewCarNewsMoreHandler receive the replies and write straight into this fragment's
 * package-private fields: newsList, the layouts, canLoad, pageSize and firstPageLoading. canLoad
 * is cleared when a load-more request goes out or the page is hidden, and set again by the
 * handlers or when the page is shown. A reply shorter than 10 items, kept in pageSize, ends
 * paging.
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

/**
 * Fields without the private modifier are read and written by NewCarNewsHandler and
 * NewCarNewsMoreHandler in this package, so renaming them or making them private breaks those
 * classes.
 */
public final class NewCarNewsFragment extends Fragment {
    //布局
    private View rootView;

    //上下文
    Context context;

    //上滑下滑加载
    private int page = 1;
    /**
     * True when a VideoEvent may start a load-more request; both handlers set it back to true
     * after a reply, and setUserVisibleHint sets it false while the page is hidden.
     */
    boolean canLoad = true;
    /**
     * Item count of the last reply; it starts at 10 so the first VideoEvent after page 1 may ask
     * for page 2, and any value under 10 stops further requests.
     */
    int pageSize = 10;

    //记录列表
    ArrayList<ConsultingSubInfoBean> newsList = new ArrayList<>();
    /** Set while the first-page request is out, so showing the page again does not send it twice. */
    boolean firstPageLoading;

    //资讯listview
    ListViewForScrollView listView;
    ConsultingAdapter adapter = null;

    private RelativeLayout netErrorLayout;  //网络错误布局
    RelativeLayout progressLayout;   //进度条
    RelativeLayout emptyLayout;   //无数据布局
    LinearLayout loadMoreLayout;  //滑动时加载更多
    RelativeLayout noMoreLayout; //无更多数据布局


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context stays null until onCreate runs; setUserVisibleHint only uses it once rootView
        // exists, which is after this point.
        context = getActivity();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so later calls return the same view
        // with its list and layouts as they were left.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_msg_content, container, false);
        }
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check is needed because onCreateView can run more than once while unregistering
            // happens only in onDestroy; EventBus throws if the same subscriber is registered
            // twice.
            EventBus.getDefault().register(this);
        }

        listView = (ListViewForScrollView) rootView.findViewById(R.id.sy_listview);
        listView.setVisibility(View.VISIBLE);

        loadMoreLayout = (LinearLayout) rootView.findViewById(R.id.more_linear);  //滑动时加载更多布局
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.linear);  //进度条
        netErrorLayout = (RelativeLayout) rootView.findViewById(R.id.net_relative);  //网络错误布局
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_relative);  //无数据布局
        noMoreLayout = (RelativeLayout) rootView.findViewById(R.id.textRelative);  //无更多数据布局

        // A pager may mark the page visible before this view existed; it is shown now.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loadMoreHandler != null) {
            // Drops queued load-more replies so NewCarNewsMoreHandler does not write into this
            // fragment's views after it is destroyed.
            loadMoreHandler.removeCallbacksAndMessages(null);
        }
    }


    //获取咨询列表成功Handler
    private Handler dataHandler = new NewCarNewsHandler(this);

    //加载更多列表成功Handler
    private Handler loadMoreHandler = new NewCarNewsMoreHandler(this);



    //当前页面可见或不可见
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView, rootView is null, so a pager call at that point falls to the hidden
        // branch; onCreateView replays the visible case later.
        if (isVisibleToUser && rootView != null) {
            if (BaseAppcation.isNetworkAvailable(context)) {

                //网络正常
                netErrorLayout.setVisibility(View.GONE);
                canLoad = true;
                // A list that already has items is shown again without a new request, and page is
                // never reset here.
                if (newsList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                    }
                } else if (!firstPageLoading) {
                    // After an empty first reply the empty layout stays visible, and the spinner
                    // is kept hidden while page 1 is requested again.
                    if (emptyLayout.getVisibility() == View.VISIBLE) {
                        progressLayout.setVisibility(View.GONE);
                    } else {
                        progressLayout.setVisibility(View.VISIBLE);
                    }

                    // Set before the request goes out; NewCarNewsHandler clears it on either
                    // reply, so visibility changes in between send no second request.
                    firstPageLoading = true;
                    NetWorkRequests.getInformation(context, dataHandler,page, "新车资讯");
                }

                //发送FragmentEvent
                FragmentEvent event = new FragmentEvent();
                event.setNum(0);
                // Posted on every visible showing with the network up, whether or not a request
                // was made.
                EventBus.getDefault().post(event);
            } else {
                //网络异常
                netErrorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // A hidden fragment stops acting on VideoEvent, which the other list fragments in this
            // package also subscribe to.
            canLoad = false;
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }
        }
    }

    //接收VideoEvent，加载下一页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void videoEvent(VideoEvent event) {
        // Nothing is paged until the first page has items; with an empty list only the load-more
        // layout is hidden.
        if (newsList.size() > 0) {
            if (canLoad) {
                noMoreLayout.setVisibility(View.GONE);
                if (!BaseAppcation.isNetworkAvailable(context)) {
                    Toast.makeText(context, "请先检查网络状态", Toast.LENGTH_SHORT).show();
                } else {
                    // Cleared before either branch, so further VideoEvents are ignored until a
                    // handler reply or a new visible showing sets it again.
                    canLoad = false;
                    // Example: page 1 returns 10 items, so pageSize is 10 and this event asks for
                    // page 2; if page 2 returns 6, pageSize becomes 6 and the next event ends up
                    // here.
                    if (pageSize < 10) {

                        //没有更多数据
                        noMoreLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "没有更多数据啦~~~", Toast.LENGTH_SHORT).show();
                    } else {
                        // page is raised before the request and not lowered on a 69 reply; that
                        // handler sets pageSize to 0 instead, so paging ends.
                        page++;
                        noMoreLayout.setVisibility(View.GONE);
                        loadMoreLayout.setVisibility(View.VISIBLE);

                        NetWorkRequests.getInformation(context, loadMoreHandler,page, "新车资讯");

                    }
                }
            }
        } else {
            loadMoreLayout.setVisibility(View.GONE);
        }
    }
}
