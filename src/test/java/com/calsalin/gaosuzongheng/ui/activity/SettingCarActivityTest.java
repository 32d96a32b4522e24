/*
 * Edits and then deletes a user's car on the car settings screen and checks that each change
 * reaches the backend's list. A car is first added through NetWorkRequests.updateCarBrand with the
 * login's token and stored appUserId. The screen is then opened, its model row is changed through
 * CarBrandActivityTest.pickCar, and the delete is confirmed. Finally a freshly opened screen shows
 * the add row instead of the list.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static com.calsalin.gaosuzongheng.ui.activity.CarBrandActivityTest.await;
import static com.calsalin.gaosuzongheng.ui.activity.CarBrandActivityTest.pickCar;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
public class SettingCarActivityTest {

    /**
     * Reads the model text of the first visible row. Callers first wait until the list has a
     * child, since getChildAt(0) is null on an empty list.
     */
    private static String model(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.setting_model)).getText().toString();
    }

    @Test
    public void editingBrandAndSeriesAndDeletingChangeTheBackendsList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestBackend.ensureStarted();
        TestBackend.reset();
        String token = TestBackend.loginAs(context, "13800004444");
        // loginAs filled the calsalin preferences, so appUserId is read from there and sent with
        // the token on the request.
        String appUserId = context.getSharedPreferences("calsalin", Context.MODE_PRIVATE).getString("appUserId", "");
        // 名下一辆 大众 朗逸 白色 的蓝牌车
        NetWorkRequests.updateCarBrand("苏E12345", 0, "4", 401, 1, appUserId, token, a.d(appUserId), new Handler(Looper.getMainLooper()));

        SettingCarActivity activity = Robolectric.setupActivity(SettingCarActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleview);
        // await from CarBrandActivityTest polls until the reply fills the RecyclerView with the
        // one car.
        await(() -> list.getChildCount() == 1);
        assertEquals("大众 朗逸 白色", model(list));

        list.getChildAt(0).findViewById(R.id.setting_model).performClick();
        pickCar(activity, 1);
        await(() -> "比亚迪 秦PLUS 黑色".equals(model(list)));

        // Tapping delete only reveals the confirm view; the second tap, on delete_text, sends the
        // removal, after which the add row shows.
        list.getChildAt(0).findViewById(R.id.setting_delete).performClick();
        View delete = list.getChildAt(0).findViewById(R.id.delete_text);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        await(() -> activity.findViewById(R.id.addrelative).getVisibility() == View.VISIBLE);

        // A new activity loads the list again, so its empty state proves the backend kept the
        // delete, not just the first screen hiding the row.
        SettingCarActivity reopened = Robolectric.setupActivity(SettingCarActivity.class);
        await(() -> reopened.findViewById(R.id.addrelative).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reopened.findViewById(R.id.relative).getVisibility());
    }
}
