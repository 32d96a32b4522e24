/*
 * Starts AboutActivity under Robolectric to check its title and version text, and calls its static
 * getLocalityName with a fixed location.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheInstalledVersion() {
        // setupActivity runs create, start and resume, so the text views are filled before they
        // are read.
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        // versionName of the manifest.
        assertEquals("Version v1.0 版本", ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void localityLookupAsksTheGeocoder() {
        // Only the outcome when no address is found is checked, and that outcome is an empty
        // string, not null.
        Location location = new Location("gps");
        location.setLatitude(30.27);
        location.setLongitude(120.15);
        // The host's geocoder finds no address for it.
        assertEquals("", AboutActivity.getLocalityName(location));
    }
}
