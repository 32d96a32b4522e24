/*
 * Checks the car-brand picker. Brands from the TestBackend stub are listed under first-letter
 * section headers, and a touch on the side bar shows the letter and moves the list selection.
 * BrandIndexAdapter shows a name without an underscore in full, even in a recycled row. The static
 * await, awaitAdapter and pickCar helpers are package-visible so other activity tests can drive
 * the picker. pickCar takes the caller's pending start-for-result, taps brand, series and colour,
 * and feeds the result back.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.network.city.CityItem;
import com.calsalin.gaosuzongheng.ui.adapter.BrandIndexAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CarBrandActivityTest {

    /** Idles the main looper (where replies are delivered) until done holds, at most about 6 s. */
    static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before each sleep, so a true condition returns at once. 300
        // rounds of 20 ms give the 6 s bound, and the final assert reports the timeout.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    static ListAdapter awaitAdapter(ListView list) throws Exception {
        // A non-null adapter is taken as the sign that the brand list has arrived.
        await(() -> list.getAdapter() != null);
        return list.getAdapter();
    }

    /**
     * Runs the CarBrandActivity that caller started for a result: taps the brand at brandRow, the
     * first series and the first colour (黑色), and hands the result back to caller.
     */
    static void pickCar(Activity caller, int brandRow) throws Exception {
        // This must follow the caller's start-for-result; with nothing pending, started is null
        // and the next line fails.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        CarBrandActivity picker = Robolectric.buildActivity(CarBrandActivity.class, started.intent).setup().get();
        // getCount only serves the wait for the brand list. The series and colour lists are tapped
        // right after it without waiting.
        awaitAdapter((ListView) picker.findViewById(R.id.listview)).getCount();
        ((ListView) picker.findViewById(R.id.listview)).performItemClick(null, brandRow, 0);
        ((ListView) picker.findViewById(R.id.sublistview)).performItemClick(null, 0, 0);
        ((ListView) picker.findViewById(R.id.colorlistview)).performItemClick(null, 0, 0);
        // The colour tap finishes the picker, and receiveResult then delivers its result code and
        // intent to the caller.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String header(ListAdapter adapter, ListView list, int position) {
        TextView divider = (TextView) adapter.getView(position, null, list).findViewById(R.id.tv_sectionDivide_left);
        // The divider is visible only on the first row of a letter, so an empty string means the
        // row continues the group above it.
        return divider.getVisibility() == View.VISIBLE ? divider.getText().toString() : "";
    }

    @Test
    public void brandsAreGroupedByPinyinLetterAndSideBarJumps() throws Exception {
        TestBackend.ensureStarted();
        TestBackend.reset();
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13800002222");
        CarBrandActivity activity = Robolectric.setupActivity(CarBrandActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        ListAdapter adapter = awaitAdapter(list);

        // 奥迪 ao, 比亚迪 bi, 本田 ben, 大众 da: one header per first letter
        assertEquals(4, adapter.getCount());
        assertEquals("A", header(adapter, list, 0));
        assertEquals("B", header(adapter, list, 1));
        // Row 2 shares the letter B with row 1, so its divider is hidden.
        assertEquals("", header(adapter, list, 2));
        assertEquals("D", header(adapter, list, 3));
        TextView title = (TextView) adapter.getView(3, null, list).findViewById(R.id.title);
        assertEquals("大众", title.getText().toString());

        // "D" is the fourth of the side bar's 27 letters
        View sideBar = activity.findViewById(R.id.sidebar);
        // Touches the centre of the fourth slot. Each slot is height/27 tall, so index 3 spans
        // 3/27 to 4/27. For example, a 540 px bar gives 20 px slots and y = 70.
        float y = sideBar.getHeight() * 3.5f / 27;
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView hint = (TextView) activity.findViewById(R.id.isw_search_locationsearchcitylayout_hinttext);
        // The hint shows the touched letter as soon as ACTION_DOWN is dispatched, before the
        // looper is idled.
        assertEquals("D", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The selection is read only after idling the main looper; row 3 is the first D brand.
        assertEquals(3, list.getSelectedItemPosition());
    }

    @Test
    public void nameWithoutUnderscoreShowsWholeOnARecycledRow() {
        List<CityItem> brands = new ArrayList<>();
        // The first name has an underscore and the second has none.
        for (String name : new String[]{"奥迪_1", "Arash"}) {
            CityItem item = new CityItem();
            item.setName(name);
            item.setLetter("A");
            brands.add(item);
        }
        BrandIndexAdapter adapter = new BrandIndexAdapter(RuntimeEnvironment.getApplication(), brands);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // Row 0 builds a fresh view, which is passed back as the convertView for row 1. If the
        // no-underscore case left the title unset, the text from row 0 would show.
        View row = adapter.getView(0, null, list);
        TextView title = (TextView) adapter.getView(1, row, list).findViewById(R.id.title);
        assertEquals("Arash", title.getText().toString());
    }
}
