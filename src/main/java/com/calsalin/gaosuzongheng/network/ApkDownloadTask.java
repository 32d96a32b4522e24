/*
 * Downloads an APK over HTTP on a background thread into a fixed file under external storage, then
 * launches the system package installer for it. doInBackground streams the response into the file
 * and publishes percentage progress, which onProgressUpdate pushes into the supplied
 * ProgressDialog. The apkFile field carries the result between threads: it is null after a failed
 * download, and onPostExecute checks it rather than the always-null return value. The dialog is
 * dismissed whether or not the download succeeded.
 */
package com.calsalin.gaosuzongheng.network;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.calsalin.gaosuzongheng.BaseAppcation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadTask extends AsyncTask<String, Integer, String> {

    private ProgressDialog progressDialog;
    private File apkFile;

    public ApkDownloadTask(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    protected final String doInBackground(String... params) {
        FileOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        try {
            // params[0] is the download URL; only that first argument is read.
            HttpURLConnection httpConnection = (HttpURLConnection) new URL(params[0]).openConnection();
            httpConnection.setRequestMethod("GET");
            httpConnection.setConnectTimeout(5000);
            // The length comes from the response headers and is the divisor for every progress
            // step below.
            int length = httpConnection.getContentLength();
            inputStream = new BufferedInputStream(httpConnection.getInputStream());
            // The same path is reused for every download, so each run writes over the previous
            // APK.
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/calsalin/calsalin.apk";
            apkFile = new File(filePath);
            if (!apkFile.exists()) {
                if (!apkFile.getParentFile().exists()) {
                    apkFile.getParentFile().mkdirs();
                }
                apkFile.createNewFile();
            }

            // A new FileOutputStream truncates the file, so leftover bytes from an older, longer
            // file cannot remain.
            outputStream = new FileOutputStream(apkFile);
            byte[] data = new byte[4096];
            int writeCount = 0;
            long totalWriteCount = 0L;
            while ((writeCount = inputStream.read(data)) != -1) {
                totalWriteCount += writeCount;
                // Progress is a whole percentage, for example 50000 of 200000 bytes gives 100 *
                // 50000 / 200000 = 25, and the multiply is done in long before the int cast.
                publishProgress((int) (100L * totalWriteCount / length));
                outputStream.write(data, 0, writeCount);
                outputStream.flush();
            }
            outputStream.flush();

        } catch (IOException e) {
            e.printStackTrace();
            Log.d("xdll", "except = " + e.getMessage());
            // Clearing the field is how onPostExecute learns that the download failed and skips
            // the install.
            apkFile = null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The outcome is signalled only through apkFile, never through this return value.
        return null;
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);

        if(apkFile!=null){
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriFormFile = FileProvider.getUriForFile(BaseAppcation.getmContext(), "com.calsalin.gaosuzongheng.installnewtype.provider", apkFile);
                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE).setData(uriFormFile);
                // The read grant lets the installer open the content URI, and the new-task flag is
                // needed because the activity is started from an application context.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseAppcation.getmContext().startActivity(intent);
            } else {
                // Before N, a plain file URI with the APK MIME type is enough for the installer to
                // pick the file up.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                BaseAppcation.getmContext().startActivity(intent);
            }
        }

        progressDialog.dismiss();
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first value is shown; each publishProgress call passes exactly one percentage.
        progressDialog.setProgress(values[0]);
    }
}
