/*
 * Tests the eight news-list tab fragments and ConsultingAdapter against TestBackend in a bare
 * FragmentActivity. show adds the fragments in one transaction and then marks them visible as the
 * tab pager would. titles polls the main looper, where Volley replies arrive, and reads each row's
 * title view. The tests cover first-page contents, the next page requested on a VideoEvent, pager
 * lifecycle orders, and each fragment's handlers fed empty replies directly. tearDown destroys the
 * host, so every test must call show first.
 */
package com.calsalin.gaosuzongheng.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingSubInfoBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.VideoEvent;
import com.calsalin.gaosuzongheng.ui.adapter.ConsultingAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentsTest {

    /**
     * Set by show; tearDown destroys it unconditionally.
     */
    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() {
        // Unregisters the fragments from the process-wide EventBus.
        host.pause().stop().destroy();
    }

    /** Hosts the fragments and shows each as the tab pager does. */
    private void show(Fragment... fragments) {
        TestBackend.ensureStarted();
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentTransaction transaction = host.get().getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(android.R.id.content, fragment);
        }
        // commitNow runs the transaction at once, so every fragment has its view before the hints
        // are set.
        transaction.commitNow();
        for (Fragment fragment : fragments) {
            // Marking the pages visible after their views exist is the order the pager uses for a
            // page it shows.
            fragment.setUserVisibleHint(true);
        }
    }

    /** Titles of the rows the list shows, idling the main looper (Volley replies) until it shows count. */
    private static List<String> titles(View page, int count) throws InterruptedException {
        ListView list = (ListView) page.findViewById(R.id.sy_listview);
        // Up to 250 rounds; idleFor advances the looper clock 20 ms each round so delayed posts
        // run too, about 5 s in all. It stops early once the list has count rows but asserts
        // nothing, so callers compare what comes back.
        for (int i = 0; i < 250 && list.getChildCount() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows come in layouts with different title ids, and findViewById returns null for the
            // ids a row's layout lacks, so only the titles present are added.
            for (int id : new int[]{R.id.title, R.id.two_title, R.id.three_title}) {
                TextView title = (TextView) row.findViewById(id);
                if (title != null) {
                    titles.add(title.getText().toString());
                }
            }
        }
        return titles;
    }

    @Test
    public void eachListShowsTheFirstPageOfItsCategory() throws InterruptedException {
        Fragment guide = new CarGuideFragment();
        Fragment hot = new HotspotFragment();
        Fragment newCars = new NewCarNewsFragment();
        Fragment autoShow = new AutoShowFragment();
        Fragment buying = new SelectionGuideFragment();
        Fragment energy = new EnergyCarFragment();
        Fragment review = new ExperienceFragment();
        Fragment fun = new FreshNewsFragment();
        show(guide, hot, newCars, autoShow, buying, energy, review, fun);

        assertEquals(Arrays.asList("高速上爆胎如何处置", "ETC卡失效的几种原因", "轮胎多久换一次", "春节返程高速不堵攻略"),
                titles(guide.getView(), 4));
        // Hotspot's first page is the one full page of ten, so only its size is checked.
        assertEquals(10, titles(hot.getView(), 10).size());
        assertEquals(Arrays.asList("本月上市新车一览"), titles(newCars.getView(), 1));
        assertEquals(Arrays.asList("车展上的概念车", "车展新能源展台巡礼"), titles(autoShow.getView(), 2));
        assertEquals(Arrays.asList("紧凑型轿车怎么选", "七座车选购指南"), titles(buying.getView(), 2));
        assertEquals(Arrays.asList("纯电车冬季续航怎么保", "插混还是纯电，一文看懂", "车展新能源展台巡礼"),
                titles(energy.getView(), 3));
        assertEquals(Arrays.asList("十万级家轿长测一万公里", "城市SUV油耗实测"), titles(review.getView(), 2));
        assertEquals(Arrays.asList("服务区里的特色美食"), titles(fun.getView(), 1));
    }

    @Test
    public void videoEventLoadsTheNextPageUntilAShortPage() throws InterruptedException {
        HotspotFragment hot = new HotspotFragment();
        show(hot);
        assertEquals(10, titles(hot.getView(), 10).size());

        // The event makes the page ask for its next page: the 10 rows of page 1 plus the 4 of page
        // 2 give 14, the last at index 13.
        EventBus.getDefault().post(new VideoEvent());
        List<String> titles = titles(hot.getView(), 14);
        assertEquals(14, titles.size());
        assertEquals("春节返程高速不堵攻略", titles.get(13));

        // Page 2 held 4 items, so the next event only shows the end of the list.
        EventBus.getDefault().post(new VideoEvent());
        // Checked without idling the looper, since EventBus delivers the post on this thread and
        // the end-of-list panel must show during that delivery.
        assertEquals(View.VISIBLE, hot.getView().findViewById(R.id.textRelative).getVisibility());
    }

    /** A row whose images were hidden for one item shows them again for the next item of its layout that has them. */
    @Test
    public void recycledRowShowsTheImagesOfItsNewItem() {
        // Showing no fragments still builds the host activity that the adapter needs as its
        // context.
        show();
        // media type and thumbnails of the hiding item, then of the showing one: three-image, single-image, video row
        String[][] pairs = {{"7", "[\"a\",\"b\",\"c\"]", "2", "[\"a\",\"b\",\"c\"]"}, {"1", "[]", "1", "[\"a\"]"},
                {"3", "[]", "3", "[\"a\"]"}};
        // The image container checked in each case, in the order of pairs: the first and last
        // cases use linearlayout, the middle one uses relative.
        int[] imageRows = {R.id.linearlayout, R.id.relative, R.id.linearlayout};
        for (int i = 0; i < pairs.length; i++) {
            ArrayList<ConsultingSubInfoBean> items = new ArrayList<>();
            // j takes 0 and 2, so each case yields two items: the first from columns 0 and 1, the
            // second from columns 2 and 3.
            for (int j = 0; j < 4; j += 2) {
                ConsultingSubInfoBean item = new ConsultingSubInfoBean();
                item.setMediaType(pairs[i][j]);
                item.setThumbnailPics(pairs[i][j + 1]);
                items.add(item);
            }
            ConsultingAdapter adapter = new ConsultingAdapter(host.get(), items);
            ListView list = new ListView(host.get());
            // Item 0 is drawn into a fresh row (null convertView), and its image container must be
            // GONE.
            View row = adapter.getView(0, null, list);
            assertEquals(View.GONE, row.findViewById(imageRows[i]).getVisibility());
            // Item 1 reuses that row as convertView, as ListView recycling does, and must make the
            // container visible again.
            assertEquals(View.VISIBLE, adapter.getView(1, row, list).findViewById(imageRows[i]).getVisibility());
        }
    }

    /**
     * Rows in each page's first reply, in pages() order; only Hotspot's 10 is a full page.
     */
    private static final List<Integer> FIRST_PAGE_SIZES = Arrays.asList(4, 10, 1, 2, 2, 3, 2, 1);

    /** The eight list pages in tab order (their first pages hold FIRST_PAGE_SIZES rows). */
    private static Fragment[] pages() {
        return new Fragment[]{new CarGuideFragment(), new HotspotFragment(), new NewCarNewsFragment(),
                new AutoShowFragment(), new SelectionGuideFragment(), new EnergyCarFragment(),
                new ExperienceFragment(), new FreshNewsFragment()};
    }

    /** Waits until every page shows its first page and returns the row counts. */
    private static List<Integer> rowCounts(Fragment[] pages) throws InterruptedException {
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < pages.length; i++) {
            // Each page waits for its own expected count; a count that never arrives comes back
            // smaller and fails the caller's comparison.
            counts.add(titles(pages[i].getView(), FIRST_PAGE_SIZES.get(i)).size());
        }
        return counts;
    }

    @Test
    public void pagesMadeVisibleBeforeTheyAreCreatedLoadOnceCreated() throws InterruptedException {
        // The pager marks its current page visible before adding it.
        Fragment[] pages = pages();
        for (Fragment page : pages) {
            page.setUserVisibleHint(true);
        }
        show(pages);
        // Pages marked visible before they have views still load their first page once the views
        // exist.
        assertEquals(FIRST_PAGE_SIZES, rowCounts(pages));
    }

    @Test
    public void recreatedViewsKeepTheirSubscriptionAndRows() throws InterruptedException {
        Fragment[] pages = pages();
        show(pages);
        assertEquals(FIRST_PAGE_SIZES, rowCounts(pages));
        for (Fragment page : pages) {
            // As a pager does with a page it drops and brings back: onCreateView runs again.
            host.get().getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            host.get().getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        }
        // The same counts after every view was recreated show the rows survived and no first page
        // was appended a second time.
        assertEquals(FIRST_PAGE_SIZES, rowCounts(pages));
    }

    @Test
    public void showingAPageAgainBeforeItsFirstReplyAsksOnce() throws InterruptedException {
        Fragment[] pages = pages();
        show(pages);
        for (Fragment page : pages) {
            page.setUserVisibleHint(false);
            // Hiding and showing each page again before its first reply lands must not ask for the
            // first page twice.
            page.setUserVisibleHint(true);
        }
        // Gives a second reply the time to land.
        titles(pages[1].getView(), FIRST_PAGE_SIZES.get(1) + 1);
        assertEquals(FIRST_PAGE_SIZES, rowCounts(pages));
    }

    private static Message noData() {
        Message msg = new Message();
        // A message with what 69 and no obj; the assertions that use it show each handler taking
        // it as a reply without data.
        msg.what = 69;
        return msg;
    }

    @Test
    public void aNoDataFirstPageHidesTheSpinner() throws InterruptedException {
        CarGuideFragment guide = new CarGuideFragment();
        HotspotFragment hot = new HotspotFragment();
        NewCarNewsFragment newCars = new NewCarNewsFragment();
        AutoShowFragment autoShow = new AutoShowFragment();
        SelectionGuideFragment buying = new SelectionGuideFragment();
        EnergyCarFragment energy = new EnergyCarFragment();
        ExperienceFragment review = new ExperienceFragment();
        FreshNewsFragment fun = new FreshNewsFragment();
        Fragment[] pages = {guide, hot, newCars, autoShow, buying, energy, review, fun};
        show(pages);
        // Each handler is built over its fragment and called directly, so the empty reply is
        // applied synchronously without the looper.
        Handler[] firstPage = {new CarGuideHandler(guide), new HotspotHandler(hot),
                new NewCarNewsHandler(newCars), new AutoShowHandler(autoShow), new SelectionGuideHandler(buying),
                new EnergyCarHandler(energy), new ExperienceHandler(review), new FreshNewsHandler(fun)};
        for (int i = 0; i < pages.length; i++) {
            firstPage[i].handleMessage(noData());
            assertEquals(View.VISIBLE, pages[i].getView().findViewById(R.id.empty_relative).getVisibility());
            assertEquals(View.GONE, pages[i].getView().findViewById(R.id.linear).getVisibility());
        }
        // The real first-page replies are still on their way; waiting lets them land while the
        // host lives, and the counts are not checked.
        rowCounts(pages);
    }

    @Test
    public void aNoDataNextPageEndsTheList() throws InterruptedException {
        CarGuideFragment guide = new CarGuideFragment();
        HotspotFragment hot = new HotspotFragment();
        NewCarNewsFragment newCars = new NewCarNewsFragment();
        AutoShowFragment autoShow = new AutoShowFragment();
        SelectionGuideFragment buying = new SelectionGuideFragment();
        EnergyCarFragment energy = new EnergyCarFragment();
        ExperienceFragment review = new ExperienceFragment();
        FreshNewsFragment fun = new FreshNewsFragment();
        Fragment[] pages = {guide, hot, newCars, autoShow, buying, energy, review, fun};
        show(pages);
        // The first pages must be in before the sizes below are overwritten.
        rowCounts(pages);
        // As if each first page had held exactly ten rows, so the next page is asked for.
        guide.pageSize = newCars.pageSize = autoShow.pageSize = buying.pageSize = 10;
        // Hotspot is left out because its first page already held ten rows.
        energy.lastPageSize = review.lastPageSize = fun.lastPageSize = 10;
        // The event makes every page ask for its next page and show more_linear while it waits.
        EventBus.getDefault().post(new VideoEvent());
        Handler[] nextPage = {new CarGuideMoreHandler(guide), new HotspotMoreHandler(hot),
                new NewCarNewsMoreHandler(newCars), new AutoShowMoreHandler(autoShow),
                new SelectionGuideMoreHandler(buying), new EnergyCarMoreHandler(energy),
                new ExperienceMoreHandler(review), new FreshNewsMoreHandler(fun)};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(View.VISIBLE, pages[i].getView().findViewById(R.id.more_linear).getVisibility());
            // The empty reply, given to each page's next-page handler, must hide the loading row
            // and show the end-of-list panel.
            nextPage[i].handleMessage(noData());
            assertEquals(View.GONE, pages[i].getView().findViewById(R.id.more_linear).getVisibility());
            assertEquals(View.VISIBLE, pages[i].getView().findViewById(R.id.textRelative).getVisibility());
        }
        // The real second pages still land before the host goes.
        titles(hot.getView(), 14);
    }
}
