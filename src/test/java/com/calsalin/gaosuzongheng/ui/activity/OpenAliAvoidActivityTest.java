/*
 * Walks the signing flow for the avoid-pay service across three screens: OpenAliAvoidActivity
 * lists provinces, OpenStationActivity lists cities and stations and opens the sign page, and
 * CityListActivity searches stations. setUp resets TestBackend, logs a user in, registers the
 * vehicle through updateCarBrand so the backend knows the plate, and adds the Alipay package to
 * the package manager. vehicleIntent builds the extras every screen takes, row builds a list row
 * without layout, and waitForStarted waits for the next started activity. Most waits rely on an
 * adapter or list being filled as the sign that the backend reply has been applied.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.controller.bean.city.CityResBean;
import com.calsalin.gaosuzongheng.controller.bean.station.StationResBean;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** ETC avoid-pay signing: provinces, stations, the sign page and the signing result, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class OpenAliAvoidActivityTest {

    private static final String PLATE = "京A12345";
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestBackend.ensureStarted();
        TestBackend.reset();
        String token = TestBackend.loginAs(context, "13900000001");
        // loginAs leaves the user id in the "calsalin" preferences; updateCarBrand takes it twice,
        // once as is and once passed through com.alipay.sdk.app.a.a.d.
        String userId = new PreferenceHelper(context, "calsalin").get("appUserId", "").toString();
        // The vehicle as the plate screen registers it (brand update creates it at the backend).
        NetWorkRequests.updateCarBrand(PLATE, 0, "1", 1, 0, userId, token, com.alipay.sdk.app.a.a.d(userId), new Handler(Looper.getMainLooper()));
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registers the package name with Robolectric's package manager, so lookups for it succeed
        // in every test here.
        shadowOf(context.getPackageManager()).installPackage(alipay);
    }

    @Test
    public void signingThroughAStationMarksTheProvinceSigned() throws InterruptedException {
        OpenAliAvoidActivity avoid = Robolectric.buildActivity(OpenAliAvoidActivity.class, vehicleIntent(OpenAliAvoidActivity.class).putExtra("openFlag", true)).setup().get();
        Waits.until("provinces listed", () -> avoid.listView.getAdapter() != null);
        // Row 3's open_dian marker is visible before signing; the last check in this test expects
        // it INVISIBLE once the province is signed.
        assertEquals(View.VISIBLE, row(avoid.listView, 3).findViewById(R.id.open_dian).getVisibility());
        // No owner code yet: 浙江 goes through the station choice.
        avoid.listView.performItemClick(row(avoid.listView, 3), 3, 0);
        Intent stationIntent = shadowOf(avoid).getNextStartedActivity();
        assertEquals(OpenStationActivity.class.getName(), stationIntent.getComponent().getClassName());

        ActivityController<OpenStationActivity> controller = Robolectric.buildActivity(OpenStationActivity.class, stationIntent).setup();
        OpenStationActivity station = controller.get();
        // The right list starts with the first city's stations; the next click switches to the
        // second city.
        Waits.until("stations listed", () -> station.rightListView.getAdapter() != null);
        assertEquals("杭甬高速彭埠站", ((TextView) row(station.rightListView, 0).findViewById(R.id.top_one)).getText().toString());
        // 宁波, the second city.
        station.cityListView.performItemClick(row(station.cityListView, 1), 1, 0);
        // bottomFullList filling up is the sign that the second city's reply has been applied.
        Waits.until("宁波's stations", () -> !station.bottomFullList.isEmpty());
        // 宁波 has no station to sign at: 杭州's top list is hidden, not left over its emptied rows.
        assertEquals(View.GONE, station.rightListView.getVisibility());
        assertEquals(View.GONE, station.topMoreText.getVisibility());

        // The owner-code button must open the sign page as an ACTION_VIEW intent; its
        // external_agreement_no query parameter is kept and sent back in the return URL below.
        station.findViewById(R.id.owner_code_button).performClick();
        Intent signPage = waitForStarted(station);
        assertEquals(Intent.ACTION_VIEW, signPage.getAction());
        String agreement = signPage.getData().getQueryParameter("external_agreement_no");

        // Alipay comes back through the station return URL; the screen reopens on the same province and city.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://itc.app.station?agreement_no=A1&external_agreement_no=" + agreement)));
        Intent reopened = waitForStarted(station);
        assertEquals(OpenStationActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue(station.isFinishing());
        // The reopened intent goes to a new activity to prove it alone restores the second city:
        // selected in green, its stations loaded and no error layout.
        OpenStationActivity back = Robolectric.buildActivity(OpenStationActivity.class, reopened).setup().get();
        Waits.until("宁波's stations again", () -> !back.bottomFullList.isEmpty());
        assertEquals("杭甬高速宁波东站", back.bottomFullList.get(0).getPayStationName());
        assertEquals(2, back.cityListView.getAdapter().getCount());
        TextView ningbo = (TextView) row(back.cityListView, 1).findViewById(R.id.top_one);
        assertEquals("宁波", ningbo.getText().toString());
        assertEquals(context.getResources().getColor(R.color.green), ningbo.getCurrentTextColor());
        assertEquals(View.GONE, back.netErrorLayout.getVisibility());

        // A fresh province list after signing must hide row 3's marker; INVISIBLE keeps the row's
        // space where GONE would not.
        OpenAliAvoidActivity again = Robolectric.buildActivity(OpenAliAvoidActivity.class, vehicleIntent(OpenAliAvoidActivity.class).putExtra("openFlag", true)).setup().get();
        Waits.until("provinces listed again", () -> again.listView.getAdapter() != null);
        assertEquals(View.INVISIBLE, row(again.listView, 3).findViewById(R.id.open_dian).getVisibility());
    }

    @Test
    public void failedSignPageShowsTheBackendsMessage() throws InterruptedException {
        // This plate was never registered in setUp, so the sign request is refused and the
        // backend's "vehicle does not exist" message must appear as a toast.
        Intent intent = vehicleIntent(OpenStationActivity.class).putExtra("vehicle_lic", "京B00000");
        OpenStationActivity station = Robolectric.buildActivity(OpenStationActivity.class, intent).setup().get();
        Waits.until("stations listed", () -> station.bottomListView.getAdapter() != null);
        station.findViewById(R.id.owner_code_button).performClick();
        Waits.until("a toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void citySearchFiltersTheStations() throws InterruptedException {
        // The search runs through the editor action, as the keyboard's search key would trigger
        // it, and must find a single matching station.
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, new Intent().putExtra("cityId", 32)).setup().get();
        Waits.until("stations listed", () -> cities.stationListView.getAdapter() != null);
        EditText edit = (EditText) cities.findViewById(R.id.city_edit);
        edit.setText("南京");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = (ListView) cities.findViewById(R.id.search_listview);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("沪宁高速南京站", results.getAdapter().getItem(0));

        // A search without matches shows only the empty view, a later one with matches only its results.
        View empty = cities.findViewById(R.id.empty_relative);
        // This text matches no station here, so only the empty view shows; the next search matches
        // again and must hide the empty view, so the two never show together.
        edit.setText("杭州");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, results.getVisibility());
        edit.setText("南京站");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
    }

    @Test
    public void emptyCityAndStationRepliesEndTheLoading() throws InterruptedException {
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, new Intent().putExtra("cityId", 32)).setup().get();
        // Waits for the real station list first, so no backend reply arrives after the hand-built
        // messages below and overwrites what they set.
        Waits.until("stations listed", () -> !cities.stations.isEmpty());
        // Replies as NetWorkRequests parses them, each arriving while the loading overlay shows.
        cities.loadingRelative.setVisibility(View.VISIBLE);
        // Calling handleMessage directly runs synchronously. Message 1 carries a CityResBean and 2
        // a StationResBean; an empty city array must still hide loading and show the right layout,
        // and a station reply with no data field must give an empty adapter rather than fail.
        cities.handler.handleMessage(cities.handler.obtainMessage(1,
                JSON.parseObject("{\"status\":1,\"message\":\"\",\"data\":[]}", CityResBean.class)));
        assertEquals(View.GONE, cities.loadingRelative.getVisibility());
        assertEquals(View.VISIBLE, cities.rightLayout.getVisibility());
        cities.loadingRelative.setVisibility(View.VISIBLE);
        cities.handler.handleMessage(cities.handler.obtainMessage(2,
                JSON.parseObject("{\"status\":1,\"message\":\"\"}", StationResBean.class)));
        assertEquals(View.GONE, cities.loadingRelative.getVisibility());
        assertEquals(0, cities.stationListView.getAdapter().getCount());
    }

    @Test
    public void refusedRepliesShowTheErrorInsteadOfTheLoading() throws InterruptedException {
        // With this token the backend refuses the requests, and both screens must replace the
        // loading overlay with their network error layout.
        new PreferenceHelper(context, "calsalin").put("token", "expired");
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, new Intent().putExtra("cityId", 32)).setup().get();
        Waits.until("error shown", () -> cities.netRelative.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cities.loadingRelative.getVisibility());
        OpenStationActivity station = Robolectric.buildActivity(OpenStationActivity.class, vehicleIntent(OpenStationActivity.class)).setup().get();
        Waits.until("error shown", () -> station.netErrorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, station.loadingLayout.getVisibility());
    }

    /**
     * Every screen gets the same extras: province 11, the plate from setUp, colour 0, and brand
     * and series "1" matching the updateCarBrand call.
     */
    private Intent vehicleIntent(Class<?> screen) {
        return new Intent(context, screen).putExtra("provinceId", 11).putExtra("vehicle_lic", PLATE)
                .putExtra("vehicle_lic_color", 0).putExtra("brand", "1").putExtra("series", "1").putExtra("vehicle_color", 0);
    }

    private static View row(ListView list, int position) {
        // Passing no convertView inflates a detached row, so its views can be read and clicked
        // without layout.
        return list.getAdapter().getView(position, null, list);
    }

    private static Intent waitForStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it took: getNextStartedActivity removes what
        // it returns, so a later call would not see it again, and the short-circuit stops polling
        // once one is held.
        Waits.until("an activity started", () -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
