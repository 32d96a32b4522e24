/*
 * Drives the app's home screen. onCreateView inflates the fixed header, looks up its views and
 * requests home-page data, with the reply going to userHandler. buildHomePage then appends
 * sections to serviceContainer and derives scrollThreshold from their measured heights. Login and
 * membership state stored in PreferenceHelper (isLogin, cardStatus, aliUserId, expiryDate) sets
 * the header card's look, and many EventBus subscribers redraw it or re-request points. Scrolling
 * past scrollThreshold moves the video tab strip into the pinned search bar and back. A Timer
 * advances the banner carousel, and fullEvent opens a full-screen video overlay that videoSmall,
 * stopEvent, contentEvent and the lifecycle callbacks tear down.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.ArticleInsideBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.CardStatusEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.ContentEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.DaySignEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageBannerBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageButtonResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackPotEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.LoginEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.MessageEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.OilEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.PlayingEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.RefreshEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.ScrollEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.StopEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.TabSwitchEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.TXEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.VideoEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomeVideoFullEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.VideoSmallEvent;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.network.VolleyManager;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;
import com.calsalin.gaosuzongheng.ui.activity.TXBlackActivity;
import com.calsalin.gaosuzongheng.ui.adapter.ArticleAdapter;
import com.calsalin.gaosuzongheng.ui.adapter.HomePageGridAdapter;
import com.calsalin.gaosuzongheng.ui.adapter.TabPagerAdapter;
import com.calsalin.gaosuzongheng.ui.view.CustomScrollView;
import com.calsalin.gaosuzongheng.ui.view.CustomViewPager;
import com.calsalin.gaosuzongheng.ui.view.FullVideoControlBar;
import com.calsalin.gaosuzongheng.ui.view.GridViewForScrollView;
import com.calsalin.gaosuzongheng.ui.view.ListViewForScrollView;
import com.calsalin.gaosuzongheng.ui.view.MyVideoViewPager;
import com.calsalin.gaosuzongheng.ui.view.ScrollChangeListener;
import com.calsalin.gaosuzongheng.ui.view.VideoViewFull;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HomeFragment extends BaseFragment implements View.OnClickListener,
        ScrollChangeListener {

    public HomeFragment() {
        // these objects are created but not kept
        new Timer();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Cancels and purges the carousel timer, then nulls the field so the next startBannerTimer
     * builds a fresh one. A cancelled java.util.Timer refuses new tasks, so the field cannot be
     * reused after this. A second call finds null and does nothing.
     */
    static void stopBannerTimer(HomeFragment fragment) {
        if (fragment.bannerTimer != null) {
            fragment.bannerTimer.cancel();
            fragment.bannerTimer.purge();
            fragment.bannerTimer = null;
        }
    }

    /**
     * Drops the fragment's control bar reference and returns null, so a caller can clear the field
     * and its own copy in one expression. The bar is not paused or released here, unlike in
     * stopEvent.
     */
    static FullVideoControlBar clearVideoPopup(HomeFragment fragment) {
        fragment.videoPopup = null;
        return null;
    }

    static int defaultIndex() {
        return 0;
    }

    /**
     * Converts dp to pixels, rounding to the nearest value by adding 0.5 before the int cast. For
     * example, 7 dp at density 2.0 gives 14.5, which truncates to 14, and 7 dp at density 1.5
     * gives 10.5 + 0.5 = 11. A null context yields 0, which gives the indicator dots zero size.
     */
    private static int dpToPx(Context c, float dpValue) {
        if (c != null) {
            float scale = c.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
        return 0;
    }

    // Builds the home page sections in order; sections 5 and 7 add nothing here.
    static void buildHomePage(HomeFragment fragment, HomePageResBean bean) {
        // Sections run in the loop's numeric order and each addView appends to serviceContainer,
        // so the screen order is header state, main buttons, big banner carousel, middle images,
        // then video tabs. mainButtons and bannerList are appended to rather than replaced, so a
        // second call with the same data adds duplicate entries and extra views.
        for (int i = 1; i < 8; i++) {
            switch (i) {
                case 1: {
                    // Header card: topLayout is hidden and isLogin picks the logged-out look. When
                    // logged in, the stored cardStatus picks one of two member looks, where 0
                    // means no card. Points are requested only when an aliUserId is stored, and
                    // userHandler handles the reply.
                    Log.d("homepage", "isLogin  :  " + fragment.prefs.get("isLogin", false).toString());
                    fragment.topLayout.setVisibility(View.GONE);
                    if (Boolean.parseBoolean(fragment.prefs.get("isLogin", false).toString())) {
                        String aliUserId = fragment.prefs.get("aliUserId", "").toString().trim();
                        if (!TextUtils.isEmpty(aliUserId)) {
                            NetWorkRequests.getPoint(fragment.getActivity(), fragment.userHandler, aliUserId);
                        }
                        // cardStatus is parsed from its string form, so a stored value that is not
                        // an integer makes parseInt throw NumberFormatException. Status 0 shows
                        // the 立即购买 button, the point area and the novip logo. Any other value
                        // hides those and shows the expiry date with the isvip logo.
                        if (Integer.parseInt(fragment.prefs.get("cardStatus", 0).toString().trim()) == 0) {
                            fragment.blackLogin.setVisibility(View.VISIBLE);
                            fragment.blackLogin.setText("立即购买");
                            fragment.pointLayout.setVisibility(View.VISIBLE);
                            fragment.bottomBlack.setVisibility(View.VISIBLE);
                            String username = fragment.prefs.get("username", "").toString().trim();
                            fragment.blackName.setText(username);
                            fragment.blackDate.setVisibility(View.GONE);
                            fragment.blackLogo.setImageDrawable(fragment.getResources()
                                    .getDrawable(R.mipmap.novip_icon));
                            fragment.blackLogo.setVisibility(View.VISIBLE);
                        } else {
                            fragment.blackLogin.setVisibility(View.GONE);
                            fragment.pointLayout.setVisibility(View.GONE);
                            fragment.bottomBlack.setVisibility(View.GONE);
                            String username = fragment.prefs.get("username", "").toString().trim();
                            fragment.blackName.setText(username);
                            String date = fragment.prefs.get("expiryDate", "").toString().trim();
                            fragment.blackDate.setText("特权截止日：" + date);
                            fragment.blackDate.setVisibility(View.VISIBLE);
                            fragment.blackLogo.setImageDrawable(fragment.getResources()
                                    .getDrawable(R.mipmap.isvip_icon));
                            fragment.blackLogo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        fragment.blackName.setText("未登陆");
                        fragment.blackDate.setVisibility(View.GONE);
                        fragment.blackLogin.setVisibility(View.VISIBLE);
                        fragment.pointLayout.setVisibility(View.VISIBLE);
                        fragment.blackLogo.setVisibility(View.GONE);
                        fragment.blackLogin.setText("立即登陆");
                    }
                    // Both listeners are attached in every branch, so the buy/login button and the
                    // oil row respond whatever the login state. Each listener receives the whole
                    // fragment rather than a snapshot of its state.
                    fragment.blackLogin.setOnClickListener(new PurchaseClickListener(fragment));
                    fragment.oilLinear.setOnClickListener(new OilDetailClickListener(fragment));
                    break;
                }
                case 2:
                    // Main buttons: the grid layout is inflated detached (null parent) and
                    // measured with UNSPECIFIED specs, which gives its natural height before any
                    // layout pass. That height feeds scrollThreshold. With no buttons in the
                    // response, nothing is added and mainButtonHeight stays 0.
                    if (bean.getData().getMainButton() != null && bean.getData().getMainButton().size() > 0) {
                        fragment.mainButtons.addAll(bean.getData().getMainButton());
                        View serviceView = fragment.inflater.inflate(R.layout.tarwe_sy_service_layout, null);
                        GridViewForScrollView gridView = (GridViewForScrollView) serviceView
                                .findViewById(R.id.gridview);
                        gridView.setOnItemClickListener(new MainItemClickListener(fragment));
                        // The adapter is given the fragment's mainButtons list itself, so entries
                        // added to that list later reach the grid once the adapter is notified.
                        gridView.setAdapter(new HomePageGridAdapter(fragment.context, fragment.mainButtons));
                        serviceView.measure(
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        fragment.mainButtonHeight = serviceView.getMeasuredHeight();
                        fragment.serviceContainer.addView(serviceView);
                    }
                    break;
                case 3:
                    // Big banners are copied into bannerList, which the pager adapter and the
                    // indicator dots read. The carousel is built whenever bannerList holds
                    // anything, including entries left from an earlier call.
                    if (bean.getData().getBigBanner() != null && bean.getData().getBigBanner().size() > 0) {
                        fragment.bannerList.addAll(bean.getData().getBigBanner());
                    }
                    if (fragment.bannerList.size() > 0) {
                        fragment.addMiddleBanner();
                    }
                    break;
                case 4:
                    if (bean.getData().getMiddleBanner() != null && bean.getData().getMiddleBanner().size() > 0) {
                        // Middle images: the layout always holds three ImageViews, and only as
                        // many are loaded as the response has entries (1, 2 or 3). With four or
                        // more entries the default branch loads none, and unloaded views keep what
                        // the layout gives them.
                        View imageView = fragment.inflater.inflate(R.layout.homepage_image_layout, null);
                        ImageView firstImage = (ImageView) imageView.findViewById(R.id.imageView1);
                        ImageView secondImage = (ImageView) imageView.findViewById(R.id.imageView2);
                        ImageView thirdImage = (ImageView) imageView.findViewById(R.id.imageView3);
                        switch (bean.getData().getMiddleBanner().size()) {
                            case 1:
                                VolleyManager.loadImage(fragment.context,
                                        bean.getData().getMiddleBanner().get(0).getImage(),
                                        firstImage, R.mipmap.homepage_big_icon_def);
                                break;
                            case 2:
                                VolleyManager.loadImage(fragment.context,
                                        bean.getData().getMiddleBanner().get(0).getImage(),
                                        firstImage, R.mipmap.homepage_big_icon_def);
                                VolleyManager.loadImage(fragment.context,
                                        bean.getData().getMiddleBanner().get(1).getImage(),
                                        secondImage, R.mipmap.homepage_big_icon_def);
                                break;
                            case 3:
                                VolleyManager.loadImage(fragment.context,
                                        bean.getData().getMiddleBanner().get(0).getImage(),
                                        firstImage, R.mipmap.homepage_big_icon_def);
                                VolleyManager.loadImage(fragment.context,
                                        bean.getData().getMiddleBanner().get(1).getImage(),
                                        secondImage, R.mipmap.homepage_big_icon_def);
                                VolleyManager.loadImage(fragment.context,
                                        bean.getData().getMiddleBanner().get(2).getImage(),
                                        thirdImage, R.mipmap.homepage_big_icon_def);
                                break;
                            default:
                                break;
                        }
                        // All three listeners are attached even when fewer images were loaded.
                        // Each receives the whole response bean rather than a single entry.
                        firstImage.setOnClickListener(new BannerOneClickListener(fragment, bean));
                        secondImage.setOnClickListener(new BannerTwoClickListener(fragment, bean));
                        thirdImage.setOnClickListener(new BannerThreeClickListener(fragment, bean));
                        imageView.measure(
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        // This natural height of the image row is one of the four terms summed
                        // into scrollThreshold below.
                        fragment.middleBannerHeight = imageView.getMeasuredHeight();
                        fragment.serviceContainer.addView(imageView);
                    }
                    break;
                case 6: {
                    // Video tabs: the nine titles and nine fragments are listed in the same order,
                    // so adding or moving a tab needs matching changes at the same position in
                    // both lists.
                    View videoTabView = fragment.inflater.inflate(R.layout.activity_video, null);
                    fragment.tabLayout = (TabLayout) videoTabView.findViewById(R.id.tab_layout);
                    fragment.videoPager = (MyVideoViewPager) videoTabView.findViewById(R.id.view_pager);
                    fragment.tabContainer = (LinearLayout) videoTabView.findViewById(R.id.searchLinear);
                    List<String> titles = new ArrayList<>();
                    titles.add("小视频");
                    titles.add("用车攻略");
                    titles.add("热点");
                    titles.add("新车资讯");
                    titles.add("车展");
                    titles.add("海选导购");
                    titles.add("新能源车");
                    titles.add("评测体验");
                    titles.add("新鲜趣闻");
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    fragments.add(new SmallVideoFragment());
                    fragments.add(new CarGuideFragment());
                    fragments.add(new HotspotFragment());
                    fragments.add(new NewCarNewsFragment());
                    fragments.add(new AutoShowFragment());
                    fragments.add(new SelectionGuideFragment());
                    fragments.add(new EnergyCarFragment());
                    fragments.add(new ExperienceFragment());
                    fragments.add(new FreshNewsFragment());
                    TabPagerAdapter tabAdapter = new TabPagerAdapter(
                            fragment.getChildFragmentManager(), fragments);
                    tabAdapter.setTitles(titles);
                    fragment.videoPager.setAdapter(tabAdapter);
                    fragment.tabLayout.setupWithViewPager(fragment.videoPager);
                    // An offscreen limit equal to the tab count (9) keeps every tab's fragment
                    // alive once created, instead of destroying pages far from the current one.
                    fragment.videoPager.setOffscreenPageLimit(titles.size());
                    fragment.tabLayout.addOnTabSelectedListener(new TabSelectListener(fragment));
                    fragment.videoPager.setOnPageChangeListener(new PageChangeListener(fragment));
                    // tabContainer, found inside this inflated view, is the tab strip's home
                    // position. onScrolled and tabSwitchEvent move tabLayout between it and
                    // searchLayout.
                    fragment.serviceContainer.addView(videoTabView);
                    break;
                }
                default:
                    break;
            }
        }
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The pinned search bar is measured here, but only the header card's measured height feeds
        // the threshold.
        fragment.searchLayout.measure(widthMeasureSpec, heightMeasureSpec);
        fragment.searchLayout.getMeasuredHeight();
        int blackWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int blackHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        fragment.blackCardLayout.measure(blackWidthSpec, blackHeightSpec);
        fragment.blackCardHeight = fragment.blackCardLayout.getMeasuredHeight();
        // scrollThreshold is the offset onScrolled compares against to pin the tabs. It sums the
        // natural heights of header card, button grid, carousel and image row, minus 6 when the
        // display is exactly 1280 pixels tall and 10 otherwise. Skipped sections add 0. For
        // example, 300 + 400 + 350 + 200 = 1250, giving 1244 on a 1280 px display and 1240
        // elsewhere.
        DisplayMetrics metrics = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (metrics.heightPixels == 1280) {
            fragment.scrollThreshold = fragment.blackCardHeight + fragment.mainButtonHeight
                    + fragment.bannerHeight + fragment.middleBannerHeight - 6;
        } else {
            fragment.scrollThreshold = fragment.blackCardHeight + fragment.mainButtonHeight
                    + fragment.bannerHeight + fragment.middleBannerHeight - 10;
        }
    }

    /**
     * Highlights one carousel dot: every dot is reset to banner_nol, then the dot at
     * selectedPosition modulo the banner count gets banner_select. Positions past the end
     * therefore wrap, so position 7 with 3 banners selects dot 1. bannerList must be non-empty,
     * because the modulo would divide by zero, and indicatorLayout must hold a child at the
     * resulting index.
     */
    final void updateIndicator(int selectedPosition) {
        int actualPosition = selectedPosition % bannerList.size();
        for (int i = 0; i < indicatorLayout.getChildCount(); ++i) {
            ImageView img = (ImageView) indicatorLayout.getChildAt(i);
            img.setImageResource(R.mipmap.banner_nol);
        }
        ((ImageView) indicatorLayout.getChildAt(actualPosition)).setImageResource(R.mipmap.banner_select);
    }

    static boolean shouldAutoScroll() {
        return true;
    }

    /**
     * Builds the banner carousel. It inflates the layout detached, adds one 7 dp dot per banner
     * when there are at least two, binds the shared adapter and starts auto-advance. It then
     * measures the block into bannerHeight and appends it to serviceContainer. With a single
     * banner, no dots are made and the timer schedules nothing.
     */
    final void addMiddleBanner() {
        bannerView = inflater.inflate(R.layout.sy_middle_banner_layout, null);
        bannerPager = (CustomViewPager) bannerView.findViewById(R.id.mBannersPager);
        indicatorLayout = (LinearLayout) bannerView.findViewById(R.id.ads_indicator);

        if (bannerList.size() > 0) {
            if (bannerList.size() > 1) {
                // Children from the inflated layout are cleared so exactly one dot per banner
                // remains. Every dot but the last gets an 8 dp right margin, so three banners span
                // 7 + 8 + 7 + 8 + 7 = 37 dp.
                indicatorLayout.removeAllViews();
                for (int n = 0; n < bannerList.size(); n++) {
                    ImageView indicator = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(context, 7), dpToPx(context, 7));
                    if (n < bannerList.size() - 1) {
                        params.setMargins(0, 0, dpToPx(context, 8), 0);
                    }
                    indicator.setLayoutParams(params);
                    indicator.setImageDrawable(getResources().getDrawable(R.mipmap.banner_nol));
                    indicatorLayout.addView(indicator);
                    // This runs after each dot is added. Dot 0 exists from the first pass, so each
                    // call resets all dots and marks dot 0, which is left highlighted when the
                    // loop ends.
                    updateIndicator(0);
                }
            }
            // The adapter is created once per fragment and reused on later builds. It is also the
            // page-change listener, so page content and page selection come from one object.
            if (bannerAdapter == null) {
                bannerAdapter = new BannerPagerAdapter(this, context);
            }
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setOnPageChangeListener(bannerAdapter);
            bannerPager.setOnTouchListener(new BannerTouchListener(this));
            bannerAdapter.notifyDataSetChanged();
            // Auto-advance starts only after the adapter is attached and notified, so scheduled
            // ticks have pages to move between.
            startBannerTimer();
        }
        int widthMeasureSpec = View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bannerView.measure(widthMeasureSpec, heightMeasureSpec);
        bannerHeight = bannerView.getMeasuredHeight();
        serviceContainer.addView(bannerView);
    }

    /**
     * Reuses the timer field, which is set at construction, or creates a new timer if
     * stopBannerTimer nulled it. It schedules BannerAutoTask after 5000 ms and every 5000 ms after
     * that, but only with two or more banners. Each call adds another task to the same timer, so
     * two calls without stopBannerTimer in between give two ticks per period.
     */
    final void startBannerTimer() {
        if (bannerTimer == null) {
            bannerTimer = new Timer();
        }
        if (bannerList.size() > 1) {
            bannerTimer.schedule(new BannerAutoTask(this), 5000, 5000);
        }
    }

    /**
     * Adds the article list block: the layout is inflated detached, the ListView and its image are
     * kept for later filling, and item clicks go to ArticleItemClickListener. The block is
     * appended after whatever serviceContainer already holds.
     */
    static void addMessageList(HomeFragment fragment) {
        fragment.messageView = fragment.inflater.inflate(R.layout.sy_message_listview_layout, null);
        fragment.messageList = (ListViewForScrollView) fragment.messageView.findViewById(R.id.sy_listview);
        fragment.messageImage = (ImageView) fragment.messageView.findViewById(R.id.imageview);
        fragment.messageList.setOnItemClickListener(new ArticleItemClickListener(fragment));
        fragment.serviceContainer.addView(fragment.messageView);
    }

    /**
     * Written to prefs as mType when the full-screen video opens. fullEvent sets it to true.
     */
    private Boolean typeFlag = false;
    /**
     * Natural pixel heights of the carousel and header card, set during buildHomePage and summed
     * into scrollThreshold. Each is 0 when its section is absent.
     */
    int bannerHeight = 0;
    int blackCardHeight = 0;
    TextView blackName;
    TextView blackDate;
    TextView blackLogin;
    ImageView blackLogo;
    TextView blackOil;
    private LinearLayout txLinear;
    TextView blackMoney;
    RelativeLayout bottomBlack;
    TextView blackOilUnit;
    TextView blackPrices;
    LinearLayout oilLinear;
    ImageView topImage;
    VolleyManager imageLoader;
    Context context;
    LinearLayout serviceContainer;
    PreferenceHelper prefs;
    LayoutInflater inflater;
    private View rootView;
    CustomScrollView scrollView;
    /**
     * Scroll offset in pixels at or past which the tab strip sits in searchLayout. It is 0 until
     * buildHomePage computes it.
     */
    int scrollThreshold;
    LinearLayout searchLayout;
    RelativeLayout pointLayout;
    private RelativeLayout netLayout;
    RelativeLayout topLayout;
    RelativeLayout blackCardLayout;
    MyVideoViewPager videoPager;
    RelativeLayout videoContainer;
    /**
     * Inline video surface inside videoContainer. fullEvent plays into it, and onResume, stopEvent
     * and videoSmall stop and reset it.
     */
    VideoViewFull videoView;
    ProgressBar loadingBar;
    RelativeLayout loadingLayout;
    TabLayout tabLayout;
    LinearLayout tabContainer;
    /**
     * Control bar of the full-screen overlay. It is set by fullEvent and cleared by stopEvent or
     * contentEvent. onPause, onResume and tabSwitchEvent act on it while it is set.
     */
    FullVideoControlBar videoPopup;
    RelativeLayout videoLayer;
    /**
     * Passed as the user id to the card-status query in setUserVisibleHint. An empty value skips
     * that query.
     */
    String lastUserId = "";
    LinearLayout moreLinear;
    int pendingButtonIndex = 0;
    int clickedButtonIndex = 0;
    int clickedBannerIndex = 0;

    int middleBannerHeight = 0;
    /**
     * Accumulates the main-button entries. The grid adapter holds this same list.
     */
    ArrayList<HomePageButtonResBean> mainButtons = new ArrayList<>();
    int mainButtonHeight = 0;
    View messageView;
    Dialog signDialog;

    /**
     * Receives the replies to the home-page, points, user-detail, auth-parameter and buy-URL
     * requests made in this class. Its queued messages are removed in onDestroy.
     */
    Handler userHandler = new HomeMessageHandler(this);

    Handler actionHandler = new HomeDataHandler(this);

    private BannerPagerAdapter bannerAdapter;
    private View bannerView;
    CustomViewPager bannerPager;
    CustomViewPager headerPager;
    int bannerIndex = 0;
    ImageView messageImage;
    ListViewForScrollView messageList;
    private LinearLayout indicatorLayout = null;
    /**
     * Drives carousel auto-advance. stopBannerTimer cancels it and sets it to null, and
     * startBannerTimer recreates it on demand.
     */
    Timer bannerTimer = new Timer();
    long lastBannerTime = 0;
    /**
     * Banner entries behind both the carousel pages and the indicator dots. updateIndicator wraps
     * pager positions by this list's size.
     */
    List<HomePageBannerBean> bannerList = new ArrayList<HomePageBannerBean>();
    boolean bannerTouched = false;
    Handler bannerHandler = new BannerSwitchHandler(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. When it returns result code 1 with data and the stored
        // isLogin is now true, a MessageEvent is posted and isVisible is stored as 1. The Event
        // subscriber below handles that event by redrawing the header from stored card state and
        // refreshing points.
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    if (data != null) {
                        boolean result = Boolean.parseBoolean(prefs.get("isLogin",
                                false).toString());
                        if (result) {
                            EventBus.getDefault().post(new MessageEvent());
                            prefs.put("isVisible", 1);
                        }
                    }
                }
                break;
        }
    }

    ArrayList<String> messageTexts = new ArrayList<String>();
    ArrayList<ArticleInsideBean> articles = new ArrayList<ArticleInsideBean>();
    ArticleAdapter homeAdapter;
    int videoTabIndex = 0;

    @Override
    public void onScrolled(int scrollY) {
        if (tabLayout != null) {
            if (scrollY >= scrollThreshold) {
                if (tabLayout.getParent() != searchLayout) {
                    tabContainer.removeView(tabLayout);
                    searchLayout.addView(tabLayout);
                    searchLayout.setVisibility(View.VISIBLE);
                }
            } else {
                searchLayout.setVisibility(View.GONE);
                if (searchLayout.getVisibility() == View.GONE) {
                    if (tabLayout.getParent() != tabContainer) {
                        searchLayout.removeView(tabLayout);
                        tabContainer.addView(tabLayout);
                        searchLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The two scroll callbacks below only turn scroll changes and reaching the bottom into
     * ScrollEvent and VideoEvent posts, one per callback. This class subscribes to neither event.
     */
    @Override
    public void onScrollChanged() {
        EventBus.getDefault().post(new ScrollEvent());
    }

    @Override
    public void onScrolledToBottom() {
        EventBus.getDefault().post(new VideoEvent());
    }

    boolean videoPlaying = false;

    /**
     * Shows a modal dialog with an image and title, which back and outside touches cannot cancel.
     * The action button reads 去授权 when no aliUserId is stored and 立即领取 otherwise, and
     * CardAuthClickListener handles both labels. The dialog is kept in signDialog so
     * setUserVisibleHint and onResume can dismiss it.
     */
    public final void showSignDialog(String imgUrl, String title) {
        signDialog = new Dialog(getActivity(), R.style.isw_ActivityDialogTheme);
        View dialogView = LayoutInflater.from(getActivity()).inflate(
                R.layout.homepage_ppwindow_layout, null);
        ImageView image = (ImageView) dialogView.findViewById(R.id.pp_image);
        TextView text = (TextView) dialogView.findViewById(R.id.pp_title);
        TextView cancel = (TextView) dialogView.findViewById(R.id.pp_next);
        TextView goodread = (TextView) dialogView.findViewById(R.id.pp_good);
        VolleyManager.loadImage(getActivity(), imgUrl, image, R.mipmap.daysign_def);
        text.setText(title);
        String aliUserId = prefs.get("aliUserId", "").toString().trim();
        if (TextUtils.isEmpty(aliUserId)) {
            goodread.setText("去授权");
        } else {
            goodread.setText("立即领取");
        }

        cancel.setOnClickListener(new DismissDialogClickListener(this));
        goodread.setOnClickListener(new CardAuthClickListener(this));
        signDialog.setContentView(dialogView);
        signDialog.setCanceledOnTouchOutside(false);
        signDialog.setCancelable(false);
        signDialog.show();
        // The dialog window is centred at 80% of the screen width with wrapped height, so a 1080
        // px wide screen gives an 864 px dialog. The cast truncates fractions.
        int w = getActivity().getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = signDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (w * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        signDialog.getWindow().setAttributes(lp);
    }

    /**
     * Refreshes points on a DaySignEvent when an aliUserId is stored, with the reply going to
     * userHandler. Without an aliUserId, nothing is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void daySignEvent(DaySignEvent mEvent) {
        String aliUserId = prefs.get("aliUserId", "").toString().trim();
        if (!TextUtils.isEmpty(aliUserId)) {
            NetWorkRequests.getPoint(getActivity(), userHandler, aliUserId);
        }
    }

    /**
     * Unlike the points-refresh handlers, a JackPotEvent requests the full user detail, again only
     * with a stored aliUserId and with the reply to userHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refreshMoney(JackPotEvent mEvent) {
        String aliUserId = prefs.get("aliUserId", "").toString().trim();
        if (!TextUtils.isEmpty(aliUserId)) {
            NetWorkRequests.getUserDetail(context, userHandler, aliUserId);
        }
    }

    /**
     * Called when the host shows or hides this fragment, and it can run before onCreateView, when
     * prefs is still null; hence the guard. On becoming visible, it dismisses any open dialog and
     * re-queries card status when both phoneNum and lastUserId are stored, with the reply to
     * cardQueryHandler. It also refreshes points when an aliUserId is stored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { // 每次切换fragment时调用的方法
            if (prefs != null) {
                Boolean.parseBoolean(prefs.get("cardFlag", false).toString().trim());
                if (signDialog != null) {
                    signDialog.dismiss();
                }
                String phoneNum = prefs.get("phoneNum", "").toString().trim();
                if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(lastUserId)) {
                    NetWorkRequests.getCardStatus(getActivity(), cardQueryHandler, lastUserId, phoneNum);
                }
                String aliUserId = prefs.get("aliUserId", "").toString().trim();
                if (!TextUtils.isEmpty(aliUserId)) {
                    NetWorkRequests.getPoint(getActivity(), userHandler, aliUserId);
                }
            }
        }
    }

    /**
     * Redraws the header card from the status carried by the event rather than the stored
     * cardStatus. Status 0 shows the buy button, the point area and the novip logo. Any other
     * value hides those and shows the isvip logo with the stored expiryDate. Points are then
     * refreshed if an aliUserId is stored. buildHomePage and Event hold the same two looks, so a
     * change to one look must be made in all three places.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void checkCardStatus(CardStatusEvent mEvent) {
        if (mEvent.getStatus() == 0) {
            blackLogin.setVisibility(View.VISIBLE);
            blackLogin.setText("立即购买");
            pointLayout.setVisibility(View.VISIBLE);
            bottomBlack.setVisibility(View.VISIBLE);
            String username = prefs.get("username", "").toString().trim();
            blackName.setText(username);
            blackDate.setVisibility(View.GONE);
            blackLogo.setImageDrawable(getResources().getDrawable(R.mipmap.novip_icon));
            blackLogo.setVisibility(View.VISIBLE);
        } else {
            blackLogin.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
            bottomBlack.setVisibility(View.GONE);
            String username = prefs.get("username", "").toString().trim();
            blackName.setText(username);
            String date = prefs.get("expiryDate", "").toString().trim();
            blackDate.setText("特权截止日：" + date);
            blackDate.setVisibility(View.VISIBLE);
            blackLogo.setImageDrawable(getResources().getDrawable(R.mipmap.isvip_icon));
            blackLogo.setVisibility(View.VISIBLE);
        }
        String aliUserId = prefs.get("aliUserId", "").toString().trim();
        if (!TextUtils.isEmpty(aliUserId)) {
            NetWorkRequests.getPoint(getActivity(), userHandler, aliUserId);
        }
    }

    /**
     * Same redraw and points refresh as checkCardStatus, but the status comes from the stored
     * cardStatus. A stored value that is not an integer makes parseInt throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void Event(MessageEvent mEvent) {
        if (Integer.parseInt(prefs.get("cardStatus", 0).toString().trim()) == 0) {
            blackLogin.setVisibility(View.VISIBLE);
            blackLogin.setText("立即购买");
            pointLayout.setVisibility(View.VISIBLE);
            bottomBlack.setVisibility(View.VISIBLE);
            String username = prefs.get("username", "").toString().trim();
            blackName.setText(username);
            blackDate.setVisibility(View.GONE);
            blackLogo.setImageDrawable(getResources().getDrawable(R.mipmap.novip_icon));
            blackLogo.setVisibility(View.VISIBLE);
        } else {
            blackLogin.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
            bottomBlack.setVisibility(View.GONE);
            String username = prefs.get("username", "").toString().trim();
            blackName.setText(username);
            String date = prefs.get("expiryDate", "").toString().trim();
            blackDate.setText("特权截止日：" + date);
            blackDate.setVisibility(View.VISIBLE);
            blackLogo.setImageDrawable(getResources().getDrawable(R.mipmap.isvip_icon));
            blackLogo.setVisibility(View.VISIBLE);
        }

        String aliUserId = prefs.get("aliUserId", "").toString().trim();
        if (!TextUtils.isEmpty(aliUserId)) {
            NetWorkRequests.getPoint(getActivity(), userHandler, aliUserId);
        }
    }

    /**
     * Same points refresh as daySignEvent, triggered by a RefreshEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refreshEvent(RefreshEvent mEvent) {
        String aliUserId = prefs.get("aliUserId", "").toString().trim();
        if (!TextUtils.isEmpty(aliUserId)) {
            NetWorkRequests.getPoint(getActivity(), userHandler, aliUserId);
        }
    }

    /**
     * Switches the header to the logged-out look and sets the oil, money and price texts to 0. No
     * request is made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void LogEvent(LoginEvent mEvent) {
        blackLogin.setVisibility(View.VISIBLE);
        blackDate.setVisibility(View.GONE);
        blackName.setText("未登陆");
        blackLogin.setText("立即登陆");
        pointLayout.setVisibility(View.VISIBLE);
        blackLogo.setImageDrawable(getResources().getDrawable(R.mipmap.novip_icon));
        blackLogo.setVisibility(View.GONE);
        blackOil.setText("0");
        blackMoney.setText("0");
        blackPrices.setText("0");
    }

    /**
     * Same points refresh as daySignEvent, triggered by an OilEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void oilEvent(OilEvent mEvent) {
        String aliUserId = prefs.get("aliUserId", "").toString().trim();
        if (!TextUtils.isEmpty(aliUserId)) {
            NetWorkRequests.getPoint(getActivity(), userHandler, aliUserId);
        }
    }

    /**
     * Same points refresh as daySignEvent, triggered by a TXEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void TXEvent(TXEvent mEvent) {
        String aliUserId = prefs.get("aliUserId", "").toString().trim();
        if (!TextUtils.isEmpty(aliUserId)) {
            NetWorkRequests.getPoint(getActivity(), userHandler, aliUserId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pointRelative:
                // Before any navigation, a PlayingEvent is posted. If the full-screen overlay is
                // showing, it is hidden, the scroll view restored and a StopEvent posted.
                EventBus.getDefault().post(new PlayingEvent());
                if (videoContainer.getVisibility() == View.VISIBLE) {
                    videoContainer.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new StopEvent());
                }
                boolean isLogin = Boolean.parseBoolean(prefs.get("isLogin", false).toString());
                if (isLogin) {
                    // Logged in without an aliUserId: Alipay authorisation starts only when the
                    // network is up and the Alipay app is installed; otherwise a toast explains
                    // which is missing. A fresh UUID goes to getAuthParam and the reply returns
                    // through userHandler. aliAuthFlag becomes 1 in all three outcomes.
                    CommonUtils.recordUmengEvent(getActivity(), "buyBlackCard");
                    String aliUserId = prefs.get("aliUserId", "").toString().trim();
                    if (TextUtils.isEmpty(aliUserId)) {
                        CommonUtils.recordUmengEvent(getActivity(), "aliAuth");
                        boolean isNetworkAvailable = BaseAppcation
                                .isNetworkAvailable(getActivity());
                        if (isNetworkAvailable) {
                            boolean isAlipayInstalled = CommonUtils
                                    .isAlipayInstalled(getActivity());
                            if (isAlipayInstalled) {
                                String authInfo = CommonUtils.generateUuid();
                                NetWorkRequests.getAuthParam(getActivity(), userHandler,
                                        authInfo);
                            } else {
                                Toast.makeText(getActivity(), "请先安装支付宝客户端",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请检查网络连接状态", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        aliAuthFlag = 1;
                    } else {
                        // With an aliUserId, cardFlag is stored as true so that onResume
                        // re-queries card status when the user comes back. A stored smallUrl is
                        // opened with an ACTION_VIEW intent only when smallUrlType is 2, and any
                        // other type does nothing. With no smallUrl stored, the buy URL is
                        // requested instead, with the reply to userHandler.
                        prefs.put("cardFlag", true);
                        int smallType = Integer.parseInt(prefs.get(
                                "smallUrlType", 0).toString().trim());
                        String smallurl = prefs.get("smallUrl", "").toString().trim();
                        if (!TextUtils.isEmpty(smallurl)) {
                            switch (smallType) {
                                case 2:
                                    Uri uri = Uri.parse(smallurl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    break;
                            }
                        } else {
                            NetWorkRequests.getBuyUrl(context, userHandler);
                        }
                    }
                } else {
                    // 进入登陆界面
                    CommonUtils.recordUmengEvent(getActivity(), "login");
                    // Not logged in: RegistActivity opens on page 1, started through the host
                    // activity with request code 15. The result is therefore delivered to the
                    // activity's onActivityResult, not this fragment's.
                    Intent intent = new Intent(context, RegistActivity.class);
                    intent.putExtra("showpage", 1);
                    getActivity().startActivityForResult(intent, 15);
                }
                break;
            // Same flow as pointRelative, written out as a separate copy, so changes to one branch
            // must be mirrored in the other.
            case R.id.bottom_black:
                EventBus.getDefault().post(new PlayingEvent());
                if (videoContainer.getVisibility() == View.VISIBLE) {
                    videoContainer.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new StopEvent());
                }
                if (Boolean.parseBoolean(prefs.get("isLogin", false).toString())) {
                    CommonUtils.recordUmengEvent(getActivity(), "buyBlackCard");
                    String aliUserId = prefs.get("aliUserId", "").toString().trim();
                    if (TextUtils.isEmpty(aliUserId)) {
                        CommonUtils.recordUmengEvent(getActivity(), "aliAuth");
                        boolean isNetworkAvailable = BaseAppcation
                                .isNetworkAvailable(getActivity());
                        if (isNetworkAvailable) {
                            boolean isAlipayInstalled = CommonUtils
                                    .isAlipayInstalled(getActivity());
                            if (isAlipayInstalled) {
                                String authInfo = CommonUtils.generateUuid();
                                NetWorkRequests.getAuthParam(getActivity(), userHandler,
                                        authInfo);
                            } else {
                                Toast.makeText(getActivity(), "请先安装支付宝客户端",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请检查网络连接状态", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        aliAuthFlag = 1;
                    } else {
                        prefs.put("cardFlag", true);
                        int smallType = Integer.parseInt(prefs.get(
                                "smallUrlType", 0).toString().trim());
                        String smallurl = prefs.get("smallUrl", "").toString().trim();
                        if (!TextUtils.isEmpty(smallurl)) {
                            switch (smallType) {
                                case 2:
                                    Uri uri = Uri.parse(smallurl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                    break;
                            }
                        } else {
                            NetWorkRequests.getBuyUrl(context, userHandler);
                        }
                    }
                } else {
                    CommonUtils.recordUmengEvent(getActivity(), "login");
                    Intent intent = new Intent(context, RegistActivity.class);
                    intent.putExtra("showpage", 1);
                    getActivity().startActivityForResult(intent, 15);
                }
                break;
            case R.id.tx_linear:
                // 进入提现
                if (Boolean.parseBoolean(prefs.get("isLogin", false).toString())) {
                    Intent intentCash = new Intent(getActivity(), TXBlackActivity.class);
                    String withdraw = blackMoney.getText().toString().trim();
                    intentCash.putExtra("canWithdraw", withdraw);
                    startActivity(intentCash);
                } else {
                    EventBus.getDefault().post(new PlayingEvent());
                    CommonUtils.recordUmengEvent(getActivity(), "login");
                    Intent intent = new Intent(context, RegistActivity.class);
                    intent.putExtra("showpage", 1);
                    getActivity().startActivityForResult(intent, 15);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_main, container, false);
        context = getActivity();
        prefs = new PreferenceHelper(context, "calsalin");
        // Pairs with the unregister in onDestroy. All @Subscribe methods run on the main thread
        // and touch the views found below. The view can be created again without onDestroy, so
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Locks the whole host activity to portrait, not just this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.inflater = LayoutInflater.from(getActivity());
        imageLoader = VolleyManager.getInstance(context);
        // headerPager comes from the root layout. The carousel that addMiddleBanner builds has its
        // own pager in bannerPager.
        headerPager = (CustomViewPager) rootView.findViewById(R.id.mBannersPager);
        rootView.findViewById(R.id.ads_indicator);
        serviceContainer = (LinearLayout) rootView.findViewById(R.id.view_service_container);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_relative);
        netLayout = (RelativeLayout) rootView.findViewById(R.id.net_relative);
        netLayout.setOnClickListener(this);
        scrollView = (CustomScrollView) rootView.findViewById(R.id.scrollview);
        // Scroll callbacks come back to onScrolled, onScrollChanged and onScrolledToBottom on this
        // fragment.
        scrollView.setScrollListener(this);
        moreLinear = (LinearLayout) rootView.findViewById(R.id.more_linear);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.topRelative);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.search01);
        videoContainer = (RelativeLayout) rootView.findViewById(R.id.relative);
        videoView = (VideoViewFull) rootView.findViewById(R.id.videoview);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        // homeFlag starts false; fullEvent sets it to true and videoSmall sets it back to false.
        prefs.put("homeFlag", false);
        videoLayer = (RelativeLayout) rootView.findViewById(R.id.rela);
        pointLayout = (RelativeLayout) rootView.findViewById(R.id.pointRelative);
        pointLayout.setOnClickListener(this);
        blackCardLayout = (RelativeLayout) rootView.findViewById(R.id.black_rela);
        blackCardLayout.setVisibility(View.GONE);
        topImage = (ImageView) rootView.findViewById(R.id.top_image);
        blackLogo = (ImageView) rootView.findViewById(R.id.black_logo);
        blackName = (TextView) rootView.findViewById(R.id.black_name);
        blackDate = (TextView) rootView.findViewById(R.id.black_date);
        blackLogin = (TextView) rootView.findViewById(R.id.black_login);
        oilLinear = (LinearLayout) rootView.findViewById(R.id.oil_linear);
        txLinear = (LinearLayout) rootView.findViewById(R.id.tx_linear);
        txLinear.setOnClickListener(this);
        bottomBlack = (RelativeLayout) rootView.findViewById(R.id.bottom_black);
        bottomBlack.setOnClickListener(this);
        blackOil = (TextView) rootView.findViewById(R.id.black_oil);
        blackMoney = (TextView) rootView.findViewById(R.id.black_money);
        blackPrices = (TextView) rootView.findViewById(R.id.black_prices);
        blackOilUnit = (TextView) rootView.findViewById(R.id.black_oil_dw);

        // 请求首页数据
        if (BaseAppcation.isNetworkAvailable(context)) {
            loadingLayout.setVisibility(View.VISIBLE);

            NetWorkRequests.getHomePageInfo(context, userHandler);
        } else {
            // Offline at creation: only netLayout is shown and no home data is requested, so
            // buildHomePage has nothing to run on.
            netLayout.setVisibility(View.VISIBLE);
        }
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner timer is cancelled and the handlers' pending messages are removed, so
        // nothing reaches the dead fragment.
        stopBannerTimer(this);
        // userHandler is null-checked, but the other three handlers are field-initialised at
        // construction and are used directly.
        if (userHandler != null) {
            userHandler.removeCallbacksAndMessages(null);
        }
        actionHandler.removeCallbacksAndMessages(null);
        bannerHandler.removeCallbacksAndMessages(null);
        cardQueryHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Pauses and releases the overlay's player when leaving the screen but keeps videoPopup set.
     * onResume then still finds the bar and checks its mediaPlayer.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoPopup != null) {
            videoPopup.pauseIfPlaying();
            videoPopup.releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, the inline video view is cleared, stopped and given a null URI. An overlay
        // player that is still playing is paused.
        if (videoView != null) {
            videoView.clearDisplay();
            videoView.stopPlayback();
            videoView.setVideoUri(null);
        }
        if (videoPopup != null) {
            if (videoPopup.mediaPlayer != null && videoPopup.mediaPlayer.isPlaying()) {
                videoPopup.pauseIfPlaying();
                videoPopup.mediaPlayer.pause();
            }
        }
        // The root view is made focusable in touch mode and given focus, because a view without
        // focus receives no key events and VideoBackKeyListener would see no back presses.
        // getView() is non-null here only because onCreateView returned a view.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new VideoBackKeyListener(this));
        if (prefs != null) {
            // "cardFlag" is set in onClick when a buy path is taken, so returning from it
            // re-queries card status, with the reply going to cardQueryHandler. Both phoneNum and
            // aliUserId must be stored.
            boolean isCard = Boolean.parseBoolean(prefs.get("cardFlag", false).toString().trim());
            if (isCard) {
                if (signDialog != null) {
                    signDialog.dismiss();
                }
                String userId = prefs.get("aliUserId", "").toString().trim();
                String phoneNum = prefs.get("phoneNum", "").toString().trim();
                if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(userId)) {
                    NetWorkRequests.getCardStatus(getActivity(), cardQueryHandler, userId, phoneNum);
                }
            }
        }
    }

    /**
     * Restores the page when the home tab is switched back to, using clickRd and lastScrollY from
     * prefs. Unless clickRd is 1, the tabs are pinned and the page scrolled to scrollThreshold
     * when lastScrollY had reached it; otherwise the tabs are unpinned and the page scrolled back
     * to lastScrollY. With a threshold of 1240, a lastScrollY of 1500 scrolls to 1240 and 600
     * scrolls to 600. A PlayingEvent is then posted and the overlay closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void tabSwitchEvent(TabSwitchEvent tabSwitchEvent) {
        int clickRd = Integer.parseInt(prefs.get("clickRd", 0).toString());
        int lastScrollY = Integer.parseInt(prefs.get("lastScrollY", 0).toString());
        if (clickRd != 1) {
            if (lastScrollY >= scrollThreshold) {
                // tabLayout is null until the home data has been shown.
                if (tabLayout != null && tabLayout.getParent() != searchLayout) {
                    tabContainer.removeView(tabLayout);
                    searchLayout.addView(tabLayout);
                    searchLayout.setVisibility(View.VISIBLE);
                    scrollView.smoothScrollTo(0, scrollThreshold);
                }
            } else {
                searchLayout.setVisibility(View.GONE);
                if (searchLayout.getVisibility() == View.GONE && tabLayout != null) {
                    if (tabLayout.getParent() != tabContainer) {
                        searchLayout.removeView(tabLayout);
                        tabContainer.addView(tabLayout);
                        searchLayout.setVisibility(View.GONE);
                    }
                }
                scrollView.smoothScrollTo(0, lastScrollY);
            }
        }
        EventBus.getDefault().post(new PlayingEvent());
        // Relies on videoPopup being set whenever videoContainer is visible, as fullEvent
        // arranges.
        if (videoContainer.getVisibility() == View.VISIBLE) {
            videoContainer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            videoPopup.pauseIfPlaying();
            videoPopup.mediaPlayer.pause();
        }
    }

    /**
     * Handles the PlayEvent that videoSmall posts. It releases the overlay's player, drops
     * videoPopup, then clears and stops the inline video view. A post from the main thread is
     * delivered directly to ThreadMode.MAIN subscribers, so this runs before videoSmall returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void stopEvent(PlayEvent pEvent) {
        if (videoPopup != null) {
            videoPopup.pauseIfPlaying();
            videoPopup.releasePlayer();
            videoPopup = null;
        }
        if (videoView != null) {
            videoView.clearDisplay();
            videoView.stopPlayback();
            videoView.setVideoUri(null);
        }
    }

    /**
     * Receives card-status replies from setUserVisibleHint and onResume, and is cleared in
     * onDestroy. It is declared after those methods but still set at construction, since field
     * initialisers run before any method.
     */
    private Handler cardQueryHandler = new CardQueryHandler(this);
    /**
     * Set to 1 each time a buy path starts or fails to start Alipay authorisation.
     */
    int aliAuthFlag;

    /**
     * When clickRd is 1, the page scrolls to scrollThreshold, which puts the tab strip at its
     * pinned offset. The overlay is then released and cleared, a PlayingEvent posted and the video
     * container hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void contentEvent(ContentEvent mEvent) {
        int open = Integer.parseInt(prefs.get("clickRd", 0).toString());
        if (open == 1) {
            scrollView.smoothScrollTo(0, scrollThreshold);
        }
        if (videoPopup != null) {
            videoPopup.pauseIfPlaying();
            videoPopup.releasePlayer();
            videoPopup = null;
        }
        EventBus.getDefault().post(new PlayingEvent());
        if (videoContainer.getVisibility() == View.VISIBLE) {
            videoContainer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the full-screen overlay. Any earlier control bar is released first so the old player
     * is not left running. The scroll view is made INVISIBLE, which keeps its layout and scroll
     * position, and homeFlag and mType are stored as true. A new FullVideoControlBar is wired to
     * videoContainer and videoView before the event's URL starts playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void fullEvent(HomeVideoFullEvent mEvent) {
        Log.d("homevideo", "HomeVideoFullEvent");
        if (videoPopup != null) {
            videoPopup.pauseIfPlaying();
            videoPopup.releasePlayer();
            videoPopup = null;
        }
        videoView.setVideoUri(null);
        videoLayer.setVisibility(View.VISIBLE);
        typeFlag = true;
        prefs.put("mType", typeFlag);
        prefs.put("homeFlag", true);
        scrollView.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        videoPopup = new FullVideoControlBar(getActivity())
                .setContainer(videoContainer)
                .setVideoView(videoView)
                .attachControls();
        videoContainer.setVisibility(View.VISIBLE);
        videoView.setVideoPath(mEvent.getUrl());
        videoView.start();
        // The bar's orientationButton closes the overlay through VideoCloseClickListener.
        // VideoPreparedListener runs once videoView has prepared the stream.
        videoPopup.orientationButton.setOnClickListener(new VideoCloseClickListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
    }

    /**
     * Closes the overlay: the scroll view is shown, both video layers hidden, playback stopped and
     * homeFlag reset to false. The posted PlayEvent then makes stopEvent release the control bar
     * and clear videoPopup, so that post is the step that frees the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void videoSmall(VideoSmallEvent msEvent) {
        scrollView.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
        videoLayer.setVisibility(View.GONE);
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.setVideoUri(null);
        }
        prefs.put("homeFlag", false);
        EventBus.getDefault().post(new PlayEvent());
    }
}
