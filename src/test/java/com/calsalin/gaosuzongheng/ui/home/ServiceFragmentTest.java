/*
 * Tests ServiceFragment, the second tab of MainActivity, against TestBackend: its banners, service
 * grid and card status, where grid taps lead, and what its lifecycle and handlers must clean up.
 * setUp resets the backend and clears the "calsalin" preferences, and prefs then writes and reads
 * that same file to set up or check the login flag and card status. start finds both this fragment
 * and HomeFragment because both run banner timers, which tearDown must stop before the activity is
 * destroyed.
 */
package com.calsalin.gaosuzongheng.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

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
import com.calsalin.gaosuzongheng.network.PreferenceHelper;
import com.calsalin.gaosuzongheng.ui.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    private ActivityController<MainActivity> host;
    private ServiceFragment fragment;
    private HomeFragment homeFragment;
    /**
     * A helper over the same preferences file setUp clears, so values put here are what the
     * fragment reads.
     */
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        TestBackend.ensureStarted();
        TestBackend.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("calsalin", Context.MODE_PRIVATE).edit().clear().commit();
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication(), "calsalin");
    }

    @After
    public void tearDown() throws InterruptedException {
        // Both pages' banner timers run while MainActivity lives; every test calls start, so both
        // fragments are found by the time this runs.
        fragment.stopBannerTimer();
        HomeFragment.stopBannerTimer(homeFragment);
        if (host != null) {
            // replies still on their way land while the screen lives, not in the next test
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Unregisters the fragment from the process-wide EventBus.
            host.pause().stop().destroy();
        }
    }

    /** Idles the main looper (Volley delivers there) until done is true or about 8 s have passed. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 20 ms give about 8 s; the helper asserts nothing, so callers check the
        // outcome themselves afterwards.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs what was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen, whose pager holds the service page as its second tab. */
    private void open() throws InterruptedException {
        start();
        // The service page counts as loaded once its big banners have arrived.
        await(() -> fragment.bigBanners.size() > 0);
    }

    private void start() {
        // setup() creates, starts and resumes MainActivity, whose pager creates both pages.
        host = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment page : host.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof ServiceFragment) {
                fragment = (ServiceFragment) page;
            } else if (page instanceof HomeFragment) {
                homeFragment = (HomeFragment) page;
            }
        }
    }

    private GridView grid() {
        return (GridView) fragment.serviceContainer.findViewById(R.id.gridview);
    }

    @Test
    public void loadsBannersGridAndCardStatusAndTurnsTheBanner() throws InterruptedException {
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13800001111");
        TestBackend.bindAlipay(RuntimeEnvironment.getApplication(), "13800001111");
        // A member status left from earlier; the backend says this user holds no card.
        prefs.put("cardStatus", 1);
        open();
        assertEquals(3, fragment.bigBanners.size());
        // With three banners the pager starts at item 3 and the indicator holds one dot per
        // banner.
        assertEquals(3, fragment.bannerPager.getCurrentItem());
        assertEquals(3, ((ViewGroup) fragment.serviceContainer.findViewById(R.id.ads_indicator)).getChildCount());
        assertEquals(6, grid().getAdapter().getCount());
        View first = grid().getAdapter().getView(0, null, grid());
        assertEquals("ETC签约", ((TextView) first.findViewById(R.id.gridText)).getText().toString());

        // The card status arrives after the banners, and the buy button becomes visible only then.
        await(() -> fragment.blackLogin.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        assertEquals("立即购买", fragment.blackLogin.getText().toString());
        // prefs.get returns the stored value as an object; its text "0" shows the reply replaced
        // the stale 1.
        assertEquals("0", prefs.get("cardStatus", -1).toString());

        // BannerTimerTask pages on every 5 s through bannerHandler.
        await(() -> fragment.bannerPager.getCurrentItem() == 4);
        assertEquals(4, fragment.bannerPager.getCurrentItem());
    }

    @Test
    public void serviceItemOpensLoginWhenLoggedOutAndItsPageWhenLoggedIn() throws InterruptedException {
        open();
        GridView grid = grid();
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        ShadowActivity.IntentForResult login = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals("com.calsalin.gaosuzongheng.ui.activity.RegistActivity", login.intent.getComponent().getClassName());
        // With no login flag in prefs the tap opens registration for a result with request code
        // 17.
        assertEquals(17, login.requestCode);

        // Only the isLogin preference is set, with no backend login, and it is enough for the same
        // tap to open the entry's page.
        prefs.put("isLogin", true);
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        Intent page = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("com.calsalin.gaosuzongheng.ui.activity.MiddlePageActivity", page.getComponent().getClassName());
        assertEquals("车险服务", page.getStringExtra("title"));
        assertEquals(14, page.getIntExtra("id", 0));
    }

    @Test
    public void destroyCancelsTheBannerTimerAndDropsWhatIsQueued() throws InterruptedException {
        open();
        Timer timer = fragment.bannerTimer;
        // as ServiceVideoPreparedListener hides the cover 200 ms after a video is prepared
        Runnable hideCover = () -> { };
        // A no-op runnable queued 200 ms ahead on messageHandler, which destroy must remove from
        // the queue.
        fragment.messageHandler.postDelayed(hideCover, 200);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        host.pause().stop().destroy();
        // Cleared so tearDown does not destroy the activity a second time.
        host = null;
        assertFalse(fragment.messageHandler.hasCallbacks(hideCover));
        // A cancelled java.util.Timer rejects new tasks with IllegalStateException, proving
        // destroy cancelled bannerTimer.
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
        start();
        // the pager detaches and attaches pages this way
        FragmentManager manager = host.get().getSupportFragmentManager();
        // Detach destroys the fragment's view and attach creates a new one, keeping the same
        // fragment instance.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        // Any text but the logged-out label, so the assertion passes only if the LoginEvent
        // handler wrote to the recreated view.
        fragment.blackName.setText("13800001111");
        EventBus.getDefault().post(new LoginEvent());
        assertEquals("未登陆", fragment.blackName.getText().toString());
    }

    @Test
    public void articleReplyWithoutDataEndsTheListLoading() throws InterruptedException {
        open();
        fragment.moreLinear.setVisibility(View.VISIBLE);
        // An ArticleResBean with nothing set arrives as what 54 on messageHandler; the idle
        // delivers it, and the handler must hide the list-loading row shown by hand.
        Message.obtain(fragment.messageHandler, 54, new ArticleResBean()).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fragment.moreLinear.getVisibility());
    }
}
