/*
 * Tests adding a plate through LicensePlateActivity's own keyboard, province grid, colour wheel
 * and car picker, then its signing and its listing in SettingCarActivity. Two further tests cover
 * refusals: a plate bound by another user, and a plate that is too short. typeKeys focuses the
 * plate field so the key RecyclerView is bound, then clicks keys by adapter position. The
 * backend-backed tests reset TestBackend and log in first. The short-plate test needs no backend,
 * and asserts the refusal right after the click without waiting.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static com.calsalin.gaosuzongheng.ui.activity.CarBrandActivityTest.await;
import static com.calsalin.gaosuzongheng.ui.activity.CarBrandActivityTest.pickCar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.a.a;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicensePlateActivityTest {

    /** Taps the plate keyboard's keys, given as their slots (1-5 are 0-4, 6-0 are 7-11, A-Z without I from 14). */
    private static void typeKeys(LicensePlateActivity activity, int... slots) {
        // The field is clicked and the looper idled first so the keys are bound;
        // findViewHolderForAdapterPosition returns null for an unbound position, which would throw
        // here.
        activity.findViewById(R.id.edit1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView keys = (RecyclerView) activity.findViewById(R.id.recycler_view);
        for (int slot : slots) {
            keys.findViewHolderForAdapterPosition(slot).itemView.findViewById(R.id.tv_key).performClick();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window through its decor view, so ids in any part of the screen are
        // found.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void plateTypedOnKeyboardWithProvinceAndColourIsAddedAndListed() throws Exception {
        TestBackend.ensureStarted();
        TestBackend.reset();
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13800003333");
        SettingCarActivity cars = Robolectric.setupActivity(SettingCarActivity.class);
        await(() -> cars.findViewById(R.id.addrelative).getVisibility() == View.VISIBLE);
        cars.findViewById(R.id.add_car).performClick();
        // SettingCarActivity starts the plate screen for a result; that intent is built into the
        // activity under test.
        Intent open = shadowOf(cars).getNextStartedActivityForResult().intent;
        LicensePlateActivity activity = Robolectric.buildActivity(LicensePlateActivity.class, open).setup().get();

        activity.findViewById(R.id.province_text).performClick();
        ((GridView) activity.popup.getContentView().findViewById(R.id.pro_gridview)).performItemClick(null, 2, 0);
        // Dismissed explicitly because the same popup field is reused for the colour wheel next.
        activity.popup.dismiss();
        // By the slot map, 14, 0, 1, 2, 3, 4 type A, 1, 2, 3, 4, 5, giving "A12345".
        typeKeys(activity, 14, 0, 1, 2, 3, 4);
        assertEquals("A12345", text(activity, R.id.edit1));

        activity.findViewById(R.id.brand_rela).performClick();
        View wheelPopup = activity.popup.getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        ScrollView wheel = (ScrollView) wheelPopup.findViewById(R.id.wheelView);
        // Scrolling a third of the wheel's height lands on the entry the assertion expects, 黄色.
        wheel.scrollTo(0, wheel.getHeight() / 3);
        wheelPopup.findViewById(R.id.commit).performClick();
        assertEquals("黄色", text(activity, R.id.brand_choose));

        activity.findViewById(R.id.car_choose).performClick();
        pickCar(activity, 3);
        assertEquals("大众 朗逸 黑色", text(activity, R.id.car_choose));
        // In every test here, check is clicked before next_btn.
        activity.findViewById(R.id.check).performClick();
        activity.findViewById(R.id.next_btn).performClick();
        // The popup can show other content, so the wait also requires the confirmation's check_go
        // button.
        await(() -> activity.popup.isShowing() && activity.popup.getContentView().findViewById(R.id.check_go) != null);
        assertEquals("沪A12345", text(activity.popup.getContentView(), R.id.check_car));
        activity.popup.getContentView().findViewById(R.id.check_go).performClick();

        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenAliAvoidActivity.class.getName(), sign.getComponent().getClassName());
        // The yellow plate colour reaches the signing screen as extra value 1.
        assertEquals(1, sign.getIntExtra("vehicle_lic_color", -1));
        OpenAliAvoidActivity signing = Robolectric.buildActivity(OpenAliAvoidActivity.class, sign).setup().get();
        // The test waits until the signing screen has loaded its province list before opening a
        // new car list.
        await(() -> !signing.provinces.isEmpty());

        // A new SettingCarActivity refetches the cars, so the row reflects what the backend
        // stored.
        SettingCarActivity listed = Robolectric.setupActivity(SettingCarActivity.class);
        RecyclerView list = (RecyclerView) listed.findViewById(R.id.recycleview);
        await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The plate is listed split into its prefix "沪A" and its number "12345".
        assertEquals("沪A", text(row, R.id.setting_car));
        assertEquals("12345", text(row, R.id.setting_num));
        assertEquals("黄色车牌", text(row, R.id.setting_color));
        assertEquals("大众 朗逸 黑色", text(row, R.id.setting_model));
    }

    @Test
    public void plateBoundByAnotherOwnerIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestBackend.ensureStarted();
        TestBackend.reset();
        String token = TestBackend.loginAs(context, "13800006666");
        String other = context.getSharedPreferences("calsalin", Context.MODE_PRIVATE).getString("appUserId", "");
        // Binds 京A12345 to the first user with a plain main-looper handler whose reply is ignored;
        // the second login then switches users.
        NetWorkRequests.updateCarBrand("京A12345", 0, "4", 401, 0, other, token, a.d(other), new Handler(Looper.getMainLooper()));
        TestBackend.loginAs(context, "13800007777");

        LicensePlateActivity activity = Robolectric.setupActivity(LicensePlateActivity.class);
        // The second user types the same keys as the bound plate.
        typeKeys(activity, 14, 0, 1, 2, 3, 4);
        activity.findViewById(R.id.car_choose).performClick();
        pickCar(activity, 3);
        activity.findViewById(R.id.check).performClick();
        activity.findViewById(R.id.next_btn).performClick();

        // popup is null-checked because it does not exist until the backend's reply is handled.
        await(() -> activity.popup != null && activity.popup.isShowing());
        assertEquals("车牌已被绑定", text(activity.popup.getContentView(), R.id.title));
    }

    @Test
    public void plateShorterThanSixCharactersIsRefused() throws Exception {
        LicensePlateActivity activity = Robolectric.setupActivity(LicensePlateActivity.class);
        typeKeys(activity, 14, 0, 1, 2, 3);
        activity.findViewById(R.id.check).performClick();
        activity.findViewById(R.id.next_btn).performClick();

        assertTrue(activity.popup.isShowing());
        assertEquals("车牌输入错误", text(activity.popup.getContentView(), R.id.title));
        // The plate field stays disabled while the error popup shows.
        assertFalse(activity.findViewById(R.id.edit1).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        // Even after queued work runs, no next screen was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
