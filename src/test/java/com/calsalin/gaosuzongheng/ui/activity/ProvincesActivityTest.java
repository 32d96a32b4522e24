/*
 * Walks from the main screen's mine tab to the province list, then into one province's city list,
 * and checks the counts each screen shows for a logged-in number. Each activity is built from the
 * intent the previous screen started. Waits.until idles the main looper so the replies are handled
 * before a list is read.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProvincesActivityTest {

    @Test
    public void supportedProvincesAreListedAndATapShowsItsCities() throws InterruptedException {
        TestBackend.ensureStarted();
        TestBackend.reset();
        // loginAs runs after ensureStarted and reset, so the main screen starts with this number
        // already stored.
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13800007777");
        Activity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.isw_mine).performClick();
        main.findViewById(R.id.relativt2).performClick();
        ProvincesActivity provinces = Robolectric.buildActivity(ProvincesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The adapter is present only once the list has been filled, so the wait ends when the
        // provinces are loaded.
        Waits.until("provinces listed", () -> provinces.listView.getAdapter() != null);
        ListView list = provinces.listView;
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("江苏", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.city_name)).getText().toString());

        // Position 2 is the third row, the one just checked. Its intent carries cityId 32, and
        // CityListActivity is built from that same intent, so it lists that province's two cities.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent open = shadowOf(provinces).getNextStartedActivity();
        assertEquals(32, open.getIntExtra("cityId", 0));
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, open).setup().get();
        Waits.until("cities listed", () -> cities.cityListView.getAdapter() != null);
        assertEquals(2, cities.cityListView.getAdapter().getCount());
    }
}
