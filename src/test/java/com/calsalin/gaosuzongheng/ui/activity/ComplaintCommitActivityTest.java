/*
 * Exercises the complaint form ComplaintCommitActivity: the record extras it shows, submit enabled
 * only while there is text, and the photo popup's camera and gallery actions. Gallery results are
 * answered by GalleryProvider, registered under MediaStore's authority, so the activity's query
 * for the picked URI resolves to a temporary file. Thumbnails are checked through the Glide
 * request each view keeps as its tag, and loaded reads that request's model by reflection.
 * forgetFileProviderRoots must run before the first FileProvider URI of each test.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.calsalin.gaosuzongheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ComplaintCommitActivityTest {

    /** The gallery's provider: every picked image is one row whose DATA column is the given file. */
    private static final class GalleryProvider extends ContentProvider {
        /**
         * The file path returned for every query.
         */
        private final String path;

        GalleryProvider(String path) {
            this.path = path;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the uri, projection or selection, the cursor has one row with only the DATA
            // column, so every picked URI resolves to path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returns true to report that the provider was created.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider is read-only: inserts return null, and deletes and updates change 0
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * FileProvider keeps the roots it first resolved in a static cache, while every test gets its own
     * external storage directory: forget them before a test's first URI.
     */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads FileProvider's private static sCache field; getDeclaredField throws
        // NoSuchFieldException, a ReflectiveOperationException, if it is not found.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The file whose image Glide's request on the thumbnail loads. */
    private static Object loaded(View thumbnail) throws ReflectiveOperationException {
        // Reads the private model field of the tag's own class, the Glide request, which holds the
        // file being loaded.
        Field model = thumbnail.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(thumbnail.getTag());
    }

    @Test
    public void complaintNeedsTextAndShowsThePickedPhotoBeforeSending() throws Exception {
        // Read permission is granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ComplaintCommitActivity.class)
                .putExtra("brand", "京A12345").putExtra("money", 35.0f)
                .putExtra("startAdd", "京港澳高速杜家坎站").putExtra("endAdd", "京沪高速马驹桥站");
        ComplaintCommitActivity activity = Robolectric.buildActivity(ComplaintCommitActivity.class, start).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.edit_comp);
        // The chosen travel record is shown on the form.
        assertEquals("京A12345", ((TextView) activity.findViewById(R.id.brand_comp)).getText().toString());
        // The float extra 35.0f is shown via its string form, "35.0".
        assertEquals("35.0", ((TextView) activity.findViewById(R.id.money_comp)).getText().toString());
        // The start and end stations are joined with " - ".
        assertEquals("京港澳高速杜家坎站 - 京沪高速马驹桥站", ((TextView) activity.findViewById(R.id.address_comp)).getText().toString());

        // An empty complaint cannot be sent.
        assertFalse(activity.submitButton.isEnabled());
        content.setText("出口收费多扣了一次");
        assertTrue(activity.submitButton.isEnabled());
        content.setText("");
        assertFalse(activity.submitButton.isEnabled());
        content.setText("出口收费多扣了一次");

        // 添加照片 -> 拍照 hands the camera a content:// URI from the app's FileProvider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Must run after this test's storage setup and before the camera action creates its
        // content URI.
        forgetFileProviderRoots();
        activity.findViewById(R.id.image).performClick();
        activity.attachPopup.getContentView().findViewById(R.id.paizhao).performClick();
        // getNextStartedActivityForResult removes the camera intent, so the gallery intent is the
        // next one found.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());

        // 添加照片 -> 从相册选择 opens the gallery.
        activity.findViewById(R.id.image).performClick();
        activity.attachPopup.getContentView().findViewById(R.id.xiangce).performClick();
        // Choosing an action dismisses the popup.
        assertFalse(activity.attachPopup.isShowing());
        // Peek leaves the intent in place; pick.intent is reused for both results below.
        ShadowActivity.IntentForResult pick = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File photo = File.createTempFile("complaint", ".png");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registration replaces any provider under the authority, so registering again at the
        // second photo makes the same picked URI resolve to the second file.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new GalleryProvider(photo.getPath()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Idling runs the posted work that adds the thumbnail and starts its load.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout thumbnails = (LinearLayout) activity.findViewById(R.id.ll_group);
        assertEquals(1, thumbnails.getChildCount());
        // The thumbnail is loaded by Glide, which keeps its request on the view.
        assertTrue(thumbnails.getChildAt(0).getTag() instanceof Request);

        // A second photo gets its own thumbnail; the first keeps showing the first photo.
        File second = File.createTempFile("complaint", ".png");
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new GalleryProvider(second.getPath()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, thumbnails.getChildCount());
        // File equality compares paths, so each thumbnail must load the file its own pick resolved
        // to.
        assertEquals(photo, loaded(thumbnails.getChildAt(0)));
        assertEquals(second, loaded(thumbnails.getChildAt(1)));

        activity.submitButton.performClick();
        // With text present, submit finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
