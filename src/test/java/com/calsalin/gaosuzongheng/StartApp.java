/*
 * Boots the app's launcher activity under Robolectric with native graphics on a 360x640 dp xhdpi
 * screen. start resolves the launcher class from the manifest and idles the main looper in a
 * polling loop. It uses collect both to decide when loading has settled and to produce the printed
 * text list. Finally it renders the decor view into a PNG.
 */
package com.calsalin.gaosuzongheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the app in its host, Robolectric, against the stub backend.
 * It starts the launcher activity named in the manifest, lets it load, prints the visible texts of
 * its window and writes a PNG of the window to target/start-app.png. Not a test (surefire runs only
 * *Test classes); run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The stub backend has to be up before the activity is built, because setup may already
        // send requests.
        TestBackend.ensureStarted();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity finds this package's MAIN/LAUNCHER activity. If there is none, info is
        // null and the next line throws.
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(context, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is attached and laid out.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        View window = activity.getWindow().getDecorView();

        // Loads until the visible texts have not changed for 1.5 s (the backend's replies arrive on
        // the main looper), at most 20 s.
        List<String> texts = new ArrayList<>();
        long stableSince = System.currentTimeMillis();
        // Example: if the texts last change at 3.2 s, the loop ends near 4.7 s; if they never
        // settle, it stops at 20 s with the latest list. Because texts starts empty, a screen that
        // shows no text for 1.5 s also ends the loop.
        for (long end = stableSince + 20000; System.currentTimeMillis() < end
                && System.currentTimeMillis() - stableSince < 1500; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = new ArrayList<>();
            collect(window, now);
            if (!now.equals(texts)) {
                texts = now;
                stableSince = System.currentTimeMillis();
            }
        }
        System.out.println("== " + info.activityInfo.name);
        for (String text : texts) {
            System.out.println(text);
        }

        // The bitmap uses the decor view's laid-out size. FileOutputStream throws if the target
        // directory does not exist.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk, parents before children, that appends each non-empty TextView text. A view
     * that is hidden or has no on-screen area cuts off its whole subtree.
     */
    private static void collect(View view, List<String> texts) {
        // Shown and on the screen (the pager's other pages lie beside it).
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
