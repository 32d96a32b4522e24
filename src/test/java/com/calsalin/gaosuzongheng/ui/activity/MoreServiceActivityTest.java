/*
 * Checks the more-services screen: once the backend's service list arrives it holds four section
 * views, each a title and a grid, and tapping a grid item opens something chosen by that service's
 * type. section fetches a section's grid after checking its title, and click performs an item
 * click on a freshly built view for one position. The test covers a service with a second page,
 * url types 1 and 4, and a members' service that shows a popup instead of starting any screen.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.ui.webview.CalsalinWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreServiceActivityTest {

    /**
     * Checking the title first means a reordered section list fails here with a clear message
     * rather than clicking into the wrong grid.
     */
    private static GridView section(MoreServiceActivity activity, int index, String title) {
        View view = activity.serviceContainer.getChildAt(index);
        assertEquals(title, ((TextView) view.findViewById(R.id.more_title)).getText().toString());
        return (GridView) view.findViewById(R.id.gridview);
    }

    private static void click(GridView grid, int position) {
        // The position is passed as both position and id; the grid's listener receives this
        // detached view, which needs no layout.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void eachServiceOpensByItsType() throws InterruptedException {
        TestBackend.ensureStarted();
        TestBackend.reset();
        MoreServiceActivity activity = Robolectric.setupActivity(MoreServiceActivity.class);
        // Sections are added from the backend reply on the main looper, so this polls for up to
        // about 5 s until the first one appears.
        for (int i = 0; i < 250 && activity.serviceContainer.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, activity.serviceContainer.getChildCount());

        // A free service with a second page opens that page with its id.
        click(section(activity, 2, "车主服务"), 1);
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent started by its own click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiddlePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("车险服务", next.getStringExtra("title"));
        assertEquals(14, next.getIntExtra("id", 0));

        // A free service of url type 1 opens its page in the app's web page screen.
        click(section(activity, 1, "其他服务"), 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalsalinWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://backend.example/page/help.html", web.getStringExtra("url"));
        // One of url type 4 opens its screen in the app.
        click(section(activity, 1, "其他服务"), 1);
        assertEquals(BusinessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A members' service, for a user who has not authorised Alipay, shows its offer instead.
        click(section(activity, 0, "热门服务"), 1);
        // The popup is the only result of this tap; its button reads "go authorise" and its title
        // names the members' fuel offer.
        assertTrue(activity.popupDialog.isShowing());
        assertEquals("去授权", ((TextView) activity.popupDialog.findViewById(R.id.pp_good)).getText().toString());
        assertEquals("黑卡会员专享加油优惠", ((TextView) activity.popupDialog.findViewById(R.id.pp_title)).getText().toString());
    }
}
