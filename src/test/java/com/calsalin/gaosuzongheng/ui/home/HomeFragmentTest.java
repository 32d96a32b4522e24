/*
 * Drives HomeFragment inside a real MainActivity under Robolectric against TestBackend, checking
 * what the first tab loads and where its banners and entry buttons lead for logged-out, logged-in
 * and Alipay-bound users. Each test resets the backend and the "calsalin" preferences in setUp. It
 * then starts the screen through host or openHome, which idle the main looper because Volley
 * replies arrive there. Assertions read the fragment's package-visible fields directly. tearDown
 * stops the banner timer and idles before destroying the activity, so no late reply or timer tick
 * reaches the next test.
 */
package com.calsalin.gaosuzongheng.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.controller.bean.owner.ArticleResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.LoginEvent;
import com.calsalin.gaosuzongheng.controller.bean.owner.TabSwitchEvent;
import com.calsalin.gaosuzongheng.ui.activity.CheckIllegalActivity;
import com.calsalin.gaosuzongheng.ui.activity.JackpotActivity;
import com.calsalin.gaosuzongheng.ui.activity.MainActivity;
import com.calsalin.gaosuzongheng.ui.activity.MiddlePageActivity;
import com.calsalin.gaosuzongheng.ui.activity.MoreServiceActivity;
import com.calsalin.gaosuzongheng.ui.activity.RegistActivity;
import com.calsalin.gaosuzongheng.ui.webview.CalsalinWebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Null until host runs, which lets tearDown skip the destroy; a test that destroys the
     * activity itself sets it back to null so it is not destroyed twice.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Found among the activity's fragments by host; it stays null if MainActivity held no
     * HomeFragment.
     */
    private HomeFragment fragment;

    @Before
    public void setUp() {
        TestBackend.ensureStarted();
        TestBackend.reset();
        // Clearing the app's "calsalin" preferences leaves every test logged out until it calls
        // TestBackend.loginAs, which is why the logged-out card is what a plain openHome shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("calsalin", Context.MODE_PRIVATE).edit().clear().commit();
        // granted storage keeps the main screen from asking for it at start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() throws InterruptedException {
        if (fragment != null) {
            // The banner timer is stopped first, so its ticks cannot keep posting page changes
            // during the idling below or after the screen is gone.
            HomeFragment.stopBannerTimer(fragment);
        }
        if (controller != null) {
            // replies still on their way land while the screen lives, not in the next test
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            controller.pause().stop().destroy();
        }
    }

    /** Starts the main screen, whose pager shows HomeFragment as its first tab. */
    private void host() {
        // setup() takes the activity through create, start, resume and visible; the idle then runs
        // the work the pager's fragments posted while attaching.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeFragment) {
                fragment = (HomeFragment) page;
            }
        }
    }

    /** Idles the main looper (Volley delivers there) until done holds, at most about 5 s. */
    private static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before each round, so one that already holds returns without
        // idling; 500 rounds of 10 ms give the background request threads about 5 s.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs what was posted during the final sleep, and the assertion makes a
        // timeout fail here rather than at some later, less telling check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    private void openHome() throws Exception {
        host();
        // The loading layout turning GONE marks the first home-page reply as applied.
        await(() -> fragment.loadingLayout.getVisibility() == View.GONE);
    }

    private GridView entries() {
        return (GridView) fragment.serviceContainer.findViewById(R.id.gridview);
    }

    /** The banner page the pager shows now (its left edge is at the pager's scroll position). */
    private View shownBanner() {
        for (int i = 0; i < fragment.bannerPager.getChildCount(); i++) {
            View page = fragment.bannerPager.getChildAt(i);
            // ViewPager lays its pages side by side one page width apart, so the page whose left
            // edge equals the pager's scrollX is the one on screen; the image inside it is what
            // takes a tap.
            if (page.getLeft() == fragment.bannerPager.getScrollX()) {
                return page.findViewById(R.id.image);
            }
        }
        throw new AssertionError("no banner page shown");
    }

    @Test
    public void loadsHomePageWithBannersEntriesAndLoggedOutCard() throws Exception {
        openHome();
        assertEquals(View.VISIBLE, fragment.blackCardLayout.getVisibility());
        assertEquals("未登陆", fragment.blackName.getText().toString());
        assertEquals("立即登陆", fragment.blackLogin.getText().toString());

        // three big banners in a looping pager with one indicator dot each
        assertEquals(3, fragment.bannerList.size());
        assertEquals("ETC免密支付", fragment.bannerList.get(0).getBannerName());
        // The adapter reports 100 pages so the banners can loop, and the pager starts at item 3,
        // equal to the banner count; the banner-click test finds the first banner at this start
        // position.
        assertEquals(100, fragment.bannerPager.getAdapter().getCount());
        assertEquals(3, fragment.bannerPager.getCurrentItem());
        assertEquals(3, ((ViewGroup) fragment.serviceContainer.findViewById(R.id.ads_indicator)).getChildCount());

        // the entry buttons marked for the home page, in order
        GridView grid = entries();
        // Six entries come back marked for the home page, and entry 0 carries the first one's
        // label.
        assertEquals(6, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("ETC签约", ((TextView) first.findViewById(R.id.gridText)).getText().toString());
        assertTrue(fragment.scrollThreshold > 0);
    }

    @Test
    public void entryTappedWhileLoggedOutOpensRegistration() throws Exception {
        openHome();
        GridView grid = entries();
        // performItemClick with position and id 1 goes through the grid's item click listener just
        // as a tap would.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // With nobody logged in, the tap opens registration for a result instead of the entry's
        // own page; showpage 1 and request code 15 are what the home page sends.
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(RegistActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("showpage", 0));
        assertEquals(15, started.requestCode);
    }

    @Test
    public void ordinaryBannerOfTypeOneOpensItsWebPage() throws Exception {
        // The login is set up before the screen starts, so the fragment reads the logged-in state
        // on its first load.
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13800000002");
        openHome();
        // At the start item the shown banner is the first one, a type 1 banner, and its click must
        // open the web view with the banner's link in the url extra.
        shownBanner().performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CalsalinWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://backend.example/page/etc.html", started.getStringExtra("url"));
    }

    @Test
    public void memberBannerForNonMemberAsksToAuthoriseFirst() throws Exception {
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13800000002");
        openHome();
        // Jumping to item 4 without smooth scrolling moves scrollX at once; the idle lets the
        // pager lay that page out so shownBanner can find it.
        fragment.bannerPager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        shownBanner().performClick();

        // This user was logged in but never bound, so the tap records 4 in aliAuthFlag and shows
        // the authorise dialog; no activity may start.
        assertEquals(4, fragment.aliAuthFlag);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("黑卡会员专享加油优惠", ((TextView) dialog.findViewById(R.id.pp_title)).getText().toString());
        assertEquals("去授权", ((TextView) dialog.findViewById(R.id.pp_good)).getText().toString());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void loggedInEntriesOpenTheirNextPageOrTheFullList() throws Exception {
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13800000002");
        openHome();
        GridView grid = entries();
        // getNextStartedActivity removes the intent it returns, so each check below sees only the
        // screen opened by the click just before it.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MiddlePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("车险服务", next.getStringExtra("title"));
        // Entry 3 leads to the middle page with its title and id 14 in the extras.
        assertEquals(14, next.getIntExtra("id", 0));

        // url type 4 entries open the app's own screens
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertEquals(CheckIllegalActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        assertEquals(JackpotActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // The last entry opens the full service list rather than a page of its own.
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MoreServiceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void boundUserSeesBuyButtonPointsAndNicknameFromBackend() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Login, Alipay binding and 12345 points are all set before the screen starts, so the card
        // takes the bound-member path on its first load.
        TestBackend.loginAs(app, "13800000001");
        TestBackend.bindAlipay(app, "13800000001");
        TestBackend.givePoints("13800000001", 12345);
        openHome();
        // the card status, the points and then the user detail come back one after another
        await(() -> "app-13800000001".equals(fragment.blackName.getText().toString()));
        assertEquals("立即购买", fragment.blackLogin.getText().toString());
        assertEquals(View.VISIBLE, fragment.pointLayout.getVisibility());
        // 12345 points are expected as "1.2" with the ten-thousand unit, that is 12345 / 10000
        // shown to one decimal.
        assertEquals("1.2", fragment.blackOil.getText().toString());
        assertEquals("万", fragment.blackOilUnit.getText().toString());
    }

    @Test
    public void withoutNetworkShowsRetryPanelInsteadOfLoading() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report offline before the screen
        // starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        host();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.net_relative).getVisibility());
        assertEquals(View.GONE, fragment.loadingLayout.getVisibility());
        assertEquals(View.GONE, fragment.blackCardLayout.getVisibility());
    }

    /** What the event bus's subscribers throw: the bus logs it and goes on, leaving the rest undone. */
    public static class Thrown {
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            // EventBus posts a SubscriberExceptionEvent whenever a subscriber throws while
            // handling an event, so anything collected here is a failure inside some subscriber.
            seen.add(event.throwable);
        }
    }

    @Test
    public void tabSwitchBeforeTheHomeDataHasLoadedGoesThrough() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, so the home data never loads and the tab switch meets the fragment before any
        // of it is set.
        shadowOf(cm).setActiveNetworkInfo(null);
        host();
        Thrown thrown = new Thrown();
        // Registered only around the post so that only exceptions from this TabSwitchEvent are
        // collected; post delivers to default-mode subscribers on the calling thread before it
        // returns, so the list is complete at unregister.
        EventBus.getDefault().register(thrown);
        EventBus.getDefault().post(new TabSwitchEvent());
        EventBus.getDefault().unregister(thrown);
        // Comparing with an empty list, rather than checking isEmpty, puts any thrown exceptions
        // into the failure message.
        assertEquals(new ArrayList<Throwable>(), thrown.seen);
    }

    @Test
    public void destroyCancelsTheBannerTimerAndDropsWhatIsQueued() throws Exception {
        openHome();
        // Kept so the timer can still be checked after the fragment is gone.
        Timer timer = fragment.bannerTimer;
        // as VideoPreparedListener hides the cover 200 ms after a video is prepared
        Runnable hideCover = () -> { };
        // A no-op runnable queued 200 ms ahead on actionHandler, which destroy must remove from
        // the queue.
        fragment.actionHandler.postDelayed(hideCover, 200);
        // Lets the first-load replies land while the screen still lives, before it is destroyed.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        controller.pause().stop().destroy();
        // Cleared so tearDown does not destroy the activity a second time.
        controller = null;
        assertFalse(fragment.actionHandler.hasCallbacks(hideCover));
        // java.util.Timer throws IllegalStateException when a task is scheduled on a cancelled
        // timer, so this proves destroy cancelled bannerTimer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void viewCreatedAgainWithoutDestroyStillFollowsTheLoginEvents() {
        // offline, so the page holds no video tabs of its own
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        host();
        // the pager detaches and attaches pages this way
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // Detaching destroys the fragment's view and attaching creates a new one, while the
        // fragment instance and its EventBus registration stay the same.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        // Any text but the logged-out label, so the assertion passes only if the LoginEvent
        // handler rewrote the field of the recreated view.
        fragment.blackName.setText("13800000002");
        EventBus.getDefault().post(new LoginEvent());
        assertEquals("未登陆", fragment.blackName.getText().toString());
    }

    @Test
    public void articleReplyWithoutDataEndsTheListLoading() throws Exception {
        openHome();
        fragment.moreLinear.setVisibility(View.VISIBLE);
        // An ArticleResBean with nothing set arrives as what 54 on actionHandler; the idle
        // delivers it, and the handler must hide the list-loading row shown by hand just before.
        Message.obtain(fragment.actionHandler, 54, new ArticleResBean()).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fragment.moreLinear.getVisibility());
    }
}
