/*
 * Checks the second-level page opened with a title and an id: it loads banners and a list from the
 * backend, shows them, opens a list entry in the web view screen, and cancels its banner timer
 * when destroyed. The first test treats the list adapter being set as the end of loading; the
 * second reaches the same point through Waits.until, then takes the activity through pause, stop
 * and destroy and probes the timer it held.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.ui.webview.CalsalinWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class MiddlePageActivityTest {

    @Test
    public void secondPageShowsItsBannerAndListAndOpensAnEntry() throws InterruptedException {
        TestBackend.ensureStarted();
        // What the home page's 车险服务 button (hasNextPage 1) hands on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiddlePageActivity.class)
                .putExtra("title", "车险服务").putExtra("id", 14);
        MiddlePageActivity activity = Robolectric.buildActivity(MiddlePageActivity.class, intent).setup().get();
        // The adapter is set from the backend reply on the main looper, so each sleep lets the
        // reply arrive and each idle delivers it; about 5 s at most.
        for (int i = 0; i < 250 && activity.listAdapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("车险服务", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());

        // One banner: shown without indicator dots.
        assertEquals(1, activity.banners.size());
        assertEquals("http://backend.example/img/insure1.png", activity.banners.get(0).getImage());
        assertEquals(View.VISIBLE, activity.topLayout.getVisibility());
        assertEquals(0, activity.indicatorLayout.getChildCount());
        // The pager adapter reports 100 pages for a single banner, so this count does not follow
        // the size of the banner list.
        assertEquals(100, activity.bannerPager.getAdapter().getCount());

        ListView list = activity.listView;
        assertEquals(2, list.getAdapter().getCount());
        // Passing no convertView inflates a fresh row for position 0, so its texts can be read
        // without the list being laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("交强险", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("去投保", ((TextView) row.findViewById(R.id.go_text)).getText().toString());
        assertEquals("推荐", ((TextView) row.findViewById(R.id.hotImage)).getText().toString());

        // Clicking position 1 must start CalsalinWebViewActivity with that entry's own title and
        // url extras.
        list.performItemClick(row, 1, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalsalinWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("商业险", page.getStringExtra("title"));
        assertEquals("http://backend.example/page/insure3.html", page.getStringExtra("url"));
    }

    @Test
    public void leavingThePageCancelsTheBannerTimer() throws Exception {
        TestBackend.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiddlePageActivity.class).putExtra("id", 14);
        ActivityController<MiddlePageActivity> controller = Robolectric.buildActivity(MiddlePageActivity.class, intent).setup();
        MiddlePageActivity activity = controller.get();
        Waits.until("page loaded", () -> activity.listAdapter != null);
        // Captured before the lifecycle is torn down so the same Timer can be probed afterwards;
        // going through pause and stop as well as destroy lets any of those steps be the one that
        // cancels it.
        Timer timer = activity.bannerTimer;
        controller.pause().stop().destroy();
        // A cancelled Timer takes no more tasks.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new BannerAutoScrollTask(activity), 5000));
    }
}
