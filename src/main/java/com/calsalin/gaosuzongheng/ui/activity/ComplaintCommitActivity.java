/*
 * Collects a user complaint about a trip. It shows the brand, amount, route and times passed in
 * the starting Intent, takes typed text, and lets the user attach up to four photos from the
 * camera or the gallery. Tapping the attach image opens a bottom popup with album, camera and
 * cancel entries. checkPermissionAndPickPhoto and checkPermissionAndTakePhoto either launch the
 * picker at once or request storage permission and carry on in onRequestPermissionsResult. Results
 * return through onActivityResult under request codes 100 and 200, append a File to photoFiles and
 * redraw every thumbnail.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsalin.gaosuzongheng.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComplaintCommitActivity extends BaseActivity implements View.OnClickListener {
    private EditText contentEdit;
    private ImageView attachButton;
    private LinearLayout thumbnailContainer;
    /**
     * Absolute path of the current photo. takePhoto sets it before the camera starts and the
     * result for code 100 reads it back; a gallery result (code 200) overwrites it with the picked
     * file's path.
     */
    private String currentPhotoPath;
    private String photoDirectory;
    /**
     * Rebuilt on every showThumbnails pass. Each slot holds the view created in that iteration, so
     * thumbnailViews[idx] is always the newest view.
     */
    private ImageView[] thumbnailViews = null;
    /**
     * Registered on contentEdit in onCreate; its behaviour lives in ComplaintTextWatcher, which
     * receives this activity.
     */
    private TextWatcher contentWatcher = new ComplaintTextWatcher(this);

    float windowAlpha = 1.0f;
    TextView submitButton;
    PopupWindow attachPopup;
    Handler uiHandler = new ComplaintAlphaHandler(this);
    // 申请写入内存卡权限
    static int writeStoragePermissionCode = 1;
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult: 1
     * leads back to takePhoto and 2 to pickFromGallery.
     */
    static int readStoragePermissionCode = 2;

    /**
     * Raw list of File objects in the order they were attached. Its size decides how many
     * thumbnails are drawn, and at four the attach button is hidden.
     */
    private List photoFiles = new ArrayList<>();

    /**
     * 定义照片的动态显示
     */
    private void showThumbnails(int size) {
        // The row is cleared first so that each call redraws every photo instead of appending only
        // the newest; after a third photo, for example, the two old views are removed and three
        // new ones are created.
        thumbnailContainer.removeAllViews();
        for (int idx = 0; idx < size; ++idx) {
            ImageView thumbView = new ImageView(this);
            // ViewGroup.LayoutParams sizes are raw pixels, so each thumbnail is 200 by 200 pixels
            // on every screen density.
            thumbView.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
            // Every branch does the same work for its size: Glide loads photoFiles.get(idx) into
            // the new view and the view is added. Sizes above four match no branch, so no view is
            // added for them.
            if (size == 1) {
                thumbnailViews = new ImageView[]{thumbView};
                Glide.with(this).load(photoFiles.get(0)).into(thumbnailViews[0]);

                thumbnailContainer.addView(thumbView);
            } else if (size == 2) {
                thumbnailViews = new ImageView[]{thumbView, thumbView};
                Log.d("xdl", "size = " + photoFiles.get(0).toString() + "   " + photoFiles.get(1).toString());
                Glide.with(this).load(photoFiles.get(idx)).into(thumbnailViews[idx]);

                thumbnailContainer.addView(thumbView);
            } else if (size == 3) {
                thumbnailViews = new ImageView[]{thumbView, thumbView, thumbView};
                Glide.with(this).load(photoFiles.get(idx)).into(thumbnailViews[idx]);

                thumbnailContainer.addView(thumbView);
            } else if (size == 4) {
                thumbnailViews = new ImageView[]{thumbView, thumbView, thumbView, thumbView};
                Glide.with(this).load(photoFiles.get(idx)).into(thumbnailViews[idx]);

                thumbnailContainer.addView(thumbView);
                // With four photos attached the attach button disappears, so the popup can no
                // longer be opened from it.
                attachButton.setVisibility(View.GONE);
            }
            Log.d("xdl", "img = " + thumbnailViews.length);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_complaint_commit);
        setTitle("用户申述");

        contentEdit = (EditText) findViewById(R.id.edit_comp);
        contentEdit.addTextChangedListener(contentWatcher);
        TextView brandView = (TextView) findViewById(R.id.brand_comp);
        TextView moneyView = (TextView) findViewById(R.id.money_comp);
        TextView addressView = (TextView) findViewById(R.id.address_comp);
        TextView timeView = (TextView) findViewById(R.id.time_comp);

        submitButton = (TextView) findViewById(R.id.ss_next);
        // Starts disabled, and nothing in this class enables it again.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);

        attachButton = (ImageView) findViewById(R.id.image);
        attachButton.setOnClickListener(this);
        thumbnailContainer = (LinearLayout) findViewById(R.id.ll_group);


        Intent intent = getIntent();
        if (intent != null) {
            brandView.setText(intent.getStringExtra("brand"));
            // getFloatExtra falls back to 0 when the extra is missing; String.valueOf then renders
            // 12.5f as 12.5 and 10f as 10.0.
            moneyView.setText(String.valueOf(intent.getFloatExtra("money", 0)));
            addressView.setText(intent.getStringExtra("startAdd"));
            // The route and time fields read as start - end: the first value is set and the second
            // is appended after a dash.
            addressView.append(" - " + intent.getStringExtra("endAdd"));
            timeView.setText(intent.getStringExtra("startTime"));
            timeView.append(" - " + intent.getStringExtra("endTime"));
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ss_next:
                // Submitting only closes the screen; nothing here sends the text or the photos.
                finish();
                break;
            case R.id.image:
                // A new popup is built only when none exists or the last one is hidden, so
                // repeated taps while it shows do not stack windows.
                if (attachPopup == null || !attachPopup.isShowing()) {
                    LinearLayout popupLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.shensu_layout, null);
                    attachPopup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    TextView cancelView = (TextView) popupLayout.findViewById(R.id.cancle);
                    TextView albumView = (TextView) popupLayout.findViewById(R.id.xiangce);
                    TextView cameraView = (TextView) popupLayout.findViewById(R.id.paizhao);
                    albumView.setOnClickListener(new ComplaintAlbumClickListener(this));
                    cameraView.setOnClickListener(new ComplaintCameraClickListener(this));
                    cancelView.setOnClickListener(new ComplaintCancelClickListener(this));
                    attachPopup.setFocusable(false);
                    attachPopup.setBackgroundDrawable(new BitmapDrawable());
                    attachPopup.setAnimationStyle(R.style.Popupwindow);
                    int[] windowOffset = new int[2];
                    v.getLocationOnScreen(windowOffset);
                    // Anchored at the bottom centre of the window, with a y offset equal to the
                    // negated on-screen y of the tapped view, read by getLocationOnScreen.
                    attachPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -windowOffset[1]);
                    attachPopup.setOnDismissListener(new ComplaintPopupDismissListener(this));
                    // Each newly built popup resets the window to fully opaque.
                    setWindowAlpha(1.0f);
                }


                // Runs on every tap of the attach image, even when a popup was already showing and
                // no new one was built.
                new Thread(new ComplaintFadeRunnable(this)).start();

                break;
            default:
                break;
        }
    }

    /**
     * 检查读取权限后打开相册
     */
    static void checkPermissionAndPickPhoto(ComplaintCommitActivity activity) {
        // Activity.requestPermissions is an API 23 method. The answer arrives in
        // onRequestPermissionsResult with readStoragePermissionCode, which then opens the gallery.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, readStoragePermissionCode);
        } else {
            activity.pickFromGallery();
            Log.v("TAG", "相册....");
        }
    }

    /**
     * 检查写入权限后调用相机
     */
    static void checkPermissionAndTakePhoto(ComplaintCommitActivity activity) {
        // Same flow as the gallery check, but writeStoragePermissionCode leads back to takePhoto
        // once permission is granted.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, writeStoragePermissionCode);
        } else {
            activity.takePhoto();
            Log.v("TAG", "拍照.....");
        }
    }

    /**
     * 调用系统相机
     */
    final void takePhoto() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes in the external storage root under a name from a per-second timestamp
        // (pattern yyyyMMdd_HHmmss plus .jpg), so two shots in the same second share one file
        // name.
        photoDirectory = Environment.getExternalStorageDirectory().getPath() + "/";
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateformat.format(new Date());
        currentPhotoPath = photoDirectory + timeStamp + ".jpg";
        File f = new File(currentPhotoPath);
        Uri u = null;
        if (Build.VERSION.SDK_INT < 24) {
            u = Uri.fromFile(f);
        } else {
            u = FileProvider.getUriForFile(this, "com.calsalin.gaosuzongheng.installnewtype.provider", f);
        }
        camera.putExtra(MediaStore.EXTRA_OUTPUT, u);
        // onActivityResult treats request code 100 as a camera shot.
        startActivityForResult(camera, 100);
    }

    /**
     * 打开相册
     */
    final void pickFromGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, 200);
    }

    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call, whatever alpha is passed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Cursor cursor;
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // The camera writes to EXTRA_OUTPUT and data is not read here, so the file
                    // path comes from the field set in takePhoto.
                    if (currentPhotoPath != null) {
                        File file = new File(currentPhotoPath);

                        photoFiles.add(file);
                        showThumbnails(photoFiles.size());
                        Log.d("xdl", " pz list = " + photoFiles.size());
                        Log.v("xdl", "拍照获取的图片sd卡路径:" + currentPhotoPath);
                    }
                }
                break;
            case 200:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            // The content Uri is resolved to a filesystem path through the
                            // MediaStore DATA column of the first row. A null or empty cursor
                            // leaves the list unchanged.
                            cursor = getContentResolver().query(selectedImage, null, null, null, null);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    currentPhotoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                    File file = new File(currentPhotoPath);

                                    photoFiles.add(file);
                                    showThumbnails(photoFiles.size());
                                    Log.d("xdl", "xc list = " + photoFiles.size());

                                    Log.v("xdl", "打开相册获取的图片sd卡路径:" + currentPhotoPath);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("TAG", "权限requestCode：" + requestCode);
        // Only the first grant result is checked because each request asks for a single
        // permission; a denial is only logged.
        if (requestCode == writeStoragePermissionCode) {
            // 申请成功
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
                Log.v("TAG", "授予权限");
            } else {
                // 用户拒绝申请权限
                Log.v("TAG", "拒绝权限");
            }
        } else if (requestCode == readStoragePermissionCode) {
            // 申请成功
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();
                Log.v("TAG", "授予权限");
            } else {
                // 用户拒绝申请权限
                Log.v("TAG", "拒绝权限");
            }
        }
    }

}
