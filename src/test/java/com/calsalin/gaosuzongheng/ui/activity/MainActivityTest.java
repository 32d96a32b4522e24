/*
 * Exercises the main screen: keeping tabs and pager in step, routing onActivityResult by request
 * code, the update dialog that appears once the backend's version check replies, downloading and
 * installing the APK, the storage permission request on API 23, and the double back-press exit.
 * start grants the storage permissions and builds a fresh activity before each test, so the
 * version check runs every time. waitFor bridges background replies to the main looper by
 * alternating idles and short sleeps. The install test reads the APK straight from the backend's
 * URL to compare it with the saved file.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.TestBackend;
import com.calsalin.gaosuzongheng.network.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /** Idles the main looper (where the backend's replies arrive) until done, at most 10 s. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @Before
    public void start() {
        TestBackend.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        // Tab clicks move the pager, content to page 1 and mine to page 2; setting page 0 directly
        // checks the reverse link, from pager back to the homepage radio button.
        activity.findViewById(R.id.isw_content).performClick();
        assertEquals(1, activity.contentPager.getCurrentItem());
        activity.findViewById(R.id.isw_mine).performClick();
        assertEquals(2, activity.contentPager.getCurrentItem());
        activity.contentPager.setCurrentItem(0);
        assertEquals(R.id.isw_homepage, activity.tabGroup.getCheckedRadioButtonId());
    }

    @Test
    public void resultsGoToTheirPages() {
        PreferenceHelper prefs = new PreferenceHelper(activity, "calsalin");
        prefs.put("isLogin", true);
        prefs.put("username", "138****0001");
        // Request codes 15 and 17 must both copy the "showpage" extra into the "isVisible"
        // preference; removing it first makes each pass prove its own write.
        for (int request : new int[] {15, 17}) {
            prefs.remove("isVisible");
            activity.onActivityResult(request, 1, new Intent().putExtra("showpage", 1));
            assertEquals(1, prefs.get("isVisible", 0));
        }
        // Request 16 must refresh the login name from the stored "username" preference, not from
        // the intent's "user" extra of "x".
        activity.onActivityResult(16, 1, new Intent().putExtra("user", "x"));
        assertEquals("138****0001", ((TextView) activity.findViewById(R.id.login_name)).getText().toString());
    }

    @Test
    public void stubVersionOffersAnUpdate() throws Exception {
        // The first showing comes from the version reply; its cancel button reads "not now" and
        // only dismisses. Calling showUpdateDialog with 1 as the second argument turns cancel into
        // "exit app", which finishes the activity.
        waitFor(() -> activity.updateDialog != null && activity.updateDialog.isShowing());
        TextView cancel = (TextView) activity.updateDialog.findViewById(R.id.cancle);
        assertEquals("暂不升级", cancel.getText().toString());
        cancel.performClick();
        assertFalse(activity.updateDialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.showUpdateDialog("http://backend.example/app.apk", 1);
        cancel = (TextView) activity.updateDialog.findViewById(R.id.cancle);
        assertEquals("退出应用", cancel.getText().toString());
        cancel.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmingDownloadsTheApkAndStartsItsInstall() throws Exception {
        waitFor(() -> activity.updateDialog != null && activity.updateDialog.isShowing());
        ComplaintCommitActivityTest.forgetFileProviderRoots();
        activity.updateDialog.findViewById(R.id.commit).performClick();
        // The download runs off the main thread; the wait ends once an install intent has been
        // started.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("com.calsalin.gaosuzongheng.installnewtype.provider", install.getData().getAuthority());
        // The saved file must match, byte for byte, what the backend serves at that URL, read
        // below one byte at a time.
        File apk = new File(Environment.getExternalStorageDirectory(), "calsalin/calsalin.apk");
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL("http://backend.example/app/download/gaosuzongheng.apk").openStream()) {
            for (int b; (b = in.read()) != -1; ) {
                served.write(b);
            }
        }
        assertArrayEquals(served.toByteArray(), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void apiLevel23AsksForStorageAccess() {
        // Denying both permissions and setting SDK_INT to M makes the new activity request them at
        // runtime with request code 1. SDK_INT is static, so finally restores it to keep later
        // tests in the same process on the real level.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void secondBackWithinTwoSecondsFinishes() {
        // The first press only shows the "press again to exit" toast; the second is sent at once,
        // well within two seconds, and must finish the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
