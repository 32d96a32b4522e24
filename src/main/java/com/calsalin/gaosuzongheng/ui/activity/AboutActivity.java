/*
 * Shows the about screen with the installed version name from CommonUtils and shows a long toast
 * when the location permission for request code 200 is denied or cancelled. It also has two static
 * helpers. One turns a Location into locality text through the platform Geocoder, using the
 * application context from BaseAppcation. The other returns its argument unchanged. The
 * constructor creates an AboutLocationListener and keeps no reference to it.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

import java.io.IOException;
import java.util.List;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    private TextView versionView;

    public AboutActivity() {
        new AboutLocationListener();
    }

    static String passThrough(String text) {
        return text;
    }

    /**
     * With a null location the coordinates stay 0, 0 and the geocoder is still queried. At most
     * one result is requested. An IOException is printed and leaves the list null, which yields an
     * empty string.
     */
    static String getLocalityName(Location location) {
        double lat = 0D;
        double lng = 0D;
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
        List<Address> address = null;
        try {
            address = new Geocoder(BaseAppcation.getmContext()).getFromLocation(lat, lng, 1);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        String msg = "";
        if (address != null && address.size() > 0) {
            for (int i = 0; i < address.size(); i++) {
                msg += address.get(i).getLocality();
            }
        }
        msg = msg.length() == 0 ? msg : msg.substring(0, msg.length() - 1);
        return msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("关于我们");
        versionView = (TextView) findViewById(R.id.version);
        versionView.setText("Version v" + CommonUtils.getVersionName(this) + " 版本");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 is handled; any other code gets just the super call.
        switch (requestCode) {
            case 200:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,
                        "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
