/*
 * Drives the vehicle violation lookup end to end against TestBackend under Robolectric. Each test
 * resets the backend, logs in a fresh number, waits for the empty state, adds a vehicle through
 * AddCardActivity and checks the row the list then shows. The add screen is built from the intent
 * the list activity started, so the list activity stays alive and must refresh itself once the add
 * screen finishes. The first test also opens CarDetailActivity to check the violation rows, then
 * deletes the vehicle there, which brings the list back to its empty state.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static com.calsalin.gaosuzongheng.ui.activity.CarBrandActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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
public class CheckIllegalActivityTest {

    /**
     * Throws ClassCastException if the id is not a TextView under root, and NullPointerException
     * if it is absent.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void addedVehicleIsListedWithItsViolationsAndDeletedFromTheDetail() throws Exception {
        // Order matters: the backend must be running before reset clears vehicles left by earlier
        // tests, and loginAs stores the credentials the activities then send.
        TestBackend.ensureStarted();
        TestBackend.reset();
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13800005555");
        CheckIllegalActivity activity = Robolectric.setupActivity(CheckIllegalActivity.class);
        View empty = activity.findViewById(R.id.empty_relative);
        // Waiting for the empty view proves the first fetch finished with no vehicles, so the
        // single row expected later can only come from this test's add.
        await(() -> empty.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.addCard).performClick();
        // getNextStartedActivity removes the intent it returns, so the add screen's intent is
        // taken exactly once.
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        EditText plate = (EditText) add.findViewById(R.id.edittext);
        // 京 plates need the engine number: the prefix check shows its field
        plate.setText("a");
        // After a one-letter plate under the default 京 prefix, only the engine-number field shows;
        // the frame-number field stays gone.
        await(() -> add.engineLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, add.frameLayout.getVisibility());
        plate.setText("a12345");
        // typed in lowercase, shown and sent in capitals
        ((EditText) add.findViewById(R.id.edittext1)).setText("e0001");
        add.findViewById(R.id.carsave_btn).performClick();
        // The add screen finishing means its save reply was handled; only then does the list's
        // refetch start.
        await(add::isFinishing);

        // the add posts DeleteCarEvent, on which the list is fetched again
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Both conditions are needed, because the list can turn visible before the adapter has
        // laid out its row.
        await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The stored plate is upper-cased and shown with a space after the province letter pair,
        // so "a12345" typed under 京 appears as "京A 12345".
        assertEquals("京A 12345", text(row, R.id.title));
        assertEquals("2次违章记录", text(row, R.id.weizhangcishu));
        assertEquals("300元", text(row, R.id.money));

        // Position 0 with id 0 fires the list's item listener, which starts the detail screen with
        // the vehicle's extras.
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The engine number typed as "e0001" travels upper-cased, as "E0001".
        assertEquals("E0001", open.getStringExtra("engine"));
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, open).setup().get();
        ListView violations = (ListView) detail.findViewById(R.id.listview);
        // The two violations arrive from the backend asynchronously, so the test waits until both
        // rows are laid out.
        await(() -> violations.getChildCount() == 2);
        assertEquals("京A 12345", text(detail.getWindow().getDecorView(), R.id.chepaihao));
        assertEquals("京沪高速马驹桥出口", text(violations.getChildAt(0), R.id.address));
        assertEquals("超速行驶", text(violations.getChildAt(0), R.id.message));
        assertEquals("3分", text(violations.getChildAt(0), R.id.fen));

        detail.findViewById(R.id.button_forward).performClick();
        // The delete action sits in the popup opened by button_forward, which is read from the
        // activity's popupWindow field.
        detail.popupWindow.getContentView().findViewById(R.id.delete).performClick();
        await(detail::isFinishing);
        // The list falls back to its empty view only after it refetches, which shows that deleting
        // from the detail screen reached the list activity.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(list.getVisibility() != View.VISIBLE);
    }

    @Test
    public void plateOfAnotherProvinceIsCheckedAndAdded() throws Exception {
        TestBackend.ensureStarted();
        TestBackend.reset();
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "13800006666");
        CheckIllegalActivity activity = Robolectric.setupActivity(CheckIllegalActivity.class);
        await(() -> activity.findViewById(R.id.empty_relative).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.addCard).performClick();
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        // 苏 from the province picker; its plates need the frame number
        add.findViewById(R.id.card_sheng).performClick();
        GridView provinces = (GridView) add.provincePopup.getContentView().findViewById(R.id.pro_gridview);
        // The fourth province cell is clicked with its own view; the plate asserted below shows it
        // is 苏.
        provinces.performItemClick(provinces.getAdapter().getView(3, null, provinces), 3, 3);
        EditText plate = (EditText) add.findViewById(R.id.edittext);
        plate.setText("e");
        // For 苏 the frame-number field shows instead, the reverse of the 京 case above.
        await(() -> add.frameLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, add.engineLayout.getVisibility());
        plate.setText("e3m907");
        ((EditText) add.findViewById(R.id.edittext2)).setText("F0001");
        add.findViewById(R.id.carsave_btn).performClick();
        await(add::isFinishing);

        ListView list = (ListView) activity.findViewById(R.id.listview);
        await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        // "e3m907" typed under 苏 is listed as "苏E 3M907", the same format as the 京 plate.
        assertEquals("苏E 3M907", text(list.getChildAt(0), R.id.title));
        // with a vehicle listed, the title bar offers to add another
        TextView forward = (TextView) activity.findViewById(R.id.button_forward);
        assertEquals(View.VISIBLE, forward.getVisibility());
        // The word is set as the view's hint, not its text, so the hint is what the test reads.
        assertEquals("添加", forward.getHint().toString());
    }
}
