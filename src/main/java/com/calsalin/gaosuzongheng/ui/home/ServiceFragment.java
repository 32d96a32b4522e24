/*
 * Builds and runs the service home tab. onCreateView binds the views and sends the home page
 * request to cardHandler. showHomePage, given that response, appends the page sections to
 * serviceContainer and sums their measured heights into scrollThreshold, which onScrolled and
 * tabSwitchEvent use to move tabLayout between searchLinear and the pinned searchContainer. Login
 * and card state live in PreferenceHelper keys such as isLogin, cardStatus, aliUserId and
 * cardFlag, which the click handler, onResume and the EventBus subscribers all read. Four Handlers
 * take the network replies, and onDestroy clears them together with the banner timer and the
 * EventBus registration.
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
import android.view.Window;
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
import com.calsalin.gaosuzongheng.controller.bean.owner.VideoFullEvent;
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

/**
 * Service tab fragment. It stacks the member card, service grid, big banner, middle images and
 * video tabs into serviceContainer, then moves the tab bar to the top once the page scrolls past
 * scrollThreshold. Video, login and card refreshes arrive as EventBus events.
 */
public final class ServiceFragment extends BaseFragment implements View.OnClickListener, ScrollChangeListener {
    
    /**
     * Made visible in onCreateView just before the home page request goes out.
     */
    RelativeLayout loadingView;
    LayoutInflater layoutInflater;
    private View rootView;
    
    /**
     * ServiceDataHandler moves it back to page defaultIndex() on code 1001.
     */
    CustomViewPager topBannerPager;
    
    /**
     * Big-banner pager built in initMiddleBanner; its adapter also serves as its page listener.
     */
    CustomViewPager bannerPager;
    /**
     * Created once, so every initMiddleBanner call gives the pager the same adapter instance.
     */
    private ServiceBannerPagerAdapter bannerAdapter;
    /**
     * Holds one dot per big banner when there are two or more; updateIndicator selects its
     * children by banner position.
     */
    private LinearLayout indicatorLayout;
    
    /**
     * Sections appear in the order showHomePage adds them, with the video tabs after the card,
     * grid, big banner and middle images whose heights make up scrollThreshold.
     */
    LinearLayout serviceContainer;
    ImageView messageImage;      //消息提示

    
    /**
     * Assigned only in initMessageList; ServiceDataHandler sets its adapter on code 54.
     */
    ListViewForScrollView messageList;      //中间消息列表
    /**
     * Null until the first article reply that yields at least one article.
     */
    ArticleAdapter listAdapter;             //消息列表适配器
    /**
     * Hidden by ServiceDataHandler on codes 54 and 55.
     */
    LinearLayout moreLinear;
    
    
    private View middleBannerView;
    int topSearchHeight = 0;
    int tabIndex = 0;
    int videoIndex = 0;
  
    /**
     * Shown by fullEvent and hidden again by videoSmall.
     */
    RelativeLayout videoLayer;
    View messageView;
    ImageView    topImage;
    /**
     * blackLogo, blackName, blackDate and blackLogin form the member card; showHomePage, the
     * MessageEvent and CardStatusEvent subscribers and ServiceDataHandler each redraw them from a
     * card status.
     */
    ImageView    blackLogo;
    TextView     blackName;
    TextView     blackDate;
    TextView     blackLogin;
    RelativeLayout bottomBlack;
    /**
     * blackOil, blackMoney and blackPrices are reset to "0" by LogEvent; blackMoney's text is also
     * passed to TXBlackActivity as canWithdraw.
     */
    TextView     blackOil;
    TextView     blackMoney;
    TextView     blackPrices;
    RelativeLayout topRelative;
    LinearLayout  oilLinear;
    private LinearLayout txLinear;
    TextView blackOilUnit;
    /**
     * Hidden in onCreateView but still measured in showHomePage, where its measured height becomes
     * blackCardHeight.
     */
    RelativeLayout blackRelative;

    /**
     * Set to getActivity() in onCreateView and null before that; dpToPx returns 0 for a null
     * context.
     */
    Context context;
    VolleyManager imageLoader;
    /**
     * Its taps go to onClick, which runs the same purchase-or-login flow as bottomBlack.
     */
    RelativeLayout pointLayout;
    /**
     * Visible only while a fullscreen video plays; onClick, contentEvent and tabSwitchEvent check
     * it to close that video.
     */
    RelativeLayout videoContainer;
    VideoViewFull videoView;
    /**
     * Null whenever no fullscreen player exists: fullEvent builds it, while stopEvent,
     * contentEvent and resetVideoLayout drop it.
     */
    FullVideoControlBar videoPlayer;
    MyVideoViewPager videoPager;

    // 吸顶 TabLayout 的滚动阈值
    int scrollThreshold;
    /**
     * Measured section heights that showHomePage adds into scrollThreshold; each stays 0 when its
     * section is not built.
     */
    int bigBannerHeight = 0;
    int blackCardHeight = 0;
    int middleBannerHeight = 0;
    int serviceHeight = 0;
    int pageIndex = 0;
    /**
     * Read only by setUserVisibleHint; this class never assigns it, so that card request waits
     * until another class in the package sets it.
     */
    String currentAliUserId = "";

    /**
     * Passed to the home page, points, auth, buy-URL and user-detail requests, so all of their
     * replies arrive here.
     */
    Handler cardHandler = new ServiceMessageHandler(this);
    /**
     * The ServiceDataHandler instance, which handles codes 1001, 54, 55 and 74.
     */
    Handler messageHandler = new ServiceDataHandler(this);
    Handler bannerHandler = new BannerHandler(this);
    /**
     * Receives the getCardStatus replies sent from onResume and setUserVisibleHint.
     */
    private Handler cardStatusHandler = new CardStatusHandler(this);

    /**
     * Written by ServiceBannerTouchListener: true while a finger is on the big banner, false after
     * release.
     */
    boolean bannerTouched = false;
    /**
     * Rebuilt from each article reply by ServiceDataHandler.
     */
    ArrayList<String> messageTitles = new ArrayList<>();
    /**
     * Only ever appended to; the article adapter is built on this same list.
     */
    ArrayList<ArticleInsideBean> articles = new ArrayList<>();
    int messageIndex = 0;
    boolean messageLoaded = false;

    public ServiceFragment() {
        new Timer();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Rounds to the nearest pixel. At density 1.5, 7 dp gives 10.5 + 0.5 = 11 px; at density 3.0
     * it gives 21.5, which truncates to 21. A null context yields 0, so views sized with it
     * collapse.
     */
    private static int dpToPx(Context context,float dp) {
        if (context != null) {
            return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
        }
        return 0;
    }
    
 

    /**
     * Null until onCreateView, which is why onResume and setUserVisibleHint check it before use.
     */
    PreferenceHelper prefs;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The matching EventBus unregister is in onDestroy, guarded by isRegistered, so the
        // subscriber methods below stay live for the whole fragment lifetime. The view can be
        // created again without onDestroy (back stack, pager), so registration is checked first.
        rootView = inflater.inflate(R.layout.activity_main, container, false);
        // All later view setup and preference reads in this class use this context.
        context=getActivity();
        prefs=new PreferenceHelper(context, "calsalin");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Portrait is forced every time the view is created.
        getActivity().setRequestedOrientation(ActivityInfo. SCREEN_ORIENTATION_PORTRAIT);
        layoutInflater = LayoutInflater.from(getActivity());
        imageLoader=VolleyManager.getInstance(context);
        topBannerPager= (CustomViewPager) rootView.findViewById(R.id.mBannersPager);
        rootView.findViewById(R.id.ads_indicator);
        //横向服务图标
        serviceContainer= (LinearLayout) rootView.findViewById(R.id.view_service_container);
        loadingView= (RelativeLayout) rootView.findViewById(R.id.loading_relative);
        //  网络异常
        netErrorView= (RelativeLayout) rootView.findViewById(R.id.net_relative);
        netErrorView.setOnClickListener(this);
        scrollView= (CustomScrollView) rootView.findViewById(R.id.scrollview);
        // Makes this fragment the receiver of the scroll view's onScrolled, onScrollChanged and
        // onScrolledToBottom calls.
        scrollView.setScrollListener(this);
        moreLinear= (LinearLayout) rootView.findViewById(R.id.more_linear);
        topRelative= (RelativeLayout) rootView.findViewById(R.id.topRelative);
        searchContainer= (LinearLayout) rootView.findViewById(R.id.search01);
        videoContainer= (RelativeLayout) rootView.findViewById(R.id.relative);
        videoView= (VideoViewFull) rootView.findViewById(R.id.videoview);
        progressBar=(ProgressBar) rootView.findViewById(R.id.progressbar);
        // homeFlag stays false while no fullscreen video is shown; fullEvent sets it to true and
        // videoSmall sets it back to false.
        prefs.put("homeFlag", false);
        videoLayer= (RelativeLayout) rootView.findViewById(R.id.rela);
        pointLayout= (RelativeLayout) rootView.findViewById(R.id.pointRelative);
        pointLayout.setOnClickListener(this);
        blackRelative= (RelativeLayout) rootView.findViewById(R.id.black_rela);
        blackRelative.setVisibility(View.GONE);
        topImage= (ImageView) rootView.findViewById(R.id.top_image);
        blackLogo= (ImageView) rootView.findViewById(R.id.black_logo);
        blackName= (TextView) rootView.findViewById(R.id.black_name);
        blackDate= (TextView) rootView.findViewById(R.id.black_date);
        blackLogin= (TextView) rootView.findViewById(R.id.black_login);
        oilLinear= (LinearLayout) rootView.findViewById(R.id.oil_linear);
        txLinear= (LinearLayout) rootView.findViewById(R.id.tx_linear);
        txLinear.setOnClickListener(this);
        bottomBlack= (RelativeLayout) rootView.findViewById(R.id.bottom_black);
        bottomBlack.setOnClickListener(this);
        blackOil= (TextView) rootView.findViewById(R.id.black_oil);
        blackMoney= (TextView) rootView.findViewById(R.id.black_money);
        blackPrices= (TextView) rootView.findViewById(R.id.black_prices);
        blackOilUnit = (TextView) rootView.findViewById(R.id.black_oil_dw);
        // The page request only goes out when the network is available; otherwise just the error
        // view is shown and nothing below the card gets built.
        if(BaseAppcation.isNetworkAvailable(context)){
            loadingView.setVisibility(View.VISIBLE);
            NetWorkRequests.getHomePageInfo(context,cardHandler);
        }else{
            netErrorView.setVisibility(View.VISIBLE);
        }
        return  rootView;
    }

    /**
     * Timer.cancel leaves the timer unusable. Nulling the field lets startBannerTimer create a
     * fresh one instead of scheduling on a cancelled timer.
     */
    void stopBannerTimer() {
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer.purge();
            bannerTimer = null;
        }
    }

    /**
     * 顶部轮播的起始页（ServiceDataHandler 收到 1001 时翻回第一页）
     */
    static int defaultIndex() {
        return 0;
    }

    /**
     * 退出全屏视频后丢弃播放控制条，下次全屏时重新创建。
     */
    static void resetVideoLayout(ServiceFragment fragment) {
        fragment.videoPlayer = null;
    }

    /**
     * 根据首页数据依次生成会员卡、服务图标、大图轮播、中间图片和视频分类
     */
    void showHomePage(HomePageResBean bean) {
        // 会员卡
        Log.d("HomeDebug", "isLogin  :  " + prefs.get("isLogin", false).toString());
        // Hidden on every call; nothing in this class shows it again.
        topRelative.setVisibility(View.GONE);
        // The same stored flags drive three layouts: logged out, logged in with cardStatus 0, and
        // logged in with any other cardStatus. parseInt throws if the stored cardStatus is not
        // numeric.
        if (Boolean.parseBoolean(prefs.get("isLogin", false).toString())) {
            String aliUserId = prefs.get("aliUserId", "").toString().trim();
            if (!TextUtils.isEmpty(aliUserId)) {
                // The points refresh goes out first, whichever card layout is chosen below.
                NetWorkRequests.getPoint(getActivity(), cardHandler, aliUserId);
            }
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
                String expiryDate = prefs.get("expiryDate", "").toString().trim();
                blackDate.setText("特权截止日：" + expiryDate);
                blackDate.setVisibility(View.VISIBLE);
                blackLogo.setImageDrawable(getResources().getDrawable(R.mipmap.isvip_icon));
                blackLogo.setVisibility(View.VISIBLE);
            }
        } else {
            // The logged-out layout shows pointLayout but leaves bottomBlack's visibility as it
            // was.
            blackName.setText("未登陆");
            blackDate.setVisibility(View.GONE);
            blackLogin.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.VISIBLE);
            blackLogo.setVisibility(View.GONE);
            blackLogin.setText("立即登陆");
        }
        // Setting the listeners again on a later call replaces the earlier ones.
        blackLogin.setOnClickListener(new BuyClickListener(this));
        oilLinear.setOnClickListener(new OilClickListener(this));

        // 服务图标
        if (bean.getData().getMainButton() != null && bean.getData().getMainButton().size() > 0) {
            // mainButtons and bigBanners are only ever appended to. A second call would duplicate
            // entries and add a second copy of each section.
            mainButtons.addAll(bean.getData().getMainButton());
            // Inflated with no parent, so the root's layout attributes are dropped and
            // serviceContainer applies its defaults when the view is added.
            View serviceView = layoutInflater.inflate(R.layout.tarwe_sy_service_layout, null);
            GridViewForScrollView gridView = (GridViewForScrollView) serviceView.findViewById(R.id.gridview);
            gridView.setOnItemClickListener(new ServiceItemClickListener(this));
            // The grid adapter is given mainButtons itself, the same list ServiceDataHandler later
            // indexes.
            gridView.setAdapter(new HomePageGridAdapter(context, mainButtons));
            // Unspecified measure specs give the content height before the view has a parent. That
            // height is the value added into scrollThreshold.
            serviceView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            serviceHeight = serviceView.getMeasuredHeight();
            serviceContainer.addView(serviceView);
        }

        // 大图轮播
        if (bean.getData().getBigBanner() != null && bean.getData().getBigBanner().size() > 0) {
            // Banners are appended here and the section is built from the whole accumulated list
            // below.
            bigBanners.addAll(bean.getData().getBigBanner());
        }
        // initMiddleBanner must run before the threshold sum, because it sets bigBannerHeight.
        // With no banners that height stays 0.
        if (bigBanners.size() > 0) {
            initMiddleBanner();
        }

        // 中间图片
        if (bean.getData().getMiddleBanner() != null && bean.getData().getMiddleBanner().size() > 0) {
            View imageLayout = layoutInflater.inflate(R.layout.homepage_image_layout, null);
            ImageView firstImage = (ImageView) imageLayout.findViewById(R.id.imageView1);
            ImageView secondImage = (ImageView) imageLayout.findViewById(R.id.imageView2);
            ImageView thirdImage = (ImageView) imageLayout.findViewById(R.id.imageView3);
            // Only lists of one to three entries load images. The three image views get click
            // listeners whatever the count.
            switch (bean.getData().getMiddleBanner().size()) {
                case 1:
                    VolleyManager.loadImage(context, bean.getData().getMiddleBanner().get(0).getImage(),
                            firstImage, R.mipmap.homepage_big_icon_def);
                    break;
                case 2:
                    VolleyManager.loadImage(context, bean.getData().getMiddleBanner().get(0).getImage(),
                            firstImage, R.mipmap.homepage_big_icon_def);
                    VolleyManager.loadImage(context, bean.getData().getMiddleBanner().get(1).getImage(),
                            secondImage, R.mipmap.homepage_big_icon_def);
                    break;
                case 3:
                    VolleyManager.loadImage(context, bean.getData().getMiddleBanner().get(0).getImage(),
                            firstImage, R.mipmap.homepage_big_icon_def);
                    VolleyManager.loadImage(context, bean.getData().getMiddleBanner().get(1).getImage(),
                            secondImage, R.mipmap.homepage_big_icon_def);
                    VolleyManager.loadImage(context, bean.getData().getMiddleBanner().get(2).getImage(),
                            thirdImage, R.mipmap.homepage_big_icon_def);
                    break;
                default:
                    break;
            }
            // Each listener reads its own middleBanner index from the bean at tap time, not now.
            firstImage.setOnClickListener(new ServiceBannerOneClickListener(this, bean));
            secondImage.setOnClickListener(new ServiceBannerTwoClickListener(this, bean));
            thirdImage.setOnClickListener(new ServiceBannerThreeClickListener(this, bean));
            imageLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Measured the same way as the grid, before the layout is added to a parent.
            middleBannerHeight = imageLayout.getMeasuredHeight();
            serviceContainer.addView(imageLayout);
        }

        // 视频分类
        View videoLayout = layoutInflater.inflate(R.layout.activity_video, null);
        tabLayout = (TabLayout) videoLayout.findViewById(R.id.tab_layout);
        videoPager = (MyVideoViewPager) videoLayout.findViewById(R.id.view_pager);
        searchLinear = (LinearLayout) videoLayout.findViewById(R.id.searchLinear);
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
        // fragments and titles are paired by position, so both lists must keep the same length and
        // order.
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
        // The tab fragments belong to this fragment's child manager, so their lifecycle follows
        // this fragment's.
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        tabAdapter.setTitles(titles);
        videoPager.setAdapter(tabAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so setAdapter has to come
        // first.
        tabLayout.setupWithViewPager(videoPager);
        // A limit equal to the tab count keeps all nine tab fragments alive while swiping.
        videoPager.setOffscreenPageLimit(titles.size());
        tabLayout.addOnTabSelectedListener(new TabScrollListener(this));
        videoPager.setOnPageChangeListener(new PageScrollListener(this));
        serviceContainer.addView(videoLayout);

        searchContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        searchContainer.getMeasuredHeight();
        blackRelative.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measured even though blackRelative is GONE, because a direct measure call ignores
        // visibility.
        blackCardHeight = blackRelative.getMeasuredHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        // heightPixels comes from the default display's metrics, which leave out space taken by
        // system decorations such as the navigation bar.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // On a display exactly 1280 px tall the offset is 6 px; otherwise it is 10 px. For
        // example, heights of 200 + 150 + 300 + 120 = 770 give a threshold of 764 or 760.
        if (metrics.heightPixels == 1280) {
            scrollThreshold = blackCardHeight + serviceHeight + bigBannerHeight + middleBannerHeight - 6;
        } else {
            scrollThreshold = blackCardHeight + serviceHeight + bigBannerHeight + middleBannerHeight - 10;
        }
    }

    /**
     * Appends the article list after whatever serviceContainer already holds; it must run before
     * ServiceDataHandler handles code 54, which uses messageList.
     */
    void initMessageList() {
        messageView = layoutInflater.inflate(R.layout.sy_message_listview_layout, null);
        messageList = (ListViewForScrollView) messageView.findViewById(R.id.sy_listview);
        messageImage = (ImageView) messageView.findViewById(R.id.imageview);
        messageList.setOnItemClickListener(new ItemUrlClickListener(this));
        serviceContainer.addView(messageView);
    }


    /**
     * Read by startBannerTimer, updateIndicator, initMiddleBanner and ServiceDataHandler's
     * aliAuthPending 4 branch.
     */
    List<HomePageBannerBean> bigBanners = new ArrayList<>();

    /**
     * Shared with the grid adapter; ServiceDataHandler indexes it with pendingButtonIndex and
     * clickedButtonIndex.
     */
    ArrayList<HomePageButtonResBean> mainButtons = new ArrayList<HomePageButtonResBean>();

    CustomScrollView  scrollView;
    /**
     * Inline parent of tabLayout inside the video section; tabLayout returns here below the
     * threshold.
     */
    LinearLayout  searchLinear;
    LinearLayout searchContainer;   //顶部容器
    TabLayout tabLayout; //切换
      
 
    private      RelativeLayout netErrorView;//网络错误显示
  

    /**
     * Moves tabLayout between its inline parent (searchLinear) and the pinned top container
     * (searchContainer). The parent checks matter because addView throws if the child already has
     * a parent. Before showHomePage has run, tabLayout is null and nothing happens.
     */
    @Override
    public void onScrolled(int t) {

        if (tabLayout != null) {

            if (t >= scrollThreshold) {

                if(tabLayout.getParent()!= searchContainer){

                    searchLinear.removeView(tabLayout);
                    searchContainer.addView(tabLayout);

                    searchContainer.setVisibility(View.VISIBLE);


                }

            } else {

                searchContainer.setVisibility(View.GONE);
                if(searchContainer.getVisibility()==View.GONE) {

                    if(tabLayout.getParent()!= searchLinear){

                        searchContainer.removeView(tabLayout);
                        searchLinear.addView(tabLayout);
                        searchContainer.setVisibility(View.GONE);

                    }
                }
            }
        }
    }

    /**
     * Called by the scroll view and by ServiceBannerTouchListener on every down and move event, so
     * a single drag posts many ScrollEvents.
     */
    @Override
    public void onScrollChanged() {
        EventBus.getDefault().post(new ScrollEvent());
    }

    @Override
    public void onScrolledToBottom() {
        EventBus.getDefault().post(new VideoEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request and result code 3 with non-null data are handled, and only while logged in.
        // The posted MessageEvent is received by this fragment's own Event method, which redraws
        // the card.
        if (requestCode == 3 && resultCode == 3 && data != null
                && Boolean.parseBoolean(prefs.get("isLogin", false).toString())) {
            EventBus.getDefault().post(new MessageEvent());
            prefs.put("isVisible", 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pointRelative:
            // Both the points area and the bottom bar lead to the same purchase or login flow.
            case R.id.bottom_black: {
                // Posted before the login check, so it goes out on every tap of these two views.
                EventBus.getDefault().post(new PlayingEvent());
                // Any fullscreen video is closed before leaving the page.
                if (videoContainer.getVisibility() == View.VISIBLE) {
                    videoContainer.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new StopEvent());
                }
                if (Boolean.parseBoolean(prefs.get("isLogin", false).toString())) {
                    CommonUtils.recordUmengEvent(getActivity(), "buyBlackCard");
                    if (TextUtils.isEmpty(prefs.get("aliUserId", "").toString().trim())) {
                        // 未授权支付宝时先发起授权
                        CommonUtils.recordUmengEvent(getActivity(), "aliAuth");
                        if (BaseAppcation.isNetworkAvailable(getActivity())) {
                            if (CommonUtils.isAlipayInstalled(getActivity())) {
                                String authInfo = CommonUtils.generateUuid();
                                NetWorkRequests.getAuthParam(getActivity(), cardHandler, authInfo);
                            } else {
                                Toast.makeText(getActivity(), "请先安装支付宝客户端", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请检查网络连接状态", Toast.LENGTH_SHORT).show();
                        }
                        // Set whether or not an auth request actually went out, so the next code
                        // 74 reply in ServiceDataHandler takes its purchase branch. This class
                        // only ever sets it to 1.
                        aliAuthPending = 1;
                        // Leaving the switch here skips the login branch below.
                        break;
                    }
                    // cardFlag makes onResume re-query the card status when the user returns from
                    // the purchase flow.
                    prefs.put("cardFlag", true);
                    // The stored value goes through toString and parseInt, so a non-numeric
                    // smallUrlType throws NumberFormatException.
                    int smallUrlType = Integer.parseInt(prefs.get("smallUrlType", 0).toString().trim());
                    String smallUrl = prefs.get("smallUrl", "").toString().trim();
                    // A stored smallUrl takes priority over the buy-info request. Only type 2
                    // opens it in a browser; any other type returns without further action.
                    if (!TextUtils.isEmpty(smallUrl)) {
                        if (smallUrlType == 2) {
                            Uri uri = Uri.parse(smallUrl);
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                        return;
                    }
                    // The reply goes to cardHandler.
                    NetWorkRequests.getBuyUrl(context, cardHandler);
                    break;
                }
                // The login screen is started through the activity with request code 17 and
                // showpage 1.
                CommonUtils.recordUmengEvent(getActivity(), "login");
                Intent intent = new Intent(context, RegistActivity.class);
                intent.putExtra("showpage", 1);
                getActivity().startActivityForResult(intent, 17);
                break;
            }
            case R.id.tx_linear: {
                if (Boolean.parseBoolean(prefs.get("isLogin", false).toString())) {
                    Intent intent = new Intent(getActivity(), TXBlackActivity.class);
                    // The displayed balance text is passed on as-is as the withdrawable amount.
                    intent.putExtra("canWithdraw", blackMoney.getText().toString().trim());
                    startActivity(intent);
                    break;
                }
                // A logged-out tap on the withdraw area runs the same login flow as the purchase
                // area.
                EventBus.getDefault().post(new PlayingEvent());
                CommonUtils.recordUmengEvent(getActivity(), "login");
                Intent intent = new Intent(context, RegistActivity.class);
                intent.putExtra("showpage", 1);
                getActivity().startActivityForResult(intent, 17);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner timer is cancelled and every handler's pending messages are removed, so
        // nothing reaches the dead fragment.
        stopBannerTimer();
        if(cardHandler!=null)
            cardHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
        bannerHandler.removeCallbacksAndMessages(null);
        cardStatusHandler.removeCallbacksAndMessages(null);

        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // The player is released, not just paused, so a new FullVideoControlBar has to be built
        // before video can play again.
        if (videoPlayer!= null){
            videoPlayer.pauseIfPlaying();
            videoPlayer.releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
      // The inline video view is reset on every resume, so playback never continues in the
      // background of the page.
      if (videoView != null){
          videoView.clearDisplay();
          videoView.stopPlayback();
          videoView.setVideoUri(null);
      }

        // mediaPlayer is paused directly after pauseIfPlaying, so a surviving fullscreen player is
        // paused on return.
        if (videoPlayer != null && videoPlayer.mediaPlayer != null){
            if (videoPlayer.mediaPlayer.isPlaying()){
                videoPlayer.pauseIfPlaying();
                videoPlayer.mediaPlayer.pause();
            }
        }
        // The view must be focusable and hold focus, otherwise BackKeyListener never receives key
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
       // A new BackKeyListener replaces the previous one on each resume.
       getView().setOnKeyListener(new BackKeyListener(this));
        // The card status is re-queried only after a purchase attempt set cardFlag, and only when
        // both a phone number and an Alipay user id are stored.
        if(prefs!=null && Boolean.parseBoolean(prefs.get("cardFlag", false).toString().trim())){
            if(dialog!=null){
                // Any sign dialog still open is closed before the card status is queried again.
                dialog.dismiss();
            }
            String aliUserId = prefs.get("aliUserId", "").toString().trim();
            String lastPhone = prefs.get("phoneNum","").toString().trim();
            if(!TextUtils.isEmpty(lastPhone) && !TextUtils.isEmpty(aliUserId)){
                // cardFlag is left set here, so every resume re-queries until the reply handling
                // clears it.
                NetWorkRequests.getCardStatus(getActivity(),cardStatusHandler,aliUserId,lastPhone);
            }

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can run before onCreateView, when prefs is still null; the check below covers that.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && prefs != null) {
            Boolean.parseBoolean(prefs.get("cardFlag", false).toString().trim());
            // Any open sign dialog is dismissed whenever the fragment becomes visible.
            if (dialog != null) {
                dialog.dismiss();
            }
            String lastPhone = prefs.get("phoneNum", "").toString().trim();
            // The card status request uses currentAliUserId, while the points request below uses
            // the stored aliUserId. The card request is skipped while currentAliUserId is empty.
            if (!TextUtils.isEmpty(lastPhone) && !TextUtils.isEmpty(currentAliUserId)) {
                NetWorkRequests.getCardStatus(getActivity(), cardStatusHandler, currentAliUserId, lastPhone);
            }
            String aliUserId = prefs.get("aliUserId", "").toString().trim();
            if (!TextUtils.isEmpty(aliUserId)) {
                NetWorkRequests.getPoint(getActivity(), cardHandler, aliUserId);
            }
        }
    }


    Dialog dialog;
    ProgressBar progressBar;
    /**
     * A modal dialog that can't be dismissed by touch or the back key; only the two buttons close
     * it. The action label depends on whether an Alipay user id is stored.
     */
    public  void showSignDialog(final String info_url, final String info_title){
        // Each call builds a new Dialog and overwrites the field, so only the latest one is
        // reachable for onResume and setUserVisibleHint to dismiss.
        dialog = new Dialog(getActivity(), R.style.isw_ActivityDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.homepage_ppwindow_layout, null);
        ImageView popupImage = (ImageView) dialogView.findViewById(R.id.pp_image);
        TextView popupTitle = (TextView) dialogView.findViewById(R.id.pp_title);
        TextView popupNext = (TextView) dialogView.findViewById(R.id.pp_next);
        TextView popupGood = (TextView) dialogView.findViewById(R.id.pp_good);
        // The daysign_def image is used until the banner image at info_url loads.
        VolleyManager.loadImage(getActivity(), info_url , popupImage, R.mipmap.daysign_def);


        popupTitle.setText(info_title);

        // aliUserId is also the key onClick checks to decide whether to authorise first, so the
        // label matches what the tap will lead to.
        String aliId = prefs.get("aliUserId","").toString().trim();
        if(TextUtils.isEmpty(aliId)){
            popupGood.setText("去授权");
        }else{
            popupGood.setText("立即领取");
        }

        popupNext.setOnClickListener(new DismissDialogListener(this));
        // PayClickListener later reads the cardStatus value that ServiceDataHandler stored.
        popupGood.setOnClickListener(new PayClickListener(this));
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 80% of the screen, e.g. 864 px on a 1080 px-wide display. The attributes
        // are applied after show(), once the window exists.
        params.width = (int) (screenWidth * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    /**
     * showHomePage calls this only when bigBanners is non-empty, which updateIndicator's modulo
     * and the dot loop rely on.
     */
    void initMiddleBanner(){
        middleBannerView = layoutInflater.inflate(R.layout.sy_middle_banner_layout, null);
        bannerPager = (CustomViewPager) middleBannerView.findViewById(R.id.mBannersPager);
        indicatorLayout= (LinearLayout) middleBannerView.findViewById(R.id.ads_indicator);

        // Indicator dots are built only for two or more banners: 7 dp each, with an 8 dp gap after
        // every dot but the last. Three banners give 3×7 + 2×8 = 37 dp.
        if (bigBanners.size() > 0) {
            if (bigBanners.size() > 1) {
                // Cleared first so that a repeated call does not add a second set of dots.
                indicatorLayout.removeAllViews();
                for (int i = 0; i < bigBanners.size(); i++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(context,7), dpToPx(context,7));
                    if(i<bigBanners.size()-1){
                        layoutParams.setMargins(0, 0, dpToPx(context,8), 0);
                    }
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.banner_nol));
                    indicatorLayout.addView(imageView);
                    // Called after each dot is added; position 0 always maps to the first dot, so
                    // dot 0 is selected when the loop ends.
                    updateIndicator(0);
                }
            }
            // The adapter is reused across calls and also serves as the page listener, so it must
            // implement both PagerAdapter and PageSelectedListener.
            if (bannerAdapter == null) {
                bannerAdapter = new ServiceBannerPagerAdapter(this,context);
            }
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setOnPageChangeListener(bannerAdapter);
            // A new touch listener is attached on each call, replacing the previous one.
            bannerPager.setOnTouchListener(new ServiceBannerTouchListener(this));
            bannerAdapter.notifyDataSetChanged();
            // The first call schedules on the Timer created by the field initializer.
            startBannerTimer();
        }

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //调用measure方法后,会根据内容生成对应的Width和Height
        middleBannerView.measure(w,h);
        // This height is part of scrollThreshold in showHomePage.
        bigBannerHeight = middleBannerView.getMeasuredHeight();
        
        // Added after the service grid, so the big banner sits below it in serviceContainer.
        serviceContainer.addView(middleBannerView);
    }
 

    
    /**
     * A java.util.Timer runs its tasks on its own background thread, so BannerTimerTask does not
     * run on the main thread.
     */
    Timer bannerTimer = new Timer();

    /**
     * Each call adds another 5 s repeating task; the first one fires 5 s after scheduling. Nothing
     * is scheduled for fewer than two banners, so a single banner never auto-scrolls.
     */
    void startBannerTimer() {
        if (null == bannerTimer) {
            bannerTimer = new Timer();
        }
        if(bigBanners.size()>1) bannerTimer.schedule(new BannerTimerTask(this), 5000L, 5000L);
    }

    /**
     * Wraps the page position onto the banner count: position 7 with 3 banners selects dot 1.
     * There must be at least one banner, and indicatorLayout is expected to hold one dot per
     * banner.
     */
    void updateIndicator(int position) {
        // Java's % keeps the sign of position, so position must be non-negative for index to name
        // an existing dot.
        int index = position%bigBanners.size();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            imageView.setImageResource(R.mipmap.banner_nol);
        }
        ImageView imageView = (ImageView) indicatorLayout.getChildAt(index);
        imageView.setImageResource(R.mipmap.banner_select);
    }

    long lastBannerTime = 0;
    // 大图轮播的当前页，0~99 循环
    int bannerIndex = 0;


    /**
     * 登录后刷新会员卡信息并获取积分
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void Event(MessageEvent messageEvent) {
        // The same card layout as showHomePage's logged-in branch, but with no isLogin check; it
        // also runs for the MessageEvent that onActivityResult posts.
        int authStatus = Integer.parseInt(prefs.get("cardStatus",0).toString().trim());
        if(authStatus == 0){
            //普通会员
            blackLogin.setVisibility(View.VISIBLE);
            blackLogin.setText("立即购买");
            pointLayout.setVisibility(View.VISIBLE);
            bottomBlack.setVisibility(View.VISIBLE);
            String username = prefs.get("username", "").toString().trim();
            blackName.setText(username);
            blackDate.setVisibility(View.GONE);
            blackLogo.setImageDrawable(getResources().getDrawable(R.mipmap.novip_icon));
            blackLogo.setVisibility(View.VISIBLE);
        }else{
            //已开通会员
            blackLogin.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
            bottomBlack.setVisibility(View.GONE);
            String username = prefs.get("username", "").toString().trim();
            blackName.setText(username);
            String expiryDate = prefs.get("expiryDate", "").toString().trim();
            blackDate.setText("特权截止日：" + expiryDate);
            blackDate.setVisibility(View.VISIBLE);
            blackLogo.setImageDrawable(getResources().getDrawable(R.mipmap.isvip_icon));
            blackLogo.setVisibility(View.VISIBLE);
        }
        String aliUserId = prefs.get("aliUserId","").toString().trim();
        if(!TextUtils.isEmpty(aliUserId)){
            NetWorkRequests.getPoint(getActivity(),cardHandler,aliUserId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void LogEvent(LoginEvent loginEvent) {
        // Resets the card to the logged-out look and zeroes the three balance fields; no stored
        // preference is changed.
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

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void oilEvent(OilEvent oilEvent) {
        // OilEvent, TXEvent, DaySignEvent and RefreshEvent each just refresh points, and only when
        // an Alipay user id is stored.
        String aliUserId = prefs.get("aliUserId","").toString().trim();
        if(!TextUtils.isEmpty(aliUserId)){
            NetWorkRequests.getPoint(getActivity(),cardHandler,aliUserId);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)

    public void TXEvent(TXEvent txEvent) {
        String aliUserId = prefs.get("aliUserId","").toString().trim();
        if(!TextUtils.isEmpty(aliUserId)){
            NetWorkRequests.getPoint(getActivity(),cardHandler,aliUserId);
        }
    }

    /**
     * Only fullEvent writes it, always setting it to true before storing it as mType.
     */
    Boolean videoTypeFlag = false;
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void fullEvent(VideoFullEvent videoFullEvent){
        Log.d("HomeDebug", "VideoFullEvent");
        // Any earlier player is released and dropped first, so two players never drive the same
        // video view.
        if (videoPlayer!=null){
            videoPlayer.pauseIfPlaying();
            videoPlayer.releasePlayer();
            videoPlayer = null;
        }
        videoView.setVideoUri(null);
        videoLayer.setVisibility(View.VISIBLE);
        videoTypeFlag = true;
        prefs.put("mType",videoTypeFlag);
        prefs.put("homeFlag",true);
        // INVISIBLE rather than GONE keeps the scroll view's layout and scroll position while the
        // video covers it.
        scrollView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // A new control bar is built for each fullscreen event and bound to videoContainer and
        // videoView.
        videoPlayer = new FullVideoControlBar(getActivity()).setContainer(videoContainer).setVideoView(videoView).attachControls();
        videoContainer.setVisibility(View.VISIBLE);
        videoView.setVideoPath(videoFullEvent.getUrl());
        videoView.start() ;
        // orientationButton exists only after attachControls, so this listener must be set after
        // the player is built.
        videoPlayer.orientationButton.setOnClickListener(new ExitVideoClickListener(this));
        videoView.setOnPreparedListener(new ServiceVideoPreparedListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void videoSmall(VideoSmallEvent videoSmallEvent){
            scrollView.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
            videoLayer.setVisibility(View.GONE);
        if (videoView != null){
            videoView.stopPlayback();
            videoView.setVideoUri(null);
        }
        prefs.put("homeFlag",false);
        // This fragment's own stopEvent receives the PlayEvent. Both methods run in MAIN mode, so
        // stopEvent runs during this post, releasing the player and clearing the video view.
        EventBus.getDefault().post(new PlayEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void stopEvent(PlayEvent playEvent){
        if (videoPlayer!=null){
            videoPlayer.pauseIfPlaying();
            videoPlayer.releasePlayer();
            videoPlayer = null;
        }
        if (videoView != null){
            videoView.clearDisplay();
            videoView.stopPlayback();
            videoView.setVideoUri(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void contentEvent(ContentEvent contentEvent){
        // When clickRd is 1, scrolling to exactly scrollThreshold leaves the tab bar at its pinned
        // position.
        if(Integer.parseInt(prefs.get("clickRd",0).toString()) == 1) {
            scrollView.smoothScrollTo(0, scrollThreshold);
        }
        // The fullscreen player is dropped before the tab content changes.
        if (videoPlayer != null){
            videoPlayer.pauseIfPlaying();
            videoPlayer.releasePlayer();
            videoPlayer = null;
        }
        EventBus.getDefault().post(new PlayingEvent());

        if(videoContainer.getVisibility() == View.VISIBLE){
            videoContainer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void tabSwitchEvent(TabSwitchEvent tabSwitchEvent){
        // When clickRd is not 1, the stored lastScrollY is restored and the tab bar is placed
        // according to the same threshold rule as onScrolled.
        int clickRd = Integer.parseInt(prefs.get("clickRd",0).toString());
        int lastScrollY = Integer.parseInt(prefs.get("lastScrollY",0).toString());
        if(clickRd!=1) {
            if (lastScrollY >= scrollThreshold) {

                if (tabLayout != null) {
                    if (tabLayout.getParent() != searchContainer) {

                        searchLinear.removeView(tabLayout);
                        searchContainer.addView(tabLayout);


                        searchContainer.setVisibility(View.VISIBLE);
                        // This scrolls to the threshold only when this call pins the bar; if the
                        // bar was already pinned, nothing scrolls.
                        scrollView.smoothScrollTo(0, scrollThreshold);

                    }
                }

            } else {

                searchContainer.setVisibility(View.GONE);
                if (searchContainer.getVisibility() == View.GONE && tabLayout != null) {

                    if (tabLayout.getParent() != searchLinear) {

                        searchContainer.removeView(tabLayout);
                        searchLinear.addView(tabLayout);
                        searchContainer.setVisibility(View.GONE);
                    }
                }
            // Restoring lastScrollY happens only in the below-threshold case.
            scrollView.smoothScrollTo(0,lastScrollY);
            }
        }
        EventBus.getDefault().post(new PlayingEvent());
        if(videoContainer.getVisibility() == View.VISIBLE){
            videoContainer.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // This path expects videoPlayer and its mediaPlayer to exist whenever videoContainer
            // is visible.
            videoPlayer.pauseIfPlaying();
            videoPlayer.mediaPlayer.pause();
        }
    }

    /**
     * 接收消息卡片推送
     * @param cardStatusEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCardStatus(CardStatusEvent cardStatusEvent){
        // Uses the event's status instead of the stored cardStatus, and does not write it to
        // prefs.
        if(cardStatusEvent.getStatus()==0){
            //还未开通过会员
            blackLogin.setVisibility(View.VISIBLE);
            blackLogin.setText("立即购买");
            pointLayout.setVisibility(View.VISIBLE);
            bottomBlack.setVisibility(View.VISIBLE);
            String username = prefs.get("username", "").toString().trim();
            blackName.setText(username);
            blackDate.setVisibility(View.GONE);
            blackLogo.setImageDrawable(getResources().getDrawable(R.mipmap.novip_icon));
            blackLogo.setVisibility(View.VISIBLE);
        }else{
            //已开通过会员
            blackLogin.setVisibility(View.GONE);
            pointLayout.setVisibility(View.GONE);
            bottomBlack.setVisibility(View.GONE);
            String username = prefs.get("username", "").toString().trim();
            blackName.setText(username);
            String expiryDate = prefs.get("expiryDate", "").toString().trim();
            blackDate.setText("特权截止日：" + expiryDate);
            blackDate.setVisibility(View.VISIBLE);
            blackLogo.setImageDrawable(getResources().getDrawable(R.mipmap.isvip_icon));
            blackLogo.setVisibility(View.VISIBLE);
        }
        String aliUserId = prefs.get("aliUserId","").toString().trim();
        if(!TextUtils.isEmpty(aliUserId)){
            NetWorkRequests.getPoint(getActivity(),cardHandler,aliUserId);
        }
    }

    /**
     * 签到记录
     * @param daySignEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void daySignEvent(DaySignEvent daySignEvent) {
        String aliUserId = prefs.get("aliUserId","").toString().trim();
        if(!TextUtils.isEmpty(aliUserId)){
            NetWorkRequests.getPoint(getActivity(),cardHandler,aliUserId);
        }
    }


    /**
     * Picks the follow-up in ServiceDataHandler's code 74: 1 buy page, 2 service button, 3 points
     * only, 4 big banner.
     */
    int aliAuthPending;
    // 点击的服务图标位置；待授权时另记在 pendingButtonIndex，点击的大图位置记在 clickedBannerIndex
    int clickedButtonIndex = 0;
    int pendingButtonIndex = 0;
    int clickedBannerIndex = 0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent refreshEvent) {
        String aliUserId = prefs.get("aliUserId","").toString().trim();
        if(!TextUtils.isEmpty(aliUserId)){
            NetWorkRequests.getPoint(getActivity(),cardHandler,aliUserId);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMoney(JackPotEvent jackPotEvent){
        // JackPotEvent requests user details instead of points; the reply goes to cardHandler.
        String aliUserId = prefs.get("aliUserId","").toString().trim();
        if(!TextUtils.isEmpty(aliUserId)){
            NetWorkRequests.getUserDetail(context,cardHandler,aliUserId);
        }
    }


}
